/*
 * Entry with url, width, height, size and thumbnail; @Keep preserves these names.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class Large (

    val url: String,
    val width: Int,
    val height: Int,
    val size: Int,
    val thumbnail: String
)
