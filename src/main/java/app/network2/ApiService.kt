/*
 * Declares two Retrofit calls, each taking a full URL and request headers: a HEAD request with no
 * body, and a GET whose body is streamed rather than read into memory at once.
 */
package app.network2

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @HEAD
    suspend fun postData(
        @Url url: String,
        @HeaderMap params: Map<String, String>
    ): Response<Void>

    @GET
    @Streaming
    suspend fun downloadFile(
        @Url url: String,
        @HeaderMap params: Map<String, String>
    ): Response<ResponseBody>
}
