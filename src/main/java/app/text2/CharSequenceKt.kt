/*
 * Inline extension shorthands that forward a character sequence to TextUtils for digit-only checks
 * and trimmed-length counting.
 */
package app.text2

import android.text.TextUtils

@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence.isDigitsOnly(): Boolean {
    return TextUtils.isDigitsOnly(this)
}

@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence.getTrimmedLength(): Int {
    return TextUtils.getTrimmedLength(this)
}
