// Stand-in for EasyHttp's EasyConfig (not on Maven Central): keeps the client and settings the app
// gives it; downloads use the client.
package com.hjq.http

import com.hjq.http.config.IRequestHandler
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.config.IRequestServer
import okhttp3.OkHttpClient

class EasyConfig private constructor(val client: OkHttpClient) {
    var server: IRequestServer? = null
    var handler: IRequestHandler? = null
    var interceptor: IRequestInterceptor? = null
    var retryCount = 0
    var retryTime = 0L

    fun setServer(s: IRequestServer) = apply { server = s }
    fun setHandler(h: IRequestHandler) = apply { handler = h }
    fun setInterceptor(i: IRequestInterceptor) = apply { interceptor = i }
    fun setRetryCount(n: Int) = apply { retryCount = n }
    fun setRetryTime(ms: Long) = apply { retryTime = ms }
    fun into() { instance = this }

    companion object {
        @JvmStatic
        var instance: EasyConfig? = null
            private set

        @JvmStatic
        fun with(client: OkHttpClient) = EasyConfig(client)
    }
}
