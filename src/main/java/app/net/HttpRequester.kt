package app.net

import com.google.gson.Gson
import com.quaverio.common.http.OkHttpResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

/**
 * The one HTTP door of the online searches: a GET answered as the JSON of an OkHttpResponse.
 * result 0: respones holds the body; -2: the server answered errcode (the HTTP code); -1: the
 * transport failed, errcode 28 timeout, 7 no connection, 35 SSL (libcurl's numbers).
 */
class HttpRequester {

    fun get(url: String, key: String? = null): String {
        val res = OkHttpResponse(url = url)
        try {
            val request = Request.Builder().url(local(url))
            if (key != null) request.header("Authorization", key)
            client.newCall(request.build()).execute().use {
                res.respones = it.body?.string()
                if (it.isSuccessful) res.result = 0 else {
                    res.result = -2
                    res.errcode = it.code
                }
            }
        } catch (e: IOException) {
            res.result = -1
            res.errcode = when (e) {
                is SocketTimeoutException -> 28
                is SSLException -> 35
                else -> 7
            }
        }
        return Gson().toJson(res)
    }

    companion object {
        /** Setting: the address that answers the online services in place of their hosts. */
        const val SERVER_PROPERTY = "online.server"

        private val client = OkHttpClient()

        /** The url with its scheme and host replaced by the server the setting names, if any. */
        @JvmStatic
        fun local(url: String): String {
            val server = System.getProperty(SERVER_PROPERTY) ?: return url
            val u = url.toHttpUrl()
            return server.trimEnd('/') + u.encodedPath + (u.encodedQuery?.let { "?$it" } ?: "")
        }
    }
}
