/*
 * Groups four renditions, one per size field, none of them nullable.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class Videos(
    val large: Large,
    val medium: Medium,
    val small: Small,
    val tiny: Tiny
)
