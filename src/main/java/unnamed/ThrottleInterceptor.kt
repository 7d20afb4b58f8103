/*
 * Slows down HTTP response downloads by wrapping each response body so that reads block until the
 * average rate since the body was created falls to maxBytesPerSecond. The interceptor swaps in the
 * wrapping body, and every read on its source first sleeps for however long computeDelay requires.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class ThrottleInterceptor(private val maxBytesPerSecond: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Responses without a body are passed through untouched.
        val body = response.body ?: return response
        return response.newBuilder()
            .body(ThrottledResponseBody(body, maxBytesPerSecond))
            .build()
    }

    class ThrottledResponseBody(
        private val originalBody: ResponseBody,
        private val maxBytesPerSecond: Long,
    ) : ResponseBody() {
        override fun contentLength(): Long = originalBody.contentLength()
        override fun contentType(): MediaType? = originalBody.contentType()

        /**
         * The clock starts when the wrapper is built, so time spent before the first read counts
         * toward the allowance.
         */
        private val startTimeMillis = System.currentTimeMillis()
        private var bytesRead = 0L

        override fun source(): BufferedSource {
            val originalSource = originalBody.source()
            return object : ForwardingSource(originalSource) {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // throttle
                    val delay = computeDelay()
                    // Thread.sleep blocks whichever thread is reading the body.
                    if (delay > 0) Thread.sleep(delay)

                    val read = super.read(sink, byteCount)
                    // End of stream (-1) is not added to the count.
                    if (read != -1L) bytesRead += read
                    return read
                }
            }.buffer()
        }

        private fun computeDelay(): Long {
            val elapsed = System.currentTimeMillis() - startTimeMillis
            val expectedBytes = bytesRead
            // The delay uses bytes already read, so each read is paid for before the next one. For
            // example, at 1000 bytes/s with 3000 bytes read after 1000 ms, allowedTime is 3000 and
            // the next read sleeps 2000 ms.
            val allowedTime = expectedBytes * 1000 / maxBytesPerSecond
            return (allowedTime - elapsed).coerceAtLeast(0)
        }
    }

}
