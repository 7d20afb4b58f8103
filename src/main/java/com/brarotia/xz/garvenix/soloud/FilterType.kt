/*
 * Gives ten filter kinds fixed Int codes 0 through 9, kept private and read only through getter
 * functions. The codes travel as plain Ints, for example in SoLoudFilter.filter, so nothing checks
 * that an Int is one of these ten.
 */
package com.brarotia.xz.garvenix.soloud

import androidx.annotation.Keep

@Keep
object FilterType {
    /**
     * Renumbering these changes what already stored Ints mean.
     */
    private const val BiquadResonant = 0
    private const val Eq = 1
    private const val Echo = 2
    private const val Lofi = 3
    private const val Flanger = 4
    private const val Bassboost = 5
    private const val WaveShaper = 6
    private const val Robotize = 7
    private const val Freeverb = 8
    private const val Pitch = 9

    fun getBiquadResonant(): Int {
        return BiquadResonant
    }

    fun getEq(): Int {
        return Eq
    }

    fun getEcho(): Int {
        return Echo
    }

    fun getLofi(): Int {
        return Lofi
    }

    fun getFlanger(): Int {
        return Flanger
    }

    fun getBassboost(): Int {
        return Bassboost
    }

    fun getWaveShaper(): Int {
        return WaveShaper
    }

    fun getRobotize(): Int {
        return Robotize
    }

    fun getFreeverb(): Int {
        return Freeverb
    }

    fun getPitch(): Int {
        return Pitch
    }
}
