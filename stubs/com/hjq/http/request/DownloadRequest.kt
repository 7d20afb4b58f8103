// Stand-in for EasyHttp's DownloadRequest (not on Maven Central): streams the URL into the file over
// OkHttp on a background thread (resuming with a Range header when asked), reports progress and results on the main thread as EasyHttp does, and is
// cancelled by stop() or when the owner is destroyed.
package com.hjq.http.request

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpMethod
import com.hjq.http.model.HttpParams
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Streams a download over the configured OkHttp client on its own thread and posts start,
 * progress, result and end to the main thread. It is cancelled by stop() or when the owner is
 * destroyed. The base request here carries only that owner.
 */
open class HttpRequest<T>(val owner: LifecycleOwner)

class DownloadRequest(owner: LifecycleOwner) : HttpRequest<DownloadRequest>(owner) {
    private var method = HttpMethod.GET
    private lateinit var file: File
    private lateinit var url: String
    private var resumable = false
    private var listener: OnDownloadListener? = null
    @Volatile private var call: Call? = null
    private val main = Handler(Looper.getMainLooper())

    fun method(m: HttpMethod) = apply { method = m }
    fun file(f: File) = apply { file = f }
    fun url(u: String) = apply { url = u }
    fun resumableTransfer(b: Boolean) = apply { resumable = b }
    fun listener(l: OnDownloadListener) = apply { listener = l }

    fun stop() { call?.cancel() }

    fun start(): DownloadRequest {
        main.post {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) stop() })
        }
        Thread { run() }.start()
        return this
    }

    private fun run() {
        val l = listener
        main.post { l?.onDownloadStart(file) }
        try {
            val config = EasyConfig.instance
            val client = config?.client ?: OkHttpClient()
            val headers = HttpHeaders()
            config?.interceptor?.interceptArguments(this, HttpParams(), headers)
            val builder = Request.Builder().url(url).method(method.name, null)
            headers.forEach { (k, v) -> builder.header(k, v) }
            val start = if (resumable && file.exists()) file.length() else 0L
            if (start > 0) builder.header("Range", "bytes=$start-")
            call = client.newCall(builder.build())
            // This makes one attempt only. EasyConfig's retryCount and retryTime are never read
            // here, whereas EasyHttp retries a failed request by those settings.
            call!!.execute().use { resp ->
                if (!resp.isSuccessful) throw IOException("HTTP " + resp.code)
                val append = start > 0 && resp.code == 206
                val body = resp.body!!
                val total = body.contentLength().let { if (it > 0) it + (if (append) start else 0) else -1 }
                var done = if (append) start else 0L
                file.parentFile?.mkdirs()
                FileOutputStream(file, append).use { out ->
                    val buf = ByteArray(8192)
                    val input = body.byteStream()
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        if (total > 0) (done * 100 / total).toInt().let { p -> main.post { l?.onDownloadProgressChange(file, p) } }
                    }
                }
            }
            main.post { l?.onDownloadSuccess(file) }
        } catch (e: Throwable) {
            main.post { l?.onDownloadFail(file, e) }
        }
        main.post { l?.onDownloadEnd(file) }
    }
}
