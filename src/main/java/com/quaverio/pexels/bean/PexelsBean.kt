package com.quaverio.pexels.bean

import androidx.annotation.Keep
import app.media.MediaItem

/**
 * A Pexels search result (photo or video).
 */
@Keep
abstract class PexelsBean : MediaItem {
    abstract fun getTitle(): String
    abstract fun localResorce(): Int
    abstract fun getHeight(): Int
    abstract fun getWidth(): Int
}
