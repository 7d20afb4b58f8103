/*
 * Holds app-wide defaults in one singleton: a palette of solid-color backgrounds, font file names,
 * effect names, and flags for enabled state, visibility and locale. Every list is a mutable
 * ArrayList and every flag is a var, so a change made by any caller is seen by all others.
 */
package app.ui.common

import com.quaverio.common.bean.BackgroundBean
import background.BackgroundType

object AppConfig {
    /**
     * Each entry is a COLOR type with an #AARRGGBB string. The leading FF is full alpha, so every
     * swatch is opaque; for example, "#FF000000" is opaque black.
     */
    val backgrounds = arrayListOf(
        BackgroundBean(BackgroundType.COLOR, "#FFFFFFFF"),
        BackgroundBean(BackgroundType.COLOR, "#FF000000"),
        BackgroundBean(BackgroundType.COLOR, "#FFF44336"),
        BackgroundBean(BackgroundType.COLOR, "#FFE91E63"),
        BackgroundBean(BackgroundType.COLOR, "#FFFF2C93"),
        BackgroundBean(BackgroundType.COLOR, "#FF9C27B0"),
        BackgroundBean(BackgroundType.COLOR, "#FF673AB7"),
        BackgroundBean(BackgroundType.COLOR, "#FF3F51B5"),
        BackgroundBean(BackgroundType.COLOR, "#FF2196F3"),
        BackgroundBean(BackgroundType.COLOR, "#FF03A9F4"),
        BackgroundBean(BackgroundType.COLOR, "#FF00BCD4"),
        BackgroundBean(BackgroundType.COLOR, "#FF009688"),
        BackgroundBean(BackgroundType.COLOR, "#FF4CAF50"),
        BackgroundBean(BackgroundType.COLOR, "#FF8BC34A"),
        BackgroundBean(BackgroundType.COLOR, "#FFCDDC39"),
        BackgroundBean(BackgroundType.COLOR, "#FFFFEB3B"),
        BackgroundBean(BackgroundType.COLOR, "#FFFFC107"),
        BackgroundBean(BackgroundType.COLOR, "#FFFF9800"),
        BackgroundBean(BackgroundType.COLOR, "#FF795548"),
        BackgroundBean(BackgroundType.COLOR, "#FF607D8B"),
        BackgroundBean(BackgroundType.COLOR, "#FF9E9E9E")
    )
    val fontFiles = arrayListOf(
        "arialbd.ttf","Helvetica.TTF","方正小标宋_GBK.TTF","楷体_GB2312.ttf","思源黑体.otf"
    )
    val effectNames = arrayListOf(
        "单个文字渐变",
        "抖音效果",
        "发光字",
        "描黑边"
    )

    var enabled = true
    var visible = true
    /**
     * Language and country default to a Chinese and China pair; both are plain strings with no
     * check on their values.
     */
    var language ="zh"
    var country = "CN"
}
