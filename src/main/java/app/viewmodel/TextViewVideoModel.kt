/*
 * Manages the text-editor templates stored as folders on disk. Before every load or delete, the
 * template zip bundled in assets is unpacked if any built-in template folder is missing.
 * loadAllTemplates turns each folder that has readable draw data into a TextBean and posts the
 * list. saveTemplate writes the current TextPart's draw data as JSON into a new folder. The file
 * work runs on Dispatchers.IO, and callbacks are switched to the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui2.BaseFragment
import app.ui2.ResourceViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.example.myapplication.main.fragment.bean.TextNavBean
import com.brarotia.xz.garvenix.bean.TextBean
import app.ui.common.AppConfig
import app.ui.common.PlayerLog
import app.text.TextAnimationFragment
import app.text.TextFontFragment
import app.text.TextStyleFragment
import app.text.TextTemplateFragment
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text3.TextPart
import app.util2.SettingsStore
import util.TemplateFiles
import util.ZipUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TextViewVideoModel(application: Application)
	: ResourceViewModel(application) {

	private val templates = MutableLiveData<ArrayList<TextBean>>()

	/**
	 * Must be set before saveTemplate runs; its drawData is what gets serialized.
	 */
	var project: TextPart? = null

	/**
	 *  提取assets中的文件到App私有目录
	 */

	private suspend fun extractTemplates(unzip: String) {
		FileUtils.createOrExistsDir(unzip)
		val list = AppConfig.effectNames
		// One missing name among AppConfig.effectNames is enough to unpack the whole zip again. If
		// the list is empty, allIn stays true and nothing is unpacked.
		var allIn = true
		for (tff in list) {
			val subPath = "$unzip${pathSeparator}datas${pathSeparator}$tff"
			val isFileExists = FileUtils.isFileExists(subPath)
			if (!isFileExists) {
				allIn = false
			}
		}

		if (!allIn) {
			val assets = context.assets
			val inputStream = assets.open("text_template" + pathSeparator + "text_template.zip")

			//解压缩text_template.zip内的文件到目标目录
			ZipUtils.unzip(inputStream, "${unzip}${pathSeparator}datas", false)
		}
	}

	fun deleteTemplate(textBean: TextBean, callback: ((Boolean) -> Unit)? = null){
		viewModelScope.launch(Dispatchers.IO) {
			// Extraction runs first, just as in loadAllTemplates.
			extractTemplates(SettingsStore.getTextTemplatePath())
			val folder = TemplateFiles.rootDir() + pathSeparator + textBean.title
			val isFileExists = File(folder)
			if (isFileExists.exists()) {
				PlayerLog.error("0saveTemplate textPart=${isFileExists.absolutePath}")

				// The callback fires only when the delete succeeds; a failed delete or a missing
				// folder only shows a toast.
				if (FileUtils.delete(isFileExists)) {
					ToastUtils.showShort(getString2(R.string.str_del_success))
					withContext(Dispatchers.Main) {
						callback?.invoke(true)
					}
				} else {
					ToastUtils.showShort(getString2(R.string.str_del_failed))
				}
			} else {
				ToastUtils.showShort(getString2(R.string.str_del_text_template_fail))
			}
		}

	}

	fun loadAllTemplates() {
		viewModelScope.launch(Dispatchers.IO) {
			extractTemplates(SettingsStore.getTextTemplatePath())
			val folder = TemplateFiles.rootDir()
			val isFileExists = File(folder)
			if (!isFileExists.exists()) {
				return@launch
			}
			val files = isFileExists.listFiles()
			// A missing or empty root posts nothing, so observers keep whatever list they had
			// before.
			if (files == null || files.isEmpty()) {
				return@launch
			}

			val list = ArrayList<TextBean>()
			isFileExists.listFiles()?.forEach {
				if (it.exists() && it.isDirectory) {
					PlayerLog.error("saveTemplate folder=${it.name}")
					// Built-in templates get the fixed display title "ABCabc123" and isSystem
					// true; user templates are titled by their folder name. Folders whose draw
					// data loads as null are left out.
					val isSysTff = AppConfig.effectNames.contains(it.name)
					val drawData = TemplateFiles.loadDrawData(it.name)
					if (isSysTff) {
						drawData?.let { drawData ->
							list.add(TextBean("ABCabc123", drawData).apply {
								isSystem = true
							})
						}
					} else {
						drawData?.let { drawData ->
							list.add(TextBean(it.name, drawData).apply {
								isSystem = false
							})
						}

					}
				}
			}
			templates.postValue(list)
		}
	}

	fun getTemplates() = templates


	/**
	 * The indices 0 to 3 match the order of the fragments returned by getEditorTabs, and only the
	 * first entry gets the true flag.
	 */
	fun getNavBeans(): ArrayList<TextNavBean> {
		return arrayListOf(
			TextNavBean(getString2(R.string.str_template), 0, true),
			TextNavBean(getString2(R.string.str_font), 1),
			TextNavBean(getString2(R.string.str_style), 2),
			TextNavBean(getString2(R.string.str_animation), 3)
		)
	}

	fun getEditorTabs(): ArrayList<BaseFragment> {
		return arrayListOf(
			TextTemplateFragment(),
			TextFontFragment(),
			TextStyleFragment(),
			TextAnimationFragment()
		)
	}



	/**
	 * A name that already exists is refused with a false callback. Otherwise the folder
	 * datas/<nam> is created and <nam>.txt inside it holds the JSON. With a null project, Gson
	 * writes the literal null.
	 */
	fun saveTemplate(nam: String, callback: ((Boolean) -> Unit)? = null) {

		viewModelScope.launch(Dispatchers.IO) {
			val textPart: String? = project?.drawData?.font
			PlayerLog.error("saveTemplate textPart=${textPart}")

			val gson = Gson()
			val jsonString = gson.toJson(project?.drawData)

			val folder = File(SettingsStore.getTextTemplatePath() + File.separator +
					"datas" +
					File.separator + nam)
			PlayerLog.error("saveTemplate folder=${folder}")

			if (folder.exists()) {
				ToastUtils.showShort(R.string.str_save_fail_name_exist)
				withContext(Dispatchers.Main) {
					callback?.invoke(false)
				}
				return@launch
			} else {
				folder.mkdirs()
			}

			val saveFile = File(folder.absolutePath + File.separator + "${nam}.txt")
			try {
				// Closing the writer through use flushes the buffered JSON to the file.
				FileWriter(saveFile).use { writer ->
					writer.flush();     //清除缓存
					writer.write(jsonString)  //写入字符串，先写到缓冲区
				}
			} catch (e: Exception) {
				// The folder made above stays on failure, so saving again under the same name
				// takes the name-exists branch.
				PlayerLog.error(javaClass.toString() + ": " + e.message)
				ToastUtils.showShort(R.string.str_save_fail)
				withContext(Dispatchers.Main) {
					callback?.invoke(false)
				}
				return@launch
			}

			ToastUtils.showShort(R.string.str_save_success)
			withContext(Dispatchers.Main) {
				callback?.invoke(true)
			}
		}
		
	}

}
