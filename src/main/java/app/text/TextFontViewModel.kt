/*
 * Keeps the font directory filled and exposes its contents to the font picker as a list of
 * FontData. loadSdCardFonts first unpacks the bundled fonts if any of them is missing. It then
 * scans the directory on the IO dispatcher and posts the result to fontList. Deleting a font and
 * importing one from a content Uri both change the directory and then call loadSdCardFonts, so the
 * list is rebuilt from disk after each change rather than edited in place.
 */
package app.text

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.AppConfig
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.myapplication.main.fragment.text.FontData
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TextFontViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * This is the private mutable holder; outside code reads it only through the read-only
     * fontList.
     */
    private val fonts = MutableLiveData<ArrayList<FontData>>()
    val fontList: LiveData<ArrayList<FontData>> get() = fonts

    //拷贝字体资源
    private suspend fun copyFontAssets(fontsCachePath: String) {
        FileUtils.createOrExistsDir(fontsCachePath)
        // If even one bundled name is absent from the directory, the zip is unpacked again. An
        // empty fontFiles list counts as all present, so nothing is unpacked.
        val allExist = AppConfig.fontFiles.all {
            FileUtils.isFileExists(fontsCachePath + pathSeparator + it)
        }
        if (!allExist) {
            val assets = context.assets.open("ttf" + pathSeparator + "ttf.zip")
            ZipUtils.unzip(assets, fontsCachePath, false)
        }
    }

    fun deleteFont(fontData: FontData) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(fontData.path)
            if (file.exists()) {
                file.delete();
                ToastUtils.showShort(getString2(R.string.str_del_success))
            } else {
                ToastUtils.showShort(getString2(R.string.str_del_error_file_not_exits))
            }
            // Runs whether or not a file was removed, so the list matches the directory either
            // way.
            loadSdCardFonts()
        }
    }

    private fun queryFileName(uri: Uri): String? {
        // Returns null when the provider gives no cursor or no row, and also turns a blank name
        // into null.
        return context
            .contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else null
            }?.takeIf { it.isNotBlank() }
    }

    //加载sd卡字体
    fun loadSdCardFonts() {
        viewModelScope.launch(Dispatchers.IO) {
            copyFontAssets(SettingsStore.fontsPath)
            val fonts = arrayListOf<FontData>()
            PlayerLog.error("fontsPath:${SettingsStore.fontsPath}")
            File(SettingsStore.fontsPath).listFiles()?.forEach { file ->
                if (file.exists() && file.isFile) {
                    val name = FileUtils.getFileNameNoExtension(file)
                    val ext = FileUtils.getFileExtension(file)
                    val font =
                        FontData(
                            name,
                            ext,
                            file.absolutePath,
                            false,
                            !AppConfig.fontFiles.contains(file.name)
                        )
                    fonts.add(font)
                }
            }
            // The system font entry has an empty extension and path and goes to position 0. It
            // heads the list even when the directory is empty or listFiles returns null.
            fonts.add(0, FontData(getString2(R.string.str_system_font), "", ""))
            PlayerLog.error("fontsPath:${SettingsStore.fontsPath} fonts:${fonts}")
            // The local list shadows the field, hence the qualified name. postValue is used
            // because this runs on a background thread.
            this@TextFontViewModel.fonts.postValue(fonts)

        }
    }

    fun saveUserSelectFontToPrivateSpace(fontUri: Uri?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (fontUri == null) {
                ToastUtils.showShort(R.string.str_font_select_fail)
                return@launch
            }
            try {
                context.contentResolver?.openInputStream(fontUri)
                    ?.use { inputStream ->
                        val fileName = fontFileName(queryFileName(fontUri) ?: fontUri.lastPathSegment)
                        PlayerLog.error("fileName:$fileName")
                        // Free names are probed by appending an index to the picked name, so a.ttf is
                        // followed by a1.ttf, then a2.ttf.
                        var outputFile = File("${SettingsStore.fontsPath}/${fileName}")
                        var index = 1
                        val name = File("$fileName").nameWithoutExtension
                        val ext = File("$fileName").extension
                        // Probing stops at the first name that does not exist yet.
                        while (outputFile.exists()) {
                            outputFile = File("${SettingsStore.fontsPath}/${name}${index}.${ext}")
                            index++;
                        }
                        // An exception from opening, naming or writing is caught below, logged and
                        // shown as a toast. If no stream opens, nothing is written and no toast
                        // appears. Either way the list is reloaded after the try.
                        writeStream(outputFile, inputStream)
                    }
            } catch (e: Exception) {
                PlayerLog.error("saveUserSelectFont:${e.message}")
                ToastUtils.showShort(R.string.str_font_select_fail)
            }
            loadSdCardFonts()
        }
    }

    /**
     * Keeps only the part after the last slash or backslash and rejects empty, "." and "..". For
     * example, "x/y\z.ttf" gives "z.ttf", and ".." gives null.
     */
    private fun fontFileName(displayName: String?): String? {
        return displayName
            ?.substringAfterLast('/')
            ?.substringAfterLast('\\')
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
    }

    //写文件的方法
    @Throws(FileNotFoundException::class)
    private fun writeStream(file: File, inputStream: InputStream) {
        file.createNewFile()
        // The output stream is closed here; the caller's use block closes the input stream.
        FileOutputStream(file).use { inputStream.copyTo(it) }
    }
}
