// Stand-in for Huawei account kit's AuthAccount (not on Maven Central): the signed-in account's fields.
package com.huawei.hms.support.account.result

import android.net.Uri

class AuthAccount(
    val displayName: String, val avatarUriString: String, val email: String,
    val openId: String, val unionId: String
) {
    val avatarUri: Uri get() = Uri.parse(avatarUriString)
}
