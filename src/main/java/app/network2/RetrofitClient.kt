/*
 * Builds the ApiService once, lazily, with double-checked locking on a volatile field, and returns
 * that same instance afterwards. The OkHttpClient argument only matters on the first call.
 */
package app.network2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitClient {
    @Volatile
    private var service: ApiService? = null

    fun getService(
        okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .build(),
    ): ApiService {
        if (service == null) {
            synchronized(this) {
                if (service == null) {
                    val retrofit = Retrofit.Builder()
                        .baseUrl("http://localhost/")
                        .client(okHttpClient)
                        .build()

                    service = retrofit.create(ApiService::class.java)
                }
            }
        }
        return service!!
    }
}
