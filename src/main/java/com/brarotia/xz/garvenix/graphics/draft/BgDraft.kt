/*
 * Draft subclass that adds only its simple class name, kept as a serialized field.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

@Keep
class BgDraft : ObjectDraft() {

    companion object {
        private const val serialVersionUID = 1L
    }

    var className = BgDraft::class.java.simpleName
}
