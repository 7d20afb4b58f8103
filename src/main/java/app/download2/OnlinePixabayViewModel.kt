/*
 * Searches the Pixabay API for images or videos by keyword and publishes the hits through a
 * LiveData list, paging forward on demand. search resets the page to 1, stores the keyword, and
 * the current type decides whether pxSearch or pxSearchVideo runs. loadNextPage advances the page
 * and reruns the same branch with loadMore set, so keyword, page and type are shared state that
 * search must set before any paging. Each request runs on the IO dispatcher: the reply is parsed
 * as an OkHttpResponse envelope, its result code selects an error toast or success, and on success
 * the inner body is parsed with a TypeToken. checkFile maps a chosen hit to a local file and its
 * download URL.
 */
package app.download2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.HttpRequester
import app.ui.common.PlayerLog
import app.ui.common.R
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaverio.common.http.OkHttpResponse
import com.quaverio.pexels.bean.PImage
import com.quaverio.pexels.bean.PVideo
import com.quaverio.pexels.bean.PixabayBaseBean
import com.quaverio.pexels.bean.PixabayBean
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pixabay搜索
 *
 */
class OnlinePixabayViewModel(application: Application) :
    ResourceViewModel(application) {

    companion object {
        /**
         * The address ends with a slash, so pxSearch appends the query string directly and
         * pxSearchVideo appends "videos/" to reach the video endpoint.
         */
        const val BASE_URL = "https://pixabay.com/api/"//Api 地址
        /**
         * Sent as the key query parameter on every image and video search.
         */
        const val API_KEY = "YOUR_PIXABAY_API_KEY"
    }

    /**
     * Holds image hits or video hits, depending on the last search that ran. It becomes null after
     * an error reply, or after an empty reply on a first page, so observers must accept null.
     */
    val results =
        MutableLiveData<MutableList<PixabayBean>>()

    /**
     * This is the page number sent to Pixabay, starting at 1; for example, search followed by two
     * loadNextPage calls sends page=3.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Changing type does not clear results or reset page; the new type only takes effect on the
     * next search or loadNextPage call.
     */
    var type = ImagePart.IMAGE


    /**
     * Because loadMore stays false on this path, a successful reply replaces the list instead of
     * appending to it.
     */
    fun search(keyword: String) {
        page = 1

        this.keyword = keyword;
        if (type == ImagePart.IMAGE) {
            pxSearch(keyword)
        } else {
            pxSearchVideo(keyword)
        }

    }

    /**
     * Checks on the IO dispatcher and calls back on the main thread. It always gets
     * the local path and download URL; the Boolean only says whether that file already exists.
     */
    fun checkFile(pixabayBean: PixabayBean, callback: ((Boolean, String, String) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            var file: File
            var downloadUrl: String
            // Any bean that is not a PImage goes to the else branch and is cast to PVideo.
            if (pixabayBean is PImage) {
                file =
                    File(SettingsStore.stickerDir + File.separator + pixabayBean.id + ".png");
                downloadUrl = pixabayBean.largeImageURL
            } else {
                val videoBean = pixabayBean as PVideo
                file =
                    File(SettingsStore.stickerDir + File.separator + videoBean.id + ".mp4");
                // Videos are always matched to their large rendition's URL.
                downloadUrl = videoBean.videos.large.url
            }

            // Switching to Main lets the callback update the UI directly; the existence check also
            // runs there.
            withContext(Dispatchers.Main) {
                if (file.exists()) {
                    callback?.invoke(true, file.absolutePath, downloadUrl)
                } else {
                    callback?.invoke(false, file.absolutePath, downloadUrl)
                }
            }
        }
    }

    /**
     * The keyword stored by the last search call is reused here, so search must run first for
     * paging to continue the same query.
     */
    fun loadNextPage() {
        // The page advances before the request and is never rolled back, so after a failed
        // load-more the next call asks for the page after it.
        page++
        if (type == ImagePart.IMAGE) {
            pxSearch(keyword, true)
        } else {
            pxSearchVideo(keyword, true)
        }
    }

    /**
     * Searches Pixabay images for the keyword on the current page;
     * with loadMore the hits are appended to the current results.
     */
    fun pxSearch(keyword: String, loadMore: Boolean = false) {

        viewModelScope.launch(Dispatchers.IO) {

            // A new requester is created for each request; its get returns the whole reply as one
            // string, which is then parsed as an envelope.
            var curlReq: HttpRequester = HttpRequester()

            var response: PixabayBaseBean<PImage>
            // create a Set Get request to remote site
            val url =
                "${BASE_URL}?key=${API_KEY}&q=${URLEncoder.encode(keyword, "UTF-8")}&image_type=photo&page=${page}"
            val responseString = curlReq.get(url)

            PlayerLog.debug("\ncurlReq.respones pixabay search " + responseString)
            // In the envelope, result is a status code, errcode gives detail for failures, and
            // respones carries the raw body from the remote site.
            var okHttpResp: OkHttpResponse = Gson().fromJson(
                responseString,
                OkHttpResponse::class.java
            )

            // An empty body is treated as failure: observers get null, which clears the list shown,
            // except on a load-more call, which keeps it.
            if (okHttpResp.respones.isNullOrEmpty()) {
                //未获取到任何数据
                PlayerLog.error("curlReq.respones is null")
                if (!loadMore) results.postValue(null)
            } else {
                // Result codes -2 and -1 clear the list even on a load-more call, unlike an empty
                // body; results 1 and 2 leave the list unchanged and show nothing.
                if (okHttpResp.result == -2) {
                    results.postValue(null)
                    ToastUtils.showShort(
                        Utils.getApp()
                            .getString(R.string.request_error) + okHttpResp.errcode
                    )

                } else if (okHttpResp.result == -1) {
                    results.postValue(null)
                    // Three errcodes have their own message strings; any other errcode falls back
                    // to the generic request error with the code appended.
                    if (okHttpResp.errcode == 28) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_28)
                        )
                    } else if (okHttpResp.errcode == 7) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_7)
                        )
                    } else if (okHttpResp.errcode == 35) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_35)
                        )
                    } else {
                        ToastUtils.showShort(
                            Utils.getApp()
                                .getString(R.string.request_error) + okHttpResp.errcode
                        )

                    }


                } else if (okHttpResp.result == 1) {

                } else if (okHttpResp.result == 2) {


                } else if (okHttpResp.result == 0) {

                    //新数据

                    if (okHttpResp.respones != null) {
                        try {
                            // The TypeToken subclass keeps the PImage element type for Gson. If
                            // parsing throws, the error is logged and the coroutine returns
                            // without posting, so the current list stays.
                            response =
                                Gson().fromJson(
                                    okHttpResp.respones,
                                    ImageSearchResultType().type
                                )
                        } catch (e: Exception) {
                            PlayerLog.error(okHttpResp.respones?.javaClass.toString() + ": " + e.message)
                            return@launch
                        }
                        if (response.let { it != null }) {
                            PlayerLog.error("response=${response}")

                            if (loadMore) {
                                //加载更多、
                                var list = results.value
                                // With no list yet, for example after a failed first page, a new
                                // list is started that holds only this page's hits.
                                if (list == null) {
                                    list = ArrayList()
                                }

                                // The hits are appended in place to the list observers already
                                // hold, and then reposted so they are notified.
                                list.addAll(response.hits)
                                results.postValue(list)

                            } else {
                                //初始化
                                results.postValue(response.hits as MutableList<PixabayBean>)
                            }
                        }
                    }


                }

            }
        }


    }

    /**
     * Follows the same envelope and error flow as pxSearch, but calls the videos endpoint, applies
     * no image_type filter, and parses with VideoSearchResultType.
     */
    fun pxSearchVideo(keyword: String, loadMore: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {

            var curlReq: HttpRequester = HttpRequester()

            var response: PixabayBaseBean<PVideo>
            // create a Set Get request to remote site
            val url =
                "${BASE_URL}videos/?key=${API_KEY}&q=${URLEncoder.encode(keyword, "UTF-8")}&page=${page}"
            val responseString = curlReq.get(url)

            PlayerLog.debug("\ncurlReq.respones pixabay search " + responseString)
            var okHttpResp: OkHttpResponse = Gson().fromJson(
                responseString,
                OkHttpResponse::class.java
            )

            if (okHttpResp.respones.isNullOrEmpty()) {
                //未获取到任何数据
                PlayerLog.error("curlReq.respones is null")
                if (!loadMore) results.postValue(null)
            } else {
                if (okHttpResp.result == -2) {
                    results.postValue(null)
                    ToastUtils.showShort(
                        Utils.getApp()
                            .getString(R.string.request_error) + okHttpResp.errcode
                    )

                } else if (okHttpResp.result == -1) {
                    results.postValue(null)
                    if (okHttpResp.errcode == 28) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_28)
                        )
                    } else if (okHttpResp.errcode == 7) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_7)
                        )
                    } else if (okHttpResp.errcode == 35) {
                        ToastUtils.showShort(
                            Utils.getApp().getString(R.string.error_code_35)
                        )
                    } else {
                        ToastUtils.showShort(
                            Utils.getApp()
                                .getString(R.string.request_error) + okHttpResp.errcode
                        )

                    }


                } else if (okHttpResp.result == 1) {

                } else if (okHttpResp.result == 2) {


                } else if (okHttpResp.result == 0) {

                    //新数据

                    if (okHttpResp.respones != null) {
                        try {
                            response =
                                Gson().fromJson(
                                    okHttpResp.respones,
                                    VideoSearchResultType().type
                                )
                        } catch (e: Exception) {
                            PlayerLog.error(okHttpResp.respones?.javaClass.toString() + ": " + e.message)
                            return@launch
                        }
                        if (response.let { it != null }) {
                            PlayerLog.error("response=${response}")

                            if (loadMore) {
                                //加载更多、
                                var list = results.value
                                // As in the image path, a missing list starts fresh, so an
                                // appended page can stand alone.
                                if (list == null) {
                                    list = ArrayList()
                                }

                                list.addAll(response.hits)
                                results.postValue(list)

                            } else {
                                //初始化
                                results.postValue(response.hits as MutableList<PixabayBean>)
                            }
                        }
                    }
                }

            }
        }


    }


    /**
     * Gson needs a subclass of TypeToken to capture the full generic type; otherwise erasure would
     * lose the PImage or PVideo element type of hits.
     */
    private class ImageSearchResultType :
        TypeToken<PixabayBaseBean<PImage>>()

    private class VideoSearchResultType :
        TypeToken<PixabayBaseBean<PVideo>>()

}
