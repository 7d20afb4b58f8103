/*
 * Mirrors Small: url, thumbnail, width, height and size for one rendition.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class Tiny(val url: String, val width: Int, val height: Int, val size: Int, val thumbnail: String)
