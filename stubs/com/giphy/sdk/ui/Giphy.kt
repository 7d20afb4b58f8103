// Stand-in for the Giphy SDK's com.giphy.sdk.ui.Giphy (not on Maven Central): keeps the API key the app
// configures it with.
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    var apiKey: String? = null
        private set

    @JvmStatic
    fun configure(context: Context, apiKey: String, verificationMode: Boolean = false) {
        this.apiKey = apiKey
    }
}
