/*
 * Hashes text with SHA-256, Base64-encodes the digest and keeps only its lowercased letters; it
 * also reads string resources through the application context.
 */
package app.util2

import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.security.MessageDigest
import java.util.Locale

private fun sha256(text: String): String {

    val md = MessageDigest.getInstance("SHA-256")

    val str: ByteArray = md.digest(text.toByteArray())
    val data = Base64.encodeToString(str,Base64.NO_CLOSE)
    return data.trim()
}

fun String.sha256Letters():String{
    // Non-letters are dropped after lowercasing, so digits, '+', '/', '=' and whitespace vanish:
    // 'Qa9+/Z=' becomes 'qaz'.
    return sha256(this).trim().lowercase(Locale.getDefault()).replace("[^A-Za-z]".toRegex(),"")
}

/** The form callers use: HashUtils.sha256Letters(text). */
object HashUtils {
    fun sha256Letters(text: String) = text.sha256Letters()
}

fun getStringRes(id:Int): String {
    return Utils.getApp().getString(id)
}
