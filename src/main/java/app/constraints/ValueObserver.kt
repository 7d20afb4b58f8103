/*
 * Receives each new value of type T, annotated to run on the main thread.
 */
package app.constraints

import androidx.annotation.MainThread

interface ValueObserver<T> {
    @MainThread
    fun onChanged(newValue: T)
}
