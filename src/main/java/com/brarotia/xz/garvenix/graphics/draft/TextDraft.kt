/*
 * Text part of a draft, holding the text string and an optional DrawData from the freefont
 * library.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

import com.lltvcn.freefont.core.data.DrawData

import java.io.Serializable

@Keep
class TextDraft : ObjectDraft(), Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    var className = TextDraft::class.java.simpleName

    var textStr: String? = ""

    var drawData: DrawData? = null

    /**
     * Appends textStr and drawData to the inherited toString, with each label placed directly
     * after the previous value and no separator.
     */
    override fun toString(): String {
        return super.toString() + "textStr:" + textStr + "drawData:" + drawData
    }

}
