/*
 * Mutable holder pairing a ClickType with a drawable icon resource and a button label.
 */
package com.example.myapplication.widgets.bean

import androidx.annotation.Keep

import androidx.annotation.DrawableRes

@Keep
data class MainButtonBean(
    var clickType: ClickType,
    @DrawableRes var icon: Int,
    var name: String)
