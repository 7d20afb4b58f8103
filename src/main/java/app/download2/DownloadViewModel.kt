/*
 * Wraps a download manager for the UI: new and retried downloads are queued into the configured
 * download path, the stored list is republished as LiveData, and each download's updates are
 * re-emitted on a shared flow, with toasts on success or failure. The init block starts observers
 * at construction: one on the combined list, which feeds hasActiveDownload, and one for each
 * download stored at that moment. download and retry each keep collecting their own download's
 * updates inside viewModelScope. File checks run on the IO dispatcher and return their result on
 * the main thread through a callback.
 */
package app.download2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util.FileMetadata
import app.util.ensureFile
import app.util.parseFileMetadata
import app.util2.SettingsStore
import app.util2.ToastUtils2
import app.util2.getResString
import com.blankj.utilcode.util.Utils
import com.zennonex.DownloadModel
import com.zennonex.Zennonex
import com.zennonex.Status
import com.quaverio.pexels.R
import java.io.File
import pexels.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewModel(application: Application) : ResourceViewModel(application) {

    /**
     * Each list is compared case-insensitively in checkFileSupportedFormats. They are tried in the
     * order video, image, gif, audio, font, so the first list that contains an extension decides
     * the type.
     */
    private val videoExtensions = listOf("mp4", "avi", "mkv", "mov", "wmv")
    private val imageExtensions = listOf("jpg", "png")
    private val gifExtensions = listOf("gif")
    private val audioExtensions = listOf("flac", "wav", "mp3", "aac")
    private val fontExtensions = listOf("ttf", "otf")

    /**
     * Assigning a keyword always reloads the list, even when filterMode is 0 and the keyword is
     * then ignored.
     */
    var searchKeyword: String = ""
        set(value) {
            field = value
            getDownloadList()
        }

    //0则所有，1则搜索
    var filterMode: Int = 0

    var downloadManager = Zennonex.builder().build(Utils.getApp())

    val downloadList = MutableLiveData<List<DownloadModel>>()
    /**
     * True while any download in the manager's latest list has PROGRESS status. It is posted
     * rather than set because it is written from an IO coroutine.
     */
    val hasActiveDownload = MutableLiveData<Boolean>()

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent model.
     */
    val downloadEvents = MutableSharedFlow<DownloadModel>(replay = 1)
    private val downloadDir = File(SettingsStore.dataDir, "download")

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each flow is endless, so each is collected in its own coroutine.
            launch {
                downloadManager.observeDownloads()
                    .flowOn(Dispatchers.IO)
                    .collect { list ->
                        val shouldShow = list.any { it.status == Status.PROGRESS }
                        hasActiveDownload.postValue(shouldShow)
                    }
            }
            // Only downloads stored when the ViewModel is built get an observer here. Later ones
            // are observed by the coroutine in download or retry.
            for (item in downloadManager.getAllDownloads()) launch {
                downloadManager.observeDownloadById(item.id).flowOn(Dispatchers.IO).collect { model ->
                    PlayerLog.error("222 DownloadManage addDownload id:${item.id} progress:${model?.progress} state:${model?.status} failureReason:${model?.failureReason}")
                    if (model?.status == Status.SUCCESS) {
                        ToastUtils2.showShortAsync(getResString(R.string.download_success) + " " + item.fileName)
                    } else if (model?.status == Status.FAILED) {
                        ToastUtils2.showShortAsync(getResString(R.string.download_failed) + " " + item.fileName + " " + model.failureReason)
                    }
                    model?.let {
                        // emit waits for a collector that is still behind, so no model is dropped.
                        downloadEvents.emit(model)
                    }
                }
            }
        }
    }

    fun checkFileExists(
        item: DownloadModel,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val exists =
                File(item.path, item.fileName).exists()
            // The existence check runs on IO, and the callback is switched to Main so it can touch
            // UI.
            withContext(Dispatchers.Main) {
                callback(exists)
            }
        }
    }

    fun checkFileSupportedFormats(
        item: DownloadModel,
        callback: (FileType?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The file is looked up as the item's path joined with its fileName.
            val fileDownloaded =File(item.path, item.fileName)

            PlayerLog.error("checkFileSupportedFormats: " + fileDownloaded.exists())

            // A missing file yields null, which is distinct from FileType.NONE for an existing
            // file with an unknown extension.
            if (!fileDownloaded.exists()) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@launch
            }

            // For clip.MP4 the extension is MP4, which matches mp4 ignoring case and gives VIDEO.
            // A name without a dot has an empty extension and falls through to NONE.
            val ext = fileDownloaded.extension
            val type = when {
                videoExtensions.any { it.equals(ext, ignoreCase = true) } -> FileType.VIDEO
                imageExtensions.any { it.equals(ext, ignoreCase = true) } -> FileType.IMAGE
                gifExtensions.any { it.equals(ext, ignoreCase = true) } -> FileType.GIF
                audioExtensions.any { it.equals(ext, ignoreCase = true) } -> FileType.AUDIO
                fontExtensions.any { it.equals(ext, ignoreCase = true) } -> FileType.TTF
                else -> FileType.NONE
            }

            withContext(Dispatchers.Main) {
                callback(type)
            }
        }
    }

    fun delFile(item: DownloadModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Removal goes only through clearDb with the item's id, and the list is not reloaded
            // here.
            downloadManager.clearDb(item.id)
        }
    }

    fun download(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            PlayerLog.error("download url ：${url}")
            ensureFile(downloadDir)

            // The target directory is created, with parents, when absent, so the path handed to
            // the manager exists before queueing.
            val directory: File = File(SettingsStore.downloadPath)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // When no metadata is parsed, md is null and both the requested file name and the
            // toast text fall back to an empty string.
            var md: FileMetadata? = parseFileMetadata(url)
            val id = downloadManager.download(url, SettingsStore.downloadPath, md?.fullName() ?: "")
            ToastUtils2.showShortAsync(getResString(R.string.download_started) + " " + (md?.fullName() ?: ""))
            // The list is reloaded right after queueing so the new entry appears. The collect
            // below then suspends this coroutine for as long as the flow keeps emitting.
            getDownloadList()
            downloadManager.observeDownloadById(id).flowOn(Dispatchers.IO).collect { model ->
                if (model?.status == Status.SUCCESS) {
                    ToastUtils2.showShortAsync(getResString(R.string.download_success) + " " + model.fileName)
                } else if (model?.status == Status.FAILED) {
                    ToastUtils2.showShortAsync(getResString(R.string.download_failed) + " " + model.fileName + " " + model.failureReason)
                }
                model?.let {
                    downloadEvents.emit(model)
                }
            }
        }
    }

    fun getDownloadList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Newest first: a download queued at time 200 sorts before one at 100. With filterMode
            // 1 and keyword "cat", "cat.jpg" stays and "Cat.jpg" is dropped, because contains is
            // case-sensitive.
            val all = downloadManager.getAllDownloads().sortedByDescending { it.timeQueued }
            // 只有 filterMode==1 时才过滤，否则返回 all
            val list = all.filter { model ->
                  if (filterMode == 1) model.fileName.contains(searchKeyword)   // 过滤
                  else true                               // 不过滤
            }
            // postValue is used because this runs on the IO dispatcher.
            downloadList.postValue(list)
        }
    }

    fun retry(item: DownloadModel) {
        viewModelScope.launch(Dispatchers.IO) {
            PlayerLog.error("download url ：${item.url}")
            ensureFile(downloadDir)

            val directory: File = File(SettingsStore.downloadPath)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            PlayerLog.error("-1- DownloadManage addDownload iddsf")
            // The old record is cleared, and after a 100 ms pause the same url and fileName are
            // queued again, which returns a new id.
            downloadManager.clearDb(item.id)
            delay(100)
            val id = downloadManager.download(item.url, SettingsStore.downloadPath, item.fileName)
            ToastUtils2.showShortAsync(getResString(R.string.download_started) + " " + item.fileName)
            // As in download, this keeps collecting the new id's updates, toasting on SUCCESS or
            // FAILED and forwarding each non-null model to downloadEvents.
            downloadManager.observeDownloadById(id).flowOn(Dispatchers.IO).collect { model ->
                PlayerLog.error("-- DownloadManage addDownload id:${model?.id} progress:${model?.progress} state:${model?.status} failureReason:${model?.failureReason}")
                if (model?.status == Status.SUCCESS) {
                    ToastUtils2.showShortAsync(getResString(R.string.download_success) + " " + model.fileName)
                } else if (model?.status == Status.FAILED) {
                    ToastUtils2.showShortAsync(getResString(R.string.download_failed) + " " + model.fileName + " " + model.failureReason)
                }
                model?.let {
                    downloadEvents.emit(model)
                }
            }
        }
    }
}
