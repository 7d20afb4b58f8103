// Stand-in for Huawei account kit's AccountAuthService (not on Maven Central). Sign-in is a Huawei service:
// no HMS Core runs here, so silent sign-in fails as HMS does for a device without a signed-in account
// (status 2002, sign-in required) and the sign-in intent is the account kit's sign-in screen action.
package com.huawei.hms.support.account.service

import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.result.AuthAccount

class AccountAuthService(val params: AccountAuthParams?) {
    fun silentSignIn(): Task<AuthAccount> = Task.failure(ApiException(2002))

    val signInIntent: Intent
        get() = Intent("com.huawei.hms.account.signIn").putExtra("email", params?.email == true)
}
