// Stand-in for me.rosuh:AndroidFilePicker's FilePickerManager/FilePickerConfig (the app's obfuscated
// lt.g_2 / lt.f_2): opens a file list, keeps the chosen paths until obtainData hands them out.
package me.rosuh.filepicker.config

import android.app.Activity
import android.content.Intent
import me.rosuh.filepicker.FilePickerActivity
import me.rosuh.filepicker.filetype.FileType

object FilePickerManager {
    internal val dataList = ArrayList<String>()
    internal var config: FilePickerConfig? = null

    fun from(activity: Activity) = FilePickerConfig(activity).also { config = it }

    /** The paths picked last; release forgets them. */
    fun obtainData(release: Boolean = false): MutableList<String> {
        val list = ArrayList(dataList)
        if (release) dataList.clear()
        return list
    }
}

class FilePickerConfig(private val activity: Activity) {
    internal val fileTypes = ArrayList<FileType>()

    fun registerFileType(types: List<FileType>, autoFilter: Boolean = true) = apply { fileTypes.addAll(types) }

    fun forResult(requestCode: Int) =
        activity.startActivityForResult(Intent(activity, FilePickerActivity::class.java), requestCode)
}
