/*
 * Searches an online song API page by page, holds the results in LiveData and plays one track at a
 * time through a single MediaPlayer. search resets the keyword and page, then searchMusic fetches
 * and parses on the IO dispatcher; loadNextPage raises the shared page counter and appends the new
 * results to the list. play swaps the player under a lock and posts the chosen song to
 * currentMusic, which the completion listener clears. checkMusicFile reports whether a track
 * already sits in the settings' music directory, and onCleared releases the player.
 */
package app.download2

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.HttpRequester
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaverio.common.http.OkHttpResponse
import com.quaverio.pexels.R
import com.quaverio.pexels.bean.Data
import com.quaverio.pexels.bean.WYMusic
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineMusicViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * At most one player is held; play releases the previous one before creating the next, and
     * releasePlayer resets this to null.
     */
    private var _player: MediaPlayer? = null
    private val musicList = MutableLiveData<List<WYMusic>>()
    val musicListLiveData: MutableLiveData<List<WYMusic>> get() = musicList

    private val currentMusic = MutableLiveData<WYMusic>()
    val currentMusicLiveData: MutableLiveData<WYMusic> get() = currentMusic

    private var keyword: String = ""
    /**
     * One-based page number: the offset is (page - 1) * 10, so page 3 requests offset 20 with ten
     * results.
     */
    private var page = 1

    private fun searchMusic(
        keyword: String,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val url =
                "https://music.163.com/api/search/get/web?s=${URLEncoder.encode(keyword, "UTF-8")}&type=1&limit=10&offset=${(page - 1) * 10}"
            // The keyword is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the
            // query string.
            val res = HttpRequester().get(url)
            PlayerLog.debug("\ncurlReq.respones music.example $res")

            val response = Gson().fromJson(res, OkHttpResponse::class.java)
            // An empty body only logs; result codes other than -2, -1 and 0 also fall through with
            // no action.
            if (response.respones.isNullOrEmpty()) {
                PlayerLog.error("curlReq.respones is null")
            } else {
                when (response.result) {
                    -2 -> {
                        ToastUtils.showShort(Utils.getApp().getString(common.R.string.request_failed_code) + response.errcode)
                    }

                    -1 -> {
                        // Each listed errcode gets its own message; any other code falls back to
                        // the generic failure text with the code appended.
                        when (response.errcode) {
                            28 -> {
                                ToastUtils.showShort(Utils.getApp().getString(common.R.string.request_timeout))
                            }

                            7 -> {
                                ToastUtils.showShort(Utils.getApp().getString(common.R.string.connect_failed))
                            }

                            35 -> {
                                ToastUtils.showShort(Utils.getApp().getString(common.R.string.ssl_connect_failed))
                            }

                            else -> {
                                ToastUtils.showShort(Utils.getApp().getString(common.R.string.request_failed_code) + response.errcode)
                            }
                        }
                    }

                    0 -> {
                        val respones = response.respones
                        PlayerLog.error("11 response=$respones")
                        // A parse failure yields null data, which the branch below treats like an
                        // empty result.
                        val data: Data? = try {
                            respones?.let {
                                Gson().fromJson(it, object : TypeToken<Data>() {}.type)
                            }
                        } catch (e: Exception) {
                            PlayerLog.error("${respones?.javaClass}: ${e.message}")
                            null
                        }
                        PlayerLog.error("12 response=${data?.data?.size}")
                        data?.data?.forEach { music ->
                            PlayerLog.error("13 response title=${music.title} author=${music.author} url=${music.url}")
                        }
                        // Only songs with a non-empty url are kept, since play uses the url as the
                        // player's data source.
                        val playable = data?.data?.filter { !it.url.isNullOrEmpty() }
                        playable?.let { music ->
                            if (music.isNotEmpty()) {
                                if (isLoadMore) {
                                    val list =
                                        (musicList.value as? MutableList<WYMusic>) ?: ArrayList()
                                    list.addAll(music)
                                    musicList.postValue(list)
                                } else {
                                    musicList.postValue(music)
                                }
                            } else {
                                // An empty page during load-more leaves the list as it was; a
                                // fresh search with nothing playable posts null to clear it.
                                if (!isLoadMore) {
                                    musicList.postValue(null)
                                }
                            }
                            // Ends the coroutine, so the run block below only handles the case
                            // where no data was parsed.
                            return@launch
                        } ?: run {
                            if (!isLoadMore) {
                                musicList.postValue(null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops only a playing player before releasing it; exceptions are printed and not rethrown.
     */
    fun releasePlayer() {
        try {
            _player?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
            _player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        musicList.value = null
        releasePlayer()
    }

    fun checkMusicFile(music: WYMusic, function: (Boolean, String) -> Unit) {
        PlayerLog.error("0 checkMusicFile url=${music.url}")
        viewModelScope.launch(Dispatchers.IO) {
            // A null url passes this check, because only an empty string compares true here.
            if (music.url?.isEmpty() == true) {
                ToastUtils.showShort(R.string.music_url_empty)
                return@launch
            }
            // Only existence decides the callback, on the main thread: true if present, otherwise
            // false; both with the absolute path the file has or would use.
            val file = File(SettingsStore.musicDir, musicFileName(music))
            withContext(Dispatchers.Main) {
                function(file.exists(), file.absolutePath)
            }
        }
    }

    /**
     * Slashes, backslashes and NUL are replaced so the name stays a single file; title "A/B" with
     * songid 5 gives "A_B_5.mp3".
     */
    private fun musicFileName(music: WYMusic): String =
        "${music.title}_${music.songid}.mp3"
            .replace('/', '_')
            .replace('\\', '_')
            .replace('\u0000', '_')

    fun loadNextPage() {
        // The page is raised before the request, so the first load-more after search fetches page
        // 2 at offset 10.
        page++
        searchMusic(keyword, true)
    }

    fun play(music: WYMusic) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Locking the view model stops two play calls from interleaving release and
                // creation; prepare blocks, hence the IO dispatcher.
                synchronized(this@OnlineMusicViewModel) {
                    releasePlayer()
                    _player = MediaPlayer()
                    _player?.apply {
                        setDataSource(music.url)
                        prepare()
                        start()
                        setOnCompletionListener {
                            currentMusic.postValue(null)
                        }
                    }
                }
                // currentMusic is posted 2.5 seconds after start; on failure the song is still
                // posted after the toast.
                delay(2500)
                currentMusic.postValue(music)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(getString2(R.string.play_failed) + "\n" + e.message)
                currentMusic.postValue(music)
            }
        }
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // Resetting to page 1 makes the request start at offset 0 and replace the list instead of
        // appending.
        page = 1
        searchMusic(keyword)
    }

}
