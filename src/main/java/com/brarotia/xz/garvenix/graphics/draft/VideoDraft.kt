/*
 * Video part of a draft, with an optional nested AudioDraft and a nullable reverso flag that stays
 * null until it is set.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

@Keep
class VideoDraft : ObjectDraft() {

    companion object {
        private const val serialVersionUID = 1L
    }

    var className = VideoDraft::class.java.simpleName

    var audioDraft: AudioDraft? = null
    var reverso: Boolean? = null

}
