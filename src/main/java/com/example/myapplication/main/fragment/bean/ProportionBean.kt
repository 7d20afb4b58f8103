/*
 * Pairs a name with integer w and h values, all mutable.
 */
package com.example.myapplication.main.fragment.bean

import androidx.annotation.Keep

@Keep
data class ProportionBean(var name: String, var w: Int, var h: Int)
