/*
 * Escapes HTML special characters in a string through TextUtils.htmlEncode.
 */
package app.text2

import android.text.TextUtils

@Suppress("NOTHING_TO_INLINE")
inline fun String.htmlEncode(): String {
    return TextUtils.htmlEncode(this)
}
