/*
 * Bundles an Update and a FeedbackEmail, each defaulting to a freshly built default instance.
 */
package com.example.myapplication

import androidx.annotation.Keep

@Keep
data class AppConfig(
    val update: Update = Update(),
    val feedbackEmail: FeedbackEmail = FeedbackEmail()
)
