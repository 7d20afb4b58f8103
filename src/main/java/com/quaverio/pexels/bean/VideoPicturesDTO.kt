/*
 * One picture entry with a picture string, id and nr, all null by default.
 */
package com.quaverio.pexels.bean

import androidx.annotation.Keep

@Keep
class VideoPicturesDTO {

    val picture: String? = null

    val id: Int? = null

    val nr: Int? = null
}
