// Stand-in for me.rosuh:AndroidFilePicker's picker screen: lists the files under external storage
// that the registered types accept; a tap picks one and returns RESULT_OK.
package me.rosuh.filepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import me.rosuh.filepicker.config.FilePickerManager

class FilePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = FilePickerManager.config?.fileTypes.orEmpty()
        val files = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { f -> f.isFile && (types.isEmpty() || types.any { it.verify(f.name) }) }
            .map { it.absolutePath }.toList()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files)
        list.setOnItemClickListener { _, _, position, _ ->
            FilePickerManager.dataList.clear()
            FilePickerManager.dataList.add(files[position])
            setResult(RESULT_OK, Intent())
            finish()
        }
        setContentView(list)
    }
}
