/*
 * Pairs a NetworkStatus with an optional message and retry callback. The factory methods return
 * shared instances for states without a message and a new instance for each failure.
 */
package app.network

data class NetworkState(val status: NetworkStatus, val msg: String? = null) {
    /**
     * Declared outside the constructor, so equals and copy ignore it. Setting it on a shared
     * success or running instance affects every holder of that instance.
     */
    var retryAction: (() -> Unit)? = null

    companion object {
        private val successState = NetworkState(NetworkStatus.SUCCESS)
        private val successInitialState = NetworkState(NetworkStatus.SUCCESS_INITIAL)
        private val runningState = NetworkState(NetworkStatus.RUNNING)
        private val runningInitialState = NetworkState(NetworkStatus.RUNNING_INITIAL)

        fun failed(msg: String?) = NetworkState(NetworkStatus.FAILED, msg)
        fun failedInitial(msg: String?) = NetworkState(NetworkStatus.FAILED_INITIAL, msg)
        fun success() = successState
        fun successInitial() = successInitialState
        fun running() = runningState
        fun runningInitial() = runningInitialState

    }

    /**
     * Prints only status and msg.
     */
    override fun toString(): String {
        return "NetworkState(status=$status, msg=$msg)"
    }

}
