/*
 * Builds the list of sticker source tabs and publishes it through LiveData. loadNavData builds the
 * entries on the IO dispatcher. Each entry pairs a StickerNavType with an icon or asset path and
 * its own fragment. When the country code is "CN", the TYPE_GIPHY entry is dropped before the list
 * is posted. Callers observe navLiveData and can then call indexOf. indexOf only finds entries
 * once the posted list has been delivered on the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import sticker.StickerNavType
import app.sticker.GiphyFragment
import app.sticker.StickerMaterialFragment
import app.sticker.StickerMaterialFragment2
import app.text.StickerFragment
import app.ui.common.AppConfig
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.StickerNavBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class StickerViewModel(application: Application) : AndroidViewModel(application){


    /**
     * Holds null until the first list from loadNavData is delivered.
     */
    private val navData = MutableLiveData<List<StickerNavBean>>()
    companion object{
        const val BASE_URL = "file:///android_asset/sticker/"
    }

    /**
     * Returns the mutable object itself, not a read-only LiveData view.
     */
    val navLiveData: MutableLiveData<List<StickerNavBean>>
        get() = navData

    override fun onCleared() {
        super.onCleared()
    }

    fun loadNavData(){
        viewModelScope.launch(Dispatchers.IO) {
            // Each call creates new fragment instances. The insertion order sets tab indices, for
            // example TYPE_PIXABAY 0 and TYPE_ASSETS "emoji" 3, or 2 once TYPE_GIPHY is removed.
            val list = mutableListOf<StickerNavBean>().apply {
                add(StickerNavBean(StickerNavType.TYPE_PIXABAY, resId = R.drawable.pexels_white, fragment = StickerMaterialFragment()))
                add(StickerNavBean(StickerNavType.TYPE_PEXELS, resId = R.drawable.ic_favicon, fragment = StickerMaterialFragment2()))
                add(StickerNavBean(StickerNavType.TYPE_GIPHY, resId = R.drawable.ic_giphy, fragment = GiphyFragment()))
                // For these asset entries, the path starts with the same folder string that is
                // passed to StickerFragment.
                add(
                    StickerNavBean(
                    StickerNavType.TYPE_ASSETS,
                    "emoji/jhk-1706516583344_(1).webp",
                    0,
                    "emoji",
                    false,
                    InitSizeType.SIZE_MINI,
                    StickerFragment("emoji")
                ))
                add(StickerNavBean(
                    StickerNavType.TYPE_ASSETS,
                    "emoji2/adult_1f9d1.webp",
                    0,
                    "emoji2",
                    false,
                    InitSizeType.SIZE_MINI,
                    StickerFragment("emoji2")
                ))
            }
            // Giphy is not offered in China
            if(AppConfig.country.equals("CN",true)){
                // equals with ignoreCase also matches "cn". The remaining entries keep their
                // relative order.
                list.removeIf { it.type == StickerNavType.TYPE_GIPHY }
            }
            // postValue is needed off the main thread. If two loads post before delivery, only the
            // last list reaches observers.
            navData.postValue(list)
        }
    }
    /**
     * Scans the currently delivered list with == and returns the first matching index. It returns
     * -1 when there is no match or no list has arrived yet.
     */
    fun indexOf(s:StickerNavBean):Int{
        navData.value?.let {
            for(i in it.indices){
                if(it[i]==s){
                    return i
                }
            }
        }
        return -1
    }

}
