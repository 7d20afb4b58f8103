// Stand-in for Firebase's FirebaseApp (Google's Maven repository only, not on Maven Central): crash
// reporting is a service; this keeps the app context the app initialises it with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            app ?: FirebaseApp(context.applicationContext).also { app = it }
    }
}
