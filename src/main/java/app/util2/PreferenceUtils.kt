/*
 * Reads and writes string settings in SpUtil's preferences, each key a string resource id resolved
 * to its text.
 */
package app.util2

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's stored settings, keyed by a string resource.
 */
object PreferenceUtils {
    private fun prefs(context: Context) = util.SpUtil.prefs(context)

    fun getString(context: Context, @StringRes key: Int, default: String? = null): String? =
        prefs(context).getString(context.getString(key), default)

    /**
     * apply saves in the background and reports no result, unlike ImagePart.putString's commit.
     */
    fun putString(context: Context, @StringRes key: Int, value: String) =
        prefs(context).edit().putString(context.getString(key), value).apply()
}
