/*
 * Immutable record of one rendition's url, thumbnail, width, height and size.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class Small(val url: String, val width: Int, val height: Int, val size: Int, val thumbnail: String)
