package app.network2

import okhttp3.ResponseBody
import yv.s_2
import zv.f_2
import zv.g_2
import zv.j_2
import zv.w_2
import zv.y_2

interface ApiService {

    @g_2
    suspend fun postData(
        @y_2 url: String,
        @j_2 params: Map<String, String>
    ): s_2<Void>

    /**
     * The raw ResponseBody goes back to the caller, who must read and close it.
     */
    @f_2
    @w_2
    suspend fun downloadFile(
        @y_2 url: String,
        @j_2 params: Map<String, String>
    ): s_2<ResponseBody>
}
