/*
 * Holds an integer version and a feedback email, each with a default value.
 */
package com.example.myapplication.m

import androidx.annotation.Keep

@Keep
data class AppConfig(
    val version: Int = 225,
    val feedbackEmail: String = "feedback@mail.example"
)
