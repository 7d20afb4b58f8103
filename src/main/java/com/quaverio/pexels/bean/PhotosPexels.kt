/*
 * Presents a nullable Pexels photo record as a PexelsBean: the medium source as thumbnail, the alt
 * text as title, the item_media layout, and -1 for an absent width or height.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep
import com.quaverio.pexels.PexelsRes

@Keep
class PhotosPexels : PexelsBean() {
    val id: Int? = null
    val width: Int? = null
    val height: Int? = null
    val url: String? = null
    val alt: String? = null
    val src: SrcPexels? = null

    override fun getThumb(): String = src?.medium ?: ""
    override fun getTitle(): String = alt ?: ""
    override fun localResorce(): Int = PexelsRes.Layout.videoItem
    override fun getHeight(): Int = height ?: -1
    override fun getWidth(): Int = width ?: -1
}
