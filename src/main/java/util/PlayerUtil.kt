package util

import android.os.Handler

/** Element-wise equality of two lists (same size, equal items in the same order) */
fun <T> List<T>.isListEqual(other: List<T>): Boolean = this == other

/** Ends the handler's thread once the messages already due are handled */
fun releaseHandler(handler: Handler) {
    handler.looper.quitSafely()
}
