/*
 * Draft subclass that adds only its simple class name; VideoProjectDraft.addImage creates these
 * from file paths.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

@Keep
class ImageDraft : ObjectDraft() {

    companion object {
        private const val serialVersionUID = 1L
    }

    var className = ImageDraft::class.java.simpleName
}
