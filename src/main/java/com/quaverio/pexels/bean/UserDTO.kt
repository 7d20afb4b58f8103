/*
 * Nullable id, name and url for a user, all defaulting to null.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
class UserDTO {

    val id: Int? = null

    val name: String? = null

    val url: String? = null
}
