package com.quaverio.pexels

/**
 * The layouts of the Pexels results.
 */
object PexelsRes {
    object Layout {
        val videoItem = R.layout.item_media
    }
}
