package app.text2

import android.text.Html
import android.text.Spanned
import app.text2.c_2

/**
 * Default flags 0 equals Html.FROM_HTML_MODE_LEGACY; both callbacks may be null.
 */
@Suppress("DEPRECATION", "NOTHING_TO_INLINE")
inline fun String.fromHtml(flags: Int = 0, imageGetter: Html.ImageGetter? = null, tagHandler: Html.TagHandler? = null): Spanned = c_2.b(this,
    flags, imageGetter, tagHandler)

@Suppress("DEPRECATION", "NOTHING_TO_INLINE")
inline fun Spanned.toHtml(option: Int = Html.FROM_HTML_MODE_LEGACY): String = c_2.c(this, option)
