/*
 * Builds the sticker grid's data from the files in SettingsStore.stickerDir and deletes those
 * files on request, doing the file work in viewModelScope on Dispatchers.IO. loadLocalStickers
 * keeps png and mp4 files, orders them newest first and puts an entry with an empty path in front.
 * It then posts the list and, when a name is given, the index of the entry whose path equals that
 * name. deleteSticker removes a file and, on success, reloads with an empty name, which selects
 * that leading entry again. Results are sent with postValue because they are produced off the main
 * thread.
 */
package app.sticker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.util2.SettingsStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class StickerViewModel(application: Application) : AndroidViewModel(application) {
    private val stickerListLiveData = MutableLiveData<List<GiphyData>>()
    private val selectedPositionLiveData = MutableLiveData<Int>()

    val stickerList: MutableLiveData<List<GiphyData>> get() = stickerListLiveData
    val selectedPosition: MutableLiveData<Int> get() = selectedPositionLiveData

    fun deleteSticker(data: GiphyData?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null item, sticker or path, or an empty path, ends the job with no toast and no
            // reload.
            val path = data?.sticker?.path
            if (path != null && path.isNotEmpty()) {
                val file = File(path)
                // A missing file also takes the failure branch, since delete is only attempted
                // when exists is true.
                if (file.exists() && file.delete()) {
                    ToastUtils.showShort(R.string.str_del_success)
                    // Passing "" instead of null makes the reload post a position. The leading
                    // entry's path is "", so the selection becomes index 0.
                    loadLocalStickers("")
                } else {
                    ToastUtils.showShort(R.string.str_del_failed)
                }
            }
        }
    }

    fun loadLocalStickers(fileName: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<GiphyData>()
            // If the directory is missing or listFiles returns null, the list holds only the
            // leading entry.
            val file = File(SettingsStore.stickerDir)
            if (file.exists()) {
                file.listFiles()?.apply {
                    // sortedWith returns a new list ordered by lastModified, oldest first, and
                    // leaves the array itself unchanged.
                    sortedWith(LastModifiedComparator()).forEach {
                        PlayerLog.debug("listFiles=" + it.absolutePath + " listFiles=" + it.name)
                        if (it.exists()) {
                            if (it.isFile) {
                                // The endsWith test is case-sensitive, so files with "PNG" or
                                // "MP4" extensions are skipped.
                                if (FileUtils.getFileExtension(it).endsWith("png")) {
                                    list.add(
                                        GiphyData(
                                            StickerBean(
                                                PathType.STICKER_FILE,
                                                StickerType.STICKER_IMG,
                                                InitSizeType.SIZE_MAX,
                                                it.absolutePath
                                            ), it.absolutePath == fileName
                                        )
                                    )
                                } else {
                                    if (FileUtils.getFileExtension(it).endsWith("mp4")) {
                                        list.add(
                                            GiphyData(
                                                StickerBean(
                                                    PathType.STICKER_FILE,
                                                    StickerType.STICKER_VIDEO,
                                                    InitSizeType.SIZE_MAX,
                                                    it.absolutePath
                                                ), it.absolutePath == fileName
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Newest files first
            list.reverse()
            // Leading entry with an empty path
            list.add(
                0, GiphyData(
                    StickerBean(
                        PathType.STICKER_FILE,
                        StickerType.STICKER_IMG,
                        InitSizeType.SIZE_MAX,
                        ""
                    ), false
                )
            )

            // The list is posted before the position, so the new items are queued ahead of the
            // scroll request.
            stickerListLiveData.postValue(list)

            // With a null name no position is posted, so the position LiveData keeps its previous
            // value.
            if(null!=fileName){
                var positionFound = -1
                // Example: a.png (older) and b.mp4 (newer) give [empty, b, a]. A fileName equal to
                // a's path yields 2, and "" yields 0.
                for ((index, item) in list.withIndex()) {
                    if (item.sticker.path == fileName) {
                        positionFound = index
                        break
                    }
                }
                // -1 is posted when nothing matches.
                selectedPositionLiveData.postValue(positionFound)
            }
        }
    }

    /**
     * Orders files by lastModified ascending, and the reverse after the scan turns this into
     * newest first. Equal timestamps compare as 0, so those files keep their listFiles order under
     * the stable sort.
     */
    class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.lastModified(), o2.lastModified())
        }
    }
}
