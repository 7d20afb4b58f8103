/*
 * Holds the stored download-image hint flag and the site list shown for browsing. The flag is read
 * and written on the IO dispatcher, and the read result is handed back on the main thread. Which
 * site list getUrls returns depends on the country code in AppConfig.
 */
package app.download2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.common.AppConfig
import com.quaverio.pexels.R
import com.quaverio.pexels.UrlData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewModel(application: Application) : app.ui2.ResourceViewModel(application) {

    // Reads the stored flag off the main thread and reports on the main thread whether it has been set
    fun getDownloadImgIsHint(function: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing or empty stored string means the flag was never set, so result is true
            // exactly when the hint has not been recorded.
            val result = app.util2.PreferenceUtils.getString(context, R.string.key_download_img_hint).isNullOrEmpty()
            withContext(Dispatchers.Main){
                // Negated so that callers receive true once setDownloadImgIsHint has stored its
                // value.
                function(!result)
            }

        }
    }

    fun setDownloadImgIsHint() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any non-empty value marks the flag as set, because the read side only checks for
            // null or empty.
            app.util2.PreferenceUtils.putString(context, R.string.key_download_img_hint, "1")
        }
    }

    val chineseUrls = mutableListOf(
        UrlData("http://music.2t58.com/", "爱听音乐网", R.drawable.site5),
        UrlData("https://ganjiapp.kuyinxiu.com/", "库音铃声",-1),
        UrlData("https://www.100font.com/", "100font", R.drawable.site4),
        UrlData("https://www.pexels.com/", "pexels", R.drawable.site12),
        UrlData("https://magdeleine.co/", "magdeleine", R.drawable.site6),
        UrlData("https://pixabay.com/", "Pixabay", R.drawable.site13),
        UrlData("https://taira-komori.jpn.org/freesoundcn.html", "小森平免费音效", R.drawable.site11),
        UrlData("https://www.gxt8.cn", "搞笑图吧", R.drawable.photo),
        UrlData("https://mixkit.co/free-stock-music/", "mixkit", R.drawable.site10)

    )

    val globalUrls = mutableListOf(
        UrlData("https://www.pexels.com/", "pexels", R.drawable.site12),
        UrlData("https://magdeleine.co/", "magdeleine", R.drawable.site6),
        UrlData("https://pixabay.com/", "Pixabay", R.drawable.site13),
        UrlData("https://taira-komori.jpn.org/freesoundcn.html", "TK\'S FREE SOUND FX", R.drawable.site11),
        UrlData("https://mixkit.co/free-stock-music/", "mixkit", R.drawable.site10)
    )

    /**
     * The country match ignores case, so "cn" and "CN" both select chineseUrls; any other value,
     * including an empty one, selects globalUrls. The mutable list property itself is returned,
     * not a copy.
     */
    fun getUrls(): List<UrlData> {
        return if (AppConfig.country.equals("CN",true)) {
            chineseUrls
        } else {
            globalUrls
        }
    }


}
