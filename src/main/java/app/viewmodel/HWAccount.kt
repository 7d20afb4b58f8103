/*
 * Mutable holder for an account's name, photo URI string, email, openid and unionid.
 */
package app.viewmodel

data class HWAccount(
    var name: String,
    var photoUriString: String,
    var email: String,
    var openid: String,
    var unionid: String
)
