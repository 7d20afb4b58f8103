/*
 * Pairs an AdjustType with a drawable resource id, a name and a mutable float value.
 */
package com.example.myapplication.main.fragment.bean

import app.adjust.AdjustType
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class AdjustBean(
    var type: AdjustType,
    @DrawableRes var resId: Int,
    var name: String,
    var value: Float,
)
