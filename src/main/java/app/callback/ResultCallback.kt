/*
 * Callback contract that hands back a nullable result alongside a nullable error.
 */
package app.callback

interface ResultCallback<T> {
    fun onResult(result: T?, error: Throwable?)



}
