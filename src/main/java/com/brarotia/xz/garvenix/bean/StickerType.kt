/*
 * Enumerates sticker media kinds: a still image, a GIF or a video.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

/**
 * 贴纸类型
 */
@Keep
enum class StickerType{
    STICKER_IMG,
    STICKER_GIF,
    STICKER_VIDEO
}
