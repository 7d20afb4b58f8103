/*
 * Enumerates load states, each with an _INITIAL variant.
 */
package app.network

/**
 * 网络状态枚举
 */
enum class NetworkStatus {
    RUNNING,
    RUNNING_INITIAL,
    SUCCESS,
    SUCCESS_INITIAL,
    FAILED,
    FAILED_INITIAL;
}
