/*
 * Audio part of a draft, adding volume, pitch, fade-in and fade-out times and a list of SoLoud
 * filters to the shared ObjectDraft fields.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

import com.brarotia.xz.garvenix.soloud.SoLoudFilter

import java.util.ArrayList

@Keep
class AudioDraft : ObjectDraft() {

    var className = AudioDraft::class.java.simpleName

    var fadeOutTime = -1f
    var fadeInTime = -1f
    var volume = 1f
    var pitch = 1f
    var filterList = ArrayList<SoLoudFilter>()

    companion object {
        private const val serialVersionUID = 1L
    }
}
