/*
 * Lists the asset entries in a folder under sticker/ and publishes one StickerBean per entry
 * through stickers, on the main dispatcher. Each bean stores a path relative to sticker/, so
 * folder emoji and file a.png give emoji/a.png, along with the folder name.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class LocalStickerViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val ASSET_STICKER_PATH: String = "file:///android_asset/sticker/"
    }

    val stickers = MutableLiveData<List<StickerBean>>()

    fun loadAssetStickers(assetsFolder: String) {
        viewModelScope.launch(Dispatchers.Main) {
            stickers.value = listStickers(assetsFolder)
        }
    }

    private fun listStickers(assetsFolder: String): List<StickerBean> {

        val list = ArrayList<StickerBean>()

        // A null result is treated as no stickers, so stickers is then set to an empty list rather
        // than left unchanged.
        val staticStickerList = getApplication<Application>().assets.list("sticker/$assetsFolder")

        if (staticStickerList != null) {
            for (sticker in staticStickerList) {
                list.add(
                    StickerBean(
                        PathType.STICKER_ASSETS,
                        StickerType.STICKER_IMG,
                        InitSizeType.SIZE_MINI,
                        assetsFolder + File.separator + sticker,
                        assetsFolder = assetsFolder
                    )
                )
            }
        }

        return list
    }
}
