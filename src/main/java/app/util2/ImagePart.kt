/*
 * Reads booleans and strings from SpUtil's preferences and writes strings to them, each key a
 * string resource id turned into its text.
 */
package app.util2

import android.content.Context
import androidx.annotation.StringRes
import util.SpUtil

/** The preference helper InitViewModel calls, on SpUtil's file. */
object ImagePart {
    fun getBoolean(context: Context, @StringRes key: Int, default: Boolean) = SpUtil.get(context, key, default)

    fun getString(context: Context, @StringRes key: Int, default: String): String =
        SpUtil.prefs(context).getString(context.getString(key), default) ?: default

    /**
     * commit writes at once and returns whether the write succeeded.
     */
    fun putString(context: Context, @StringRes key: Int, value: String): Boolean =
        SpUtil.prefs(context).edit().putString(context.getString(key), value).commit()
}
