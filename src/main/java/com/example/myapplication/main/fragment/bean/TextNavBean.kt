/*
 * Holds a name, an integer type and a selection flag that starts false.
 */
package com.example.myapplication.main.fragment.bean

import androidx.annotation.Keep

@Keep
data class TextNavBean(
    var name: String,
    var type: Int,
    var isSelect: Boolean = false
)
