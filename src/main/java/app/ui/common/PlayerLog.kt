/*
 * Wraps android.util.Log under one shared tag, with a global enabled switch that silences every
 * call. The extension functions log the receiver string under a tag the caller chooses.
 */
package app.ui.common

import android.util.Log

object PlayerLog {

    val tag = "ProjectPlayer"

    var enabled = true

    fun debug(string: String) {
        if (enabled) {
            Log.d(tag, string)
        }
    }

    fun info(string: String) {
        if (enabled) {
            Log.i(tag, string)
        }
    }

    fun error(string: String) {
        if (enabled) {
            Log.e(tag, string)
        }
    }

    /**
     * These extensions are members of the object, so callers need PlayerLog in scope, for example
     * through an import or with(PlayerLog).
     */
    fun String.debugWithTag(tag: String = PlayerLog.tag) {
        if (enabled) {
            Log.d(tag, this)
        }
    }

    fun String.infoWithTag(tag: String = PlayerLog.tag) {
        if (enabled) {
            Log.i(tag, this)
        }
    }

    fun String.errorWithTag(tag: String = PlayerLog.tag) {
        if (enabled) {
            Log.e(tag, this)
        }
    }
}
