/*
 * Draft subclass that adds only its simple class name; VideoProjectDraft.addGif creates these.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

@Keep
class GifDraft : ObjectDraft() {

    companion object {
        private const val serialVersionUID = 1L
    }

    var className = GifDraft::class.java.simpleName
}
