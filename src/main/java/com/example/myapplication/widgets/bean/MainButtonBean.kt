package com.example.myapplication.widgets.bean

import androidx.annotation.Keep

import g.v_2

@Keep
data class MainButtonBean(
    var clickType: ClickType,
    @v_2 var icon: Int,
    var name: String)
