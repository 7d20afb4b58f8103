package com.brarotia.xz.garvenix.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import sticker.StickerNavType
import app.ui2.BaseFragment

/**
 *
 * @param type 类型为标签类型
 * @param path 该标签图标的地址
 * @param isSelect 该标签是否被选中
 * @param fragment 标签类型对应的FG
 */
@Keep
data class StickerNavBean(
    val type: StickerNavType,
    val path: String = "",
    @DrawableRes val resId: Int = -1,
    val assetsFolder: String = "",
    var isSelect: Boolean = false,
    val initialSize: InitSizeType = InitSizeType.SIZE_STANDARD,
    val fragment: BaseFragment?
)
