package com.quaverio.pexels.bean

import androidx.annotation.Keep

/**
 * A Pexels search page: photos for a photo search, videos for a video search.
 */
@Keep
data class PexelsBaseBean<T>(val page: Int, val photos: List<T>?, val videos: List<T>?)
