/*
 * Wrapper whose data field holds a WYMusic list; @Keep protects it from shrinking.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
data class Data(val data: List<WYMusic>)
