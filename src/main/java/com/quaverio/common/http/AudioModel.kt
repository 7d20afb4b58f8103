/*
 * Carries one audio item's metadata and file path, and only the title can be reassigned after
 * construction.
 */
package com.quaverio.common.http

import androidx.annotation.Keep

@Keep
data class AudioModel(
    val id: Long,
    var title: String?,
    val artist: String?,
    val album: String?,
    val duration: Long,
    val path: String,
    val size: Long,
    val dateAdded: Long
)
