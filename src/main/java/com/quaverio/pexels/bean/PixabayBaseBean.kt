/*
 * Generic result page holding two counts and a typed hits list.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class PixabayBaseBean<T>(val total: Int, val totalHits: Int, val hits: List<T>)
