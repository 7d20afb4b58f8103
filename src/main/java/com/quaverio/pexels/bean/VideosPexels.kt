/*
 * Video record whose fields all start null; its PexelsBean overrides turn missing values into
 * fallbacks and select the video item layout.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep
import com.quaverio.pexels.PexelsRes

@Keep
class VideosPexels : PexelsBean() {

    val avgColor: Any? = null

    val fullRes: Any? = null

    val tags: List<*>? = null

    val duration: Int? = null

    val height: Int? = null

    val url: String? = null

    val image: String? = null

    val id: Int? = null

    val user: UserDTO? = null

    val video_files: List<VideoFilesDTO>? = null

    val video_pictures: List<VideoPicturesDTO>? = null

    val width: Int? = null
    /**
     * A missing image yields an empty string rather than null.
     */
    override fun getThumb(): String = image ?: ""

    override fun getTitle(): String = ""

    override fun localResorce(): Int = PexelsRes.Layout.videoItem

    /**
     * A null height yields -1, as getWidth does for width, so a negative value means the dimension
     * is unknown.
     */
    override fun getHeight(): Int = height ?: -1

    override fun getWidth(): Int = width ?: -1
}
