/*
 * Builds the sticker grid's data from image and video files in the storage directory and deletes
 * single stickers from disk. Both public methods run on the IO dispatcher and publish through
 * LiveData: stickerList carries the full list, and scrollPosition carries the index of an entry to
 * bring into view. The list is ordered newest file first, behind one fixed leading entry. A
 * successful deletion reloads the list, so the grid is rebuilt without the removed file.
 */
package app.sticker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType
import app.ui.common.PlayerLog
import app.util2.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import java.io.File
import java.util.Comparator

class PexelsMaterialViewModel(application: Application) : AndroidViewModel(application) {
    // region LiveData
    val stickerList = MutableLiveData<List<GiphyData>>()
    /**
     * Index in stickerList of the entry whose path equals the path passed to loadLocalStickers, or
     * -1 when nothing matches. It is posted only when that path is non-null.
     */
    val scrollPosition = MutableLiveData<Int>()
    // endregion

    // region Sticker Deletion
    fun deleteSticker(giphyData: GiphyData?) {
        // Deletion and the reload that follows run off the main thread. A null item, or one with a
        // null or empty path, returns with no toast.
        viewModelScope.launch(Dispatchers.IO) {
            if (giphyData?.sticker?.path?.isNotEmpty() == true) {
                var filedest =  File(giphyData?.sticker?.path)
                if (filedest.exists() && filedest.delete()) {   // 文件存在且删除成功
                    ToastUtils.showShort(R.string.str_del_success)
                    // Rebuilds the list so the deleted file leaves the grid. Because the path
                    // passed is non-null, this reload also posts a scroll position.
                    loadLocalStickers("")
                } else { // 文件不存在或不能被删除时执行
                    ToastUtils.showShort(R.string.str_del_failed)
                }
            }
        }
    }
    // endregion

    // region Sticker Loading
    // 加载本地下载的贴纸（包括视频和图片类型）
    fun loadLocalStickers(selectedPath: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the directory is missing, or listFiles returns null, the list holds only the
            // leading entry.
            val file = File(SettingsStore.getStoragePath())
            var itemList: MutableList<GiphyData> = ArrayList()
            if (file.exists()) {
                val listFiles = file.listFiles()
                listFiles?.let { files ->
                    files.sortedWith(LastModifiedComparator())?.forEach {
                        PlayerLog.debug("listFiles=${it.absolutePath} listFiles=${it.name}")
                        if (it.exists() && it.isFile) {
                            when {
                                // Files are chosen by extension suffix only. Files with any other
                                // extension are skipped, and so are directories.
                                FileUtils.getFileExtension(it).endsWith("png") -> {
                                    itemList.add(
                                        GiphyData(
                                            sticker = StickerBean(
                                                PathType.STICKER_FILE,
                                                StickerType.STICKER_IMG,
                                                InitSizeType.SIZE_MAX,
                                                it.absolutePath
                                            ),
                                            isHint = it.absolutePath == selectedPath
                                        )
                                    )
                                }
                                FileUtils.getFileExtension(it).endsWith("mp4") -> {
                                    itemList.add(
                                        GiphyData(
                                            sticker = StickerBean(
                                                PathType.STICKER_FILE,
                                                StickerType.STICKER_VIDEO,
                                                InitSizeType.SIZE_MAX,
                                                it.absolutePath
                                            ),
                                            isHint = it.absolutePath == selectedPath
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Worked example: files a (modified at 100) and b (modified at 300) sort to [a, b],
            // and reversing gives [b, a].
            itemList.reverse()

            // The leading entry shifts every file's index by one. Continuing the example, the list
            // becomes [leading entry, b, a].
            itemList.add(
                0, GiphyData(
                    sticker = StickerBean(
                        PathType.STICKER_FILE,
                        StickerType.STICKER_IMG,
                        InitSizeType.SIZE_MAX,
                        ""
                    ), isHint = false
                )
            )

            // postValue is used because this code runs on an IO thread.
            stickerList.postValue(itemList)

            selectedPath?.let {

                // The search runs after the leading entry is inserted, so the index matches the
                // posted list. In the example, selecting b's path gives index 1.
                val index = itemList.indexOfFirst { it.sticker.path == selectedPath }
                if (index != -1) {
                    scrollPosition.postValue(index)
                } else {
                    scrollPosition.postValue(-1)
                }
            }
        }
    }

    /**
     * Compares by ascending lastModified. sortedWith is stable, so files with equal times keep the
     * order listFiles gave them.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.lastModified(), o2.lastModified())
        }
    }
    // endregion
}
