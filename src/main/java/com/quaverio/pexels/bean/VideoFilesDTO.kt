/*
 * One video file entry: quality, dimensions, link, id, frame rate, file type and size, all
 * nullable and null by default.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
class VideoFilesDTO {

    val quality: String? = null

    val width: Int? = null

    val height: Int? = null

    val link: String? = null

    val id: Int? = null

    val fps: Double? = null

    val file_type: String? = null

    val size: Int? = null
}
