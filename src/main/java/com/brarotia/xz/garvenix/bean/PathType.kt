/*
 * Enumerates where sticker content is loaded from: a file, a drawable resource, or assets.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

/**
 * 贴纸路径来源
 */
@Keep
enum class PathType{
    STICKER_FILE,
    STICKER_RES,
    STICKER_ASSETS
}
