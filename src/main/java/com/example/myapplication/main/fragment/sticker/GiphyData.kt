package com.example.myapplication.main.fragment.sticker

import androidx.annotation.Keep
import com.brarotia.xz.garvenix.bean.StickerBean

/**
 * A downloaded sticker of an online tab; isHint flashes it once when shown.
 */
@Keep
data class GiphyData(val sticker: StickerBean, var isHint: Boolean = false)
