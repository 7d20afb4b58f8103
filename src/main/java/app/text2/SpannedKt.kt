/*
 * Inline helpers: a reified span lookup that defaults to the whole text, and conversion of any
 * character sequence into SpannedString.
 */
package app.text2

import android.text.Spanned
import android.text.SpannedString

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T> Spanned.getSpans(start:Int = 0, end:Int = length): Array<T> {
    return getSpans(start, end, T::class.java)
}

@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence.toSpanned(): Spanned {
    return SpannedString.valueOf(this)
}
