// Stand-in for Huawei account kit's AccountAuthParams / AccountAuthParamsHelper (not on Maven Central):
// the scopes the app asks for.
package com.huawei.hms.support.account.request

class AccountAuthParams(val email: Boolean = false) {
    companion object {
        @JvmField val DEFAULT_AUTH_REQUEST_PARAM = AccountAuthParams()
    }
}

class AccountAuthParamsHelper(private var params: AccountAuthParams) {
    fun setEmail() = apply { params = AccountAuthParams(email = true) }
    fun createParams() = params
}
