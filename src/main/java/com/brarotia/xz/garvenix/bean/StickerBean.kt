package com.brarotia.xz.garvenix.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * 贴纸数据
 * @param pathType 该贴纸的路径来源
 * @param stickerType 贴纸类型
 * @param initialSize 贴纸初始大小
 * @param path 贴纸来自文件地址 assets下的绝对地址
 * @param resId 贴纸来自res文件夹
 * @param assetsFolder asset文件夹名
 */
@Keep
data class StickerBean(
    val pathType: PathType,
    val stickerType: StickerType,
    val initialSize: InitSizeType,
    val path: String = "",
    @DrawableRes val resId: Int = -1,
    val assetsFolder: String = ""
)
