/*
 * Runs Pexels photo and video searches for a keyword and publishes the results as one paged
 * LiveData list. Setting keyword resets the page to 1 and starts a load that replaces the list.
 * loadMore increments the page and starts a load that appends to it. load chooses the photo or
 * video search from mediaType, and each search fetches on the IO dispatcher, ignores results for a
 * keyword that has since changed, unwraps an OkHttpResponse envelope, and on result 0 parses the
 * inner JSON into a PexelsBaseBean. requestDownload maps a bean to a local file path and reports
 * whether that file already exists.
 */
package app.download2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.HttpRequester
import app.ui.common.PlayerLog
import app.ui.common.R
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaverio.common.http.OkHttpResponse
import com.quaverio.pexels.bean.PexelsBaseBean
import com.quaverio.pexels.bean.PexelsBean
import com.quaverio.pexels.bean.PhotosPexels
import com.quaverio.pexels.bean.VideosPexels
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PexelsSearchViewModel : ViewModel() {
    /**
     * These TypeToken subclasses keep the generic argument, so Gson can build the nested photos or
     * videos list; a plain Class object would lose it.
     */
    class VideoPageType : TypeToken<PexelsBaseBean<VideosPexels>>()
    class PhotoPageType : TypeToken<PexelsBaseBean<PhotosPexels>>()


    /**
     * Observers see null after a fresh load fails. Appends add to the current list instance and
     * then reassign it, so observers are notified.
     */
    private val pages = MutableLiveData<MutableList<PexelsBean>>()
    val items: LiveData<MutableList<PexelsBean>> get() = pages

    enum class MediaType { IMAGE, VIDEO, GIF }

    var mediaType = MediaType.IMAGE
    /**
     * The 1-based page number sent in the query. Only the keyword setter resets it.
     */
    private var page = 1

    /**
     * Setting the keyword searches it from page 1.
     */
    var keyword = ""
        set(value) {
            field = value
            // The page is reset before load so the request asks for page 1. Assigning the same
            // keyword again still triggers a reload.
            page = 1
            load(false)
        }

    fun loadMore() {
        page++
        load(true)
    }

    private fun load(append: Boolean) {
        viewModelScope.launch {
            // Any type other than IMAGE, including GIF, uses the video endpoint.
            if (mediaType == MediaType.IMAGE) pxSearch(keyword, append) else pxSearchVideo(keyword, append)
        }
    }

    /**
     * The callback receives whether the file exists, its absolute path and the source URL.
     */
    fun requestDownload(bean: PexelsBean, callback: ((Boolean, String, String) -> Unit)?) {
        viewModelScope.launch { checkFile(bean, callback) }
    }

    /**
     * @param bean PexelsBean
     * @param callback 这里的abspath不会是null
     */
    suspend fun checkFile(bean: PexelsBean, callback: ((Boolean, String, String) -> Unit)?) {
        try {
            val originalUrl: String?
            val fname = if (bean is PhotosPexels) {
                originalUrl = bean.src?.original

                // A photo always maps to id.png directly under the storage path, so the same id
                // always maps to the same file.
                File(SettingsStore.getStoragePath() + File.separator + bean.id + ".png")
            } else {
                // smallest video file by width
                originalUrl = (bean as VideosPexels).video_files
                    ?.sortedBy { it.width }?.firstOrNull()?.link
                     // A video maps to id.mp4. A bean that is neither type throws
                     // ClassCastException, which the catch below logs, and the callback is never
                     // invoked.
                     File(SettingsStore.getStoragePath() + File.separator + bean.id + ".mp4")
            }

            val f = File(fname.absolutePath)
            if (f.exists()) {
                // originalUrl is null when the photo has no src or the video has no files. It is
                // passed as an empty string, but the path is always non-null.
                callback?.invoke(true, f.absolutePath, originalUrl ?: "")
            } else {
                callback?.invoke(false, f.absolutePath, originalUrl ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun pxSearch(query: String, append: Boolean) {
        var s = withContext(Dispatchers.IO) { HttpRequester().get(
            "https://api.pexels.com/v1/search?query=" + URLEncoder.encode(query, "UTF-8") + "&page=" + page,
            "YOUR_PEXELS_API_KEY"
        ) }
        // A response for an older keyword returns here without touching pages, so a slow earlier
        // request cannot overwrite newer results.
        if (query != keyword) return
        PlayerLog.debug("\ncurlReq.respones pixabay search $s")
        // Empty respones is tested first, so an error result with no body shows no toast; a failed
        // load-more keeps the list shown.
        var o = Gson().fromJson(s, OkHttpResponse::class.java)
        when {
            o.respones.isNullOrEmpty() -> {
                PlayerLog.error("curlReq.respones is null")
                if (!append) pages.value = null
            }

            // Unlike the empty and -1 cases, -2 clears the list even during a load-more.
            o.result == -2 -> {
                pages.value = null

                ToastUtils.showShort(Utils.getApp().getString(R.string.request_error_tip) + o.errcode, )
            }

            o.result == -1 -> {
                if (!append) pages.value = null
                when (o.errcode) {
                    28 -> ToastUtils.showShort(Utils.getApp().getString(R.string.errcode_28_tip),)
                    7 -> ToastUtils.showShort(
                        Utils.getApp().getString(R.string.errcode_7_tip),
                    )

                    35 -> ToastUtils.showShort(
                        Utils.getApp().getString(R.string.errcode_35_tip),
                    )

                    else -> ToastUtils.showShort(Utils.getApp().getString(R.string.request_error_tip) + o.errcode, )
                }

            }

            // Results 1 and 2 leave the list and page unchanged.
            o.result == 1 || o.result == 2 -> {

            }

            o.result == 0 -> {

                o.respones?.let { js ->

                    var responseBean: PexelsBaseBean<PhotosPexels>? = null
                    try {
                        // Parse failures are only logged, leaving responseBean null so that pages
                        // keeps its previous value.
                        responseBean = Gson().fromJson<PexelsBaseBean<PhotosPexels>>(
                            js,
                            PhotoPageType().type
                        )
                    } catch (ex: Exception) {
                        PlayerLog.error("${js.javaClass.toString()}: ${ex.message}")
                    }
                    responseBean?.let { rb ->
                        PlayerLog.error("response=$rb")

                        // For example, if page 1 produced 15 photos and loadMore's page 2 returns
                        // 15 more, observers receive the same list holding 30.
                        if (append) {
                            // If an earlier failed fresh load set the list to null, the append
                            // starts a new list.
                            val list = pages.value ?: mutableListOf()
                            list.addAll(rb.photos.orEmpty())
                            pages.value = list
                        } else {
                            pages.value = rb.photos as MutableList<PexelsBean>
                        }
                    }

                }


            }
        }

    }

    suspend fun pxSearchVideo(query: String, append: Boolean) {
        var s = withContext(Dispatchers.IO) { HttpRequester().get(
            "https://api.pexels.com/videos/search?query=" + URLEncoder.encode(query, "UTF-8") + "&page=" + page,
            "YOUR_PEXELS_API_KEY"
        ) }
        // This is the same stale-keyword check as in the photo search, compared after the IO call
        // returns.
        if (query != keyword) return
        PlayerLog.debug("\ncurlReq.respones pixabay search $s")
        var o = Gson().fromJson(s, OkHttpResponse::class.java)
        // Result handling matches pxSearch; only the endpoint, the bean type and the videos field
        // differ.
        when {
            o.respones.isNullOrEmpty() -> {
                PlayerLog.error("curlReq.respones is null")
                if (!append) pages.value = null
            }

            o.result == -2 -> {
                pages.value = null

                ToastUtils.showShort(Utils.getApp().getString(R.string.request_error_tip) + o.errcode, )
            }

            o.result == -1 -> {
                if (!append) pages.value = null
                when (o.errcode) {
                    28 -> ToastUtils.showShort(Utils.getApp().getString(R.string.errcode_28_tip),)
                    7 -> ToastUtils.showShort(
                        Utils.getApp().getString(R.string.errcode_7_tip),
                    )

                    35 -> ToastUtils.showShort(
                        Utils.getApp().getString(R.string.errcode_35_tip),
                    )

                    else -> ToastUtils.showShort(Utils.getApp().getString(R.string.request_error_tip) + o.errcode,)
                }

            }

            o.result == 1 || o.result == 2 -> {

            }

            o.result == 0 -> {

                o.respones?.let { js ->

                    var responseBean: PexelsBaseBean<VideosPexels>? = null
                    try {

                        responseBean = Gson().fromJson<PexelsBaseBean<VideosPexels>>(
                            js,
                            VideoPageType().type
                        )
                    } catch (ex: Exception) {
                        PlayerLog.error("${js.javaClass.toString()}: ${ex.message}")
                    }
                    responseBean?.let { rb ->
                        PlayerLog.error("response=$rb")


                        // Appending follows the same rule as photos: reuse the current list, or
                        // start a new one if it is null.
                        if (append) {
                            val list = pages.value ?: mutableListOf()
                            list.addAll(rb.videos.orEmpty())
                            pages.value = list
                        } else {
                            pages.value = rb.videos as MutableList<PexelsBean>
                        }
                    }
                }
            }
        }

    }
}
