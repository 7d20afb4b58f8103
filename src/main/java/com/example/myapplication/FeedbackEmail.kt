/*
 * Holds two feedback email addresses, each with a fixed default value.
 */
package com.example.myapplication

import androidx.annotation.Keep

@Keep
data class FeedbackEmail(
    val emailEN: String = "feedback-en@mail.example",
    val emailCN: String = "feedback-cn@mail.example"
)
