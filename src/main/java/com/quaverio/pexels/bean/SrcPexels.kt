/*
 * Holds eight optional size-named URL strings; each is a val starting at null, and no code here
 * assigns one.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
class SrcPexels {

    val small: String? = null

    val landscape: String? = null

    val medium: String? = null

    val tiny: String? = null

    val large2x: String? = null

    val original: String? = null

    val large: String? = null

    val portrait: String? = null
}
