/*
 * Describes an update; every field defaults to zero or empty, so no-argument construction works.
 */
package com.example.myapplication

import androidx.annotation.Keep

@Keep
data class Update(
    val versionCode: Int = 0,
    val message: String = "",
    val downloadUrl: String = "",
    val appStoreUrlEN: String = "",
    val appStoreUrlCN: String = "",
)
