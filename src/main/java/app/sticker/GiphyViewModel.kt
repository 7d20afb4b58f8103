/*
 * Holds the list of Giphy GIF stickers found in the folder from SettingsStore.getGiphyPath, plus
 * the position to scroll to after a reload. Each method launches on viewModelScope with
 * Dispatchers.IO, so file checks, deletion and directory scans stay off the main thread. LiveData
 * is updated with postValue, and the existence callback is switched to Main. A GIF's file name is
 * its Giphy media id plus ".gif", which is how checkGiphyData finds earlier downloads and how
 * getGiphyData lists them.
 */
package app.sticker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.giphy.sdk.core.models.Media
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import java.io.File

/**
 * Giphy 贴纸 ViewModel
 */
class GiphyViewModel(application: Application) : AndroidViewModel(application) {

    val stickers = MutableLiveData<List<GiphyData>>()
    /**
     * This is an index into the posted list, counting the leading placeholder. It is only set when
     * getGiphyData receives a non-null id.
     */
    val selectedPosition = MutableLiveData<Int>()

    /**
     * 检查 Giphy 数据
     */
    fun checkGiphyData(media: Media, callback: ((Boolean, String) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val url = media.images.downsized?.gifUrl
            // A missing or empty URL stops here.
            if (url.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.str_download_link_error)
                return@launch
            }
            // The media id names the file, so the same GIF always maps to the same path and a
            // second pick is recognised as already downloaded.
            val key = media.id
            val path = SettingsStore.getGiphyPath()
            val file = File(path, "$key.gif")
            if (file.exists()) {
                withContext(Dispatchers.Main) {
                    callback?.invoke(true, file.absolutePath)
                }
                return@launch
            }
            // The path is still passed when the file is missing, so the caller knows where the
            // download should be written.
            withContext(Dispatchers.Main) {
                callback?.invoke(false, file.absolutePath)
            }
        }
    }

    /**
     * 删除 Giphy
     */
    fun deleteGiphy(data: GiphyData?) {
        viewModelScope.launch(Dispatchers.IO) {
            val path = data?.sticker?.path
            // Items without a path, such as the leading placeholder, are ignored without any
            // toast.
            if (path.isNullOrEmpty()) {
                return@launch
            }
            val file = File(path)
            // After a successful delete the whole folder is rescanned rather than one item being
            // removed, so the list and positions match the folder again.
            if (file.exists() && file.delete()) {
                ToastUtils.showShort(R.string.str_del_success)
                getGiphyData(null)
                return@launch
            }
            ToastUtils.showShort(R.string.str_del_failed)
        }
    }

    /**
     * 加载 Giphy 数据
     */
    fun getGiphyData(postSelectId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val parent = File(SettingsStore.getGiphyPath())
            val giphyData = ArrayList<GiphyData>()
            if (parent.exists()) {
                // listFiles can return null, for example when the directory cannot be read, and
                // then only the placeholder is posted.
                parent.listFiles()?.forEach { file ->
                    PlayerLog.debug("listFiles=${file.absolutePath} listFiles=${file.name}")
                    if (file.exists() && file.isFile && file.name.endsWith(".gif")) {
                        val sticker = StickerBean(
                            PathType.STICKER_FILE,
                            StickerType.STICKER_GIF,
                            InitSizeType.SIZE_MINI,
                            file.absolutePath
                        )
                        // Only the file whose absolute path equals postSelectId is flagged. With a
                        // null id, no file is flagged.
                        val hint = file.absolutePath == postSelectId
                        giphyData.add(GiphyData(sticker, hint))
                    }
                }
            }
            // The order listFiles returned is reversed, and then the placeholder is put in front.
            // For files listed as [a, b], the posted list is [placeholder, b, a], so a preselected
            // a gets position 2.
            giphyData.reverse()
            val input = StickerBean(
                PathType.STICKER_FILE,
                StickerType.STICKER_GIF,
                InitSizeType.SIZE_MINI,
                ""
            )
            // The entry with an empty path at index 0 is the placeholder, so real stickers start
            // at index 1.
            giphyData.add(0, GiphyData(input, false))
            stickers.postValue(giphyData)
            if (postSelectId != null) {
                selectedPosition.postValue(giphyData.indexOfFirst { it.sticker.path == postSelectId })
            }
        }
    }
}
