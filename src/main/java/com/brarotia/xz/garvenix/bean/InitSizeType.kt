/*
 * Enumerates four starting-size choices for a sticker, from mini up to max.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

/**
 * 贴纸初始状态下的大小 默认为标准
 */
@Keep
enum class InitSizeType {
    SIZE_DEFAULT,
    SIZE_MINI,
    SIZE_STANDARD,
    SIZE_MAX
}
