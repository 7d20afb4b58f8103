package util

import app.util2.SettingsStore
import com.google.gson.Gson
import com.lltvcn.freefont.core.data.DrawData
import java.io.File

/** The saved text templates: `<text template path>/datas/<name>/<name>.txt`, each the JSON of a DrawData. */
object TemplateFiles {
    fun rootDir(): String = SettingsStore.getTextTemplatePath() + File.separator + "datas"

    /** Null when the template has no readable draw data. */
    fun loadDrawData(name: String): DrawData? {
        val file = File(rootDir() + File.separator + name + File.separator + name + ".txt")
        if (!file.isFile) return null
        return try {
            Gson().fromJson(file.readText(), DrawData::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
