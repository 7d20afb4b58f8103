package app.context

import android.content.Context
import androidx.activity.contextaware.ContextAware
import androidx.activity.contextaware.OnContextAvailableListener
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs [onContextAvailable] immediately if the context is already available, or suspends until
 * the context becomes available and then runs [onContextAvailable].
 */
suspend inline fun <R> ContextAware.withContextAvailable(
    crossinline onContextAvailable: (Context) -> R
): R {
    // When a context is already there, the block runs at once without suspending or registering a
    // listener.
    val available = peekAvailableContext()
    if (available != null) return onContextAvailable(available)
    return suspendCancellableCoroutine { cont ->
        val listener = object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                // runCatching passes an exception thrown by the block to the suspended caller.
                cont.resumeWith(runCatching { onContextAvailable(context) })
            }
        }
        addOnContextAvailableListener(listener)
        // Cancelling the wait removes the listener, so the block never runs afterwards.
        cont.invokeOnCancellation { removeOnContextAvailableListener(listener) }
    }
}
