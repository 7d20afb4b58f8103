/*
 * A mutable response holder whose fields are all nullable and default to null, so it can be built
 * empty.
 */
package com.quaverio.common.http

import androidx.annotation.Keep

@Keep
data class OkHttpResponse(
    var errcode: Int? = null,
    var persent: Float? = null,
    var respones: String? = null,
    var result: Int? = null,
    var seq: Int? = null,
    var url: String? = null
)
