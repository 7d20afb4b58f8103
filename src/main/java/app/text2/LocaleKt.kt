/*
 * Exposes a locale's text layout direction as a property, read through TextUtils.
 */
package app.text2

import android.text.TextUtils
import java.util.Locale

inline val Locale.layoutDirection: Int
    get() = TextUtils.getLayoutDirectionFromLocale(this)
