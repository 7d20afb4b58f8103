/*
 * Pairs a mutable URL with a name and an integer icon value.
 */
package com.quaverio.pexels

import androidx.annotation.Keep

@Keep
data class UrlData(var url: String, var name: String, var icon: Int)
