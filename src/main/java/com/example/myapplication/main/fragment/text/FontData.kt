package com.example.myapplication.main.fragment.text

import androidx.annotation.Keep

/** A font of the font list: the file `<name>.<extensionName>` at [path]; the system font has an empty path. */
@Keep
data class FontData(
    var name: String,
    var extensionName: String,
    var path: String,
    var isSelect: Boolean = false,
    var isDel: Boolean = false
)
