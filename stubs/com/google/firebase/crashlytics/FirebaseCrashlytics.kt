// Stand-in for Firebase Crashlytics (Google's Maven repository only, not on Maven Central): crash
// reporting is a service; this keeps the collection switch the app sets and sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var isCrashlyticsCollectionEnabled = false

    companion object {
        private val shared = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = shared
    }
}
