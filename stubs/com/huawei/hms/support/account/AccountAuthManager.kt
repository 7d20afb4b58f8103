// Stand-in for Huawei account kit's AccountAuthManager (not on Maven Central): makes the service and reads
// the sign-in screen's result intent (the account's fields as extras; none means cancelled, status 2012).
package com.huawei.hms.support.account

import android.app.Activity
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService

object AccountAuthManager {
    @JvmStatic
    fun getService(activity: Activity, params: AccountAuthParams?) = AccountAuthService(params)

    @JvmStatic
    fun parseAuthResultFromIntent(data: Intent?): Task<AuthAccount> {
        val openId = data?.getStringExtra("openId") ?: return Task.failure(ApiException(2012))
        fun s(k: String) = data.getStringExtra(k) ?: ""
        return Task.success(AuthAccount(s("displayName"), s("avatarUri"), s("email"), openId, s("unionId")))
    }
}
