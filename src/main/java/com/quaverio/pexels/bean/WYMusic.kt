/*
 * Song record whose identity and display fields are fixed, while path and isPlay can change;
 * isPlay starts true.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class WYMusic(
    val songid: String? = null,
    val title: String? = null,
    val author: String? = null,
    val pic: String? = null,
    val url: String? = null,
    var path: String? = null,//下载的网易云歌曲的目录地址
    var isPlay: Boolean = true
)
