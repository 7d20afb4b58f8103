/*
 * Inline String and Spanned extensions convert between HTML and styled text through HtmlCompat,
 * with flags defaulting to zero and image getter and tag handler to null.
 */
package app.text2

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

@Suppress("DEPRECATION", "NOTHING_TO_INLINE")
inline fun String.fromHtml(flags: Int = 0, imageGetter: Html.ImageGetter? = null, tagHandler: Html.TagHandler? = null): Spanned = HtmlCompat.fromHtml(this,
    flags, imageGetter, tagHandler)

@Suppress("DEPRECATION", "NOTHING_TO_INLINE")
inline fun Spanned.toHtml(option: Int = Html.FROM_HTML_MODE_LEGACY): String = HtmlCompat.toHtml(this, option)
