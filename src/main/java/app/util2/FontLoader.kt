package app.util2

import android.graphics.Typeface
import java.io.File

/** Typefaces of the fonts in the font folder, by file name ("name.ext"); the system font for none. */
object FontLoader {
    private val cache = HashMap<String, Typeface>()

    fun getTypeface(font: String?): Typeface {
        if (font.isNullOrEmpty()) return Typeface.DEFAULT
        val file = File(SettingsStore.fontsPath, font)
        if (!file.isFile) return Typeface.DEFAULT
        return cache.getOrPut(file.path) { Typeface.createFromFile(file) }
    }
}
