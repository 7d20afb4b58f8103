/*
 * Keeps one mutable export settings object in memory, loads it from a JSON file under the config
 * directory, and rewrites that file after each edit. getExportParameter reads the file or builds a
 * default, then stores the result in latest and posts it. Each change method takes
 * currentParameter, edits one field in place for the active export type, serializes the whole
 * object and posts that same instance. Loads and edits share one single-thread dispatcher, so they
 * run in call order and each sees the result of the one before. Observers read the settings
 * through getExportParameterLiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import com.example.myapplication.dialog.ExportParameter
import com.google.gson.Gson
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.brarotia.xz.garvenix.bean.AudioArgumentsBean
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import com.brarotia.xz.garvenix.bean.VideoArgumentsBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Holds the export settings for every export type. Each change is saved as JSON to the file
 * exportParameter under SettingsStore.configDir and then posted.
 */
class ExportParameterViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * Posted values reach the main thread later, so this value can lag behind latest; that is why
     * currentParameter reads latest first.
     */
    private val exportParameter = MutableLiveData<ExportParameter>()

    // Loads and changes run one at a time, in the order they were started.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val settingsDispatcher = Dispatchers.IO.limitedParallelism(1)

    // The settings object that loads and changes work on, set before the posted value arrives.
    @Volatile
    private var latest: ExportParameter? = null

    init {
        // Creates the config directory and any missing parents; a false result from mkdirs is
        // ignored.
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(SettingsStore.configDir)
            if (!file.exists()) file.mkdirs()
        }
    }

    fun getExportParameter() {
        viewModelScope.launch(settingsDispatcher) {
            // This is the same path the change methods write to, so a load returns the last saved
            // edit.
            val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
            val exportParameter =
                if (file.exists())
                    file.readText().let {
                        // An unreadable saved file is logged and treated as missing
                        try {
                            // The TypeToken subclass keeps the generic type at runtime; empty text
                            // makes Gson return null, which falls through to the default below.
                            Gson().fromJson<ExportParameter>(it, ExportParameterTypeToken().type)
                        } catch (e: Exception) {
                            PlayerLog.error("${it.javaClass}: ${e.message}")
                            null
                        }
                    }
                else null
            // The default is the VIDEO type with default video and audio beans, and GIF at 10 Fps
            // and 320 P. It is posted but not written to the file until a change runs.
            if (exportParameter == null) {
                ExportParameter(
                    ExportType.VIDEO,
                    VideoArgumentsBean(),
                    AudioArgumentsBean(),
                    GifArgumentsBean(videoFrameRate = ArgumentsBean(10f, "Fps"), resolutionRatio = ArgumentsBean(320f, "P"))
                ).let {
                    this@ExportParameterViewModel.exportParameter.postValue(it)
                    latest = it
                }
            } else {
                // From here on, edits go to the loaded object and no longer to any default that
                // currentParameter handed out before.
                latest = exportParameter
                this@ExportParameterViewModel.exportParameter.postValue(exportParameter)
            }
        }
    }

    /**
     * Logs the saved JSON when the file exists, then always logs a bare marker line; the in-memory
     * settings are not read.
     */
    fun printf() {
        viewModelScope.launch(Dispatchers.IO) {
            val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
            if (file.exists())
                PlayerLog.error("printf:${file.readText()}")
            PlayerLog.error("printf:")
        }
    }

    /**
     * Edits the object in place, so latest, the posted value and the file all hold the same
     * settings. Under GIF nothing changes, but the file is still rewritten and the value reposted.
     */
    fun changeAudioBitRate(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter
                .also {
                    if (it.exportType == ExportType.VIDEO) it.videoArguments.audioBitRate = argumentsBean
                    else if (it.exportType == ExportType.AUDIO) it.audioArguments.audioBitRate = argumentsBean
                }
                .let {
                    val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                    if (!file.exists()) file.createNewFile()
                    val json = Gson().toJson(it)
                    // writeText replaces the whole file with the full settings JSON, so each edit
                    // saves every section, not only the changed field.
                    file.writeText(json)
                    exportParameter.postValue(it)
                }
        }
    }

    /**
     * Only the VIDEO section has an encoder; under AUDIO or GIF this just resaves and reposts.
     */
    fun changeEncoder(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                if (it.exportType == ExportType.VIDEO) it.videoArguments.encoder = argumentsBean
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * Only switches the active type; each section keeps its fields, and later per-field changes
     * choose their target from this type.
     */
    fun changeExportParameter(exportType: ExportType) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                it.exportType = exportType
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * VIDEO and GIF each keep their own frame rate; under AUDIO nothing is edited.
     */
    fun changeFrameRate(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                if (it.exportType == ExportType.VIDEO) it.videoArguments.videoFrameRate = argumentsBean
                else if (it.exportType == ExportType.GIF) it.gifArguments.videoFrameRate = argumentsBean
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * Applies whatever the active type is, so the GIF flag can change while VIDEO or AUDIO is
     * selected.
     */
    fun changeGifTransparent(transparent: Boolean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                it.gifArguments.isTransparent = transparent
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * For example, with type GIF and the default state, passing 480 P replaces the 320 P GIF value
     * and leaves the video resolution untouched.
     */
    fun changeResolutionRatio(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                if (it.exportType == ExportType.VIDEO) it.videoArguments.resolutionRatio = argumentsBean
                else if (it.exportType == ExportType.GIF) it.gifArguments.resolutionRatio = argumentsBean
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * Sample rate exists for VIDEO and AUDIO only; under GIF nothing is edited.
     */
    fun changeSampleRate(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                if (it.exportType == ExportType.VIDEO) it.videoArguments.sampleRate = argumentsBean
                else if (it.exportType == ExportType.AUDIO) it.audioArguments.sampleRate = argumentsBean
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * Under AUDIO the value goes to audioArguments.audioBitRate, the same field changeAudioBitRate
     * sets.
     */
    fun changeVideoBitRate(argumentsBean: ArgumentsBean) {
        viewModelScope.launch(settingsDispatcher) {
            currentParameter.also {
                if (it.exportType == ExportType.VIDEO) it.videoArguments.videoBitRate = argumentsBean
                else if (it.exportType == ExportType.AUDIO) it.audioArguments.audioBitRate = argumentsBean
            }.let {
                val file = File("${SettingsStore.configDir}${pathSeparator}exportParameter")
                if (!file.exists()) file.createNewFile()
                val json = Gson().toJson(it)
                file.writeText(json)
                exportParameter.postValue(it)
            }
        }
    }

    /**
     * Read-only view for observers; values come through postValue, so they arrive on the main
     * thread after each load or change.
     */
    fun getExportParameterLiveData(): LiveData<ExportParameter> = exportParameter
    /**
     * Before any load or change, this returns a default that later changes keep editing until a
     * load replaces it.
     */
    val currentParameter
        get() = latest ?: exportParameter.value ?: ExportParameter(
            ExportType.VIDEO,
            VideoArgumentsBean(),
            AudioArgumentsBean(),
            GifArgumentsBean(videoFrameRate = ArgumentsBean(10f, "Fps"), resolutionRatio = ArgumentsBean(320f, "P"))
        ).also { latest = it }
}
