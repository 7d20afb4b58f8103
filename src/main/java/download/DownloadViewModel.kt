/*
 * Downloads a URL to a local path in the background and reports progress and the final file path
 * through LiveData. download runs on the IO dispatcher and creates missing parent folders. If the
 * target already exists, its path is posted at once with no network request. Otherwise a resumable
 * GET fills a side file, progress is posted as it arrives, and on success the side file is renamed
 * into place and its path is posted. A failure posts an empty path instead, and the stored request
 * lets a cancel or the ViewModel's clearing stop the transfer.
 */
package download

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.ui.common.R
import app.ui2.ResourceViewModel
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.hjq.http.request.DownloadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 功能：下载功能
 */
class DownloadViewModel(application: Application) : ResourceViewModel(application) {

    /**
     * Holds the absolute path of the finished or already present file, or an empty string after a
     * failed transfer; it is posted from background threads.
     */
    val filePath=MutableLiveData<String>()
    /**
     * Holds the percentage from the download listener; postValue lets it be set from any thread.
     */
    val progress=MutableLiveData<Int>()
    /**
     * Each download call that starts a transfer overwrites this, so only the newest transfer can
     * be stopped.
     */
    private var request : DownloadRequest? = null

    override fun onCleared() {
        super.onCleared()
        // Does nothing if no transfer was ever started, because request is still null.
        request?.stop()
    }

    fun cancelDownload(){
        request?.stop()
    }

    /**
     * path is the final destination and also the base of the side file's name: /a/b.mp4 downloads
     * into /a/b.mp4.part.
     */
    fun download(url:String, path:String, lifecycleOwner: LifecycleOwner){
        viewModelScope.launch(Dispatchers.IO) {
            val file=File(path)
            val fileFolder=file.parentFile
            // parentFile is null for a bare file name, so no folder is created in that case.
            if (fileFolder!=null) {
                val exists=fileFolder.exists()
                if (!exists) fileFolder.mkdirs()
            }
            // A file at path counts as finished, because a partial transfer only ever sits in the
            // side file.
            if(file.exists()){
                filePath.postValue(file.absolutePath)
            }else{
                // Kept so cancelDownload and onCleared can stop the transfer.
                // The transfer writes to a side file that is moved to path only once complete.
                val partFile=File("$path.part")
                request= EasyHttp.download(lifecycleOwner)
                .method(HttpMethod.GET)
                    .file(partFile)
                .url(url)
                    .resumableTransfer(true)
                .listener(object : OnDownloadListener {
                    override fun onDownloadStart(file: File) {
                    }

                    override fun onDownloadProgressChange(file: File, progress: Int) {
                        PlayerLog.debug("EasyHttp onDownloadProgressChange $progress")
                        this@DownloadViewModel.progress.postValue(progress)
                    }

                    override fun onDownloadSuccess(file: File) {
                        // Runs in viewModelScope on IO, so the rename and the post are skipped if
                        // the ViewModel has already been cleared.
                        viewModelScope.launch(Dispatchers.IO) {
                            val done=File(path)
                            file.renameTo(done)
                            filePath.postValue(done.absolutePath)
                            ToastUtils.showShort(getString2(R.string.download_success))
                        }
                    }

                    override fun onDownloadFail(file: File, throwable: Throwable) {
                        // An empty string tells filePath observers that the download failed rather
                        // than giving them a real path.
                        filePath.postValue("")
                        ToastUtils.showShort("${getString2(R.string.download_failed)}："+throwable.message)
                        // Removing the side file means the next download call starts from zero
                        // bytes.
                        file.delete()
                    }

                    override fun onDownloadEnd(file: File) {
                        PlayerLog.debug("EasyHttp onDownloadEnd ${file.absoluteFile}")
                    }
                })
            .start()}
        }
    }
}
