// Stand-in for EasyHttp's config interfaces (not on Maven Central).
package com.hjq.http.config

import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest

interface IRequestServer {
    fun getHost(): String
}

interface IRequestHandler

interface IRequestInterceptor {
    fun interceptArguments(httpRequest: HttpRequest<*>, params: HttpParams, headers: HttpHeaders) {}
}
