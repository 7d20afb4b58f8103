package util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes

/** Preferences got and put by string-resource key; app.util2.ImagePart reads and writes the same file. */
object SpUtil {
    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE)

    fun get(context: Context, @StringRes key: Int, default: Boolean) = prefs(context).getBoolean(context.getString(key), default)

    fun put(context: Context, @StringRes key: Int, value: Boolean) = prefs(context).edit().putBoolean(context.getString(key), value).apply()
}
