/*
 * Declares a final subclass of CoroutineIntrinsics that adds and overrides nothing.
 */
package app.coroutine

class CoroutineIntrinsicsUtil : CoroutineIntrinsics() {
}
