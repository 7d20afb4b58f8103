/*
 * Checks and requests runtime permissions for a ComponentActivity. requestEach wraps the names in
 * a Request, whose subscribe reports at once each permission already granted. It then registers a
 * one-off launcher under a fresh key for the rest and reports each from the system's result.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for runtime permissions and reports each one's answer. */
class PermissionRequester(private val activity: ComponentActivity) {

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestEach(vararg permissions: String) = Request(permissions)

    inner class Request(private val permissions: Array<out String>) {
        /** Granted ones are reported at once; the rest after the system asks the user. */
        fun subscribe(onEach: (PermissionResult) -> Unit) {
            val asked = permissions.filter { !isGranted(it) }
            permissions.filter { isGranted(it) }.forEach { onEach(PermissionResult(it, true)) }
            // When everything is already granted, no launcher is registered and nothing more is
            // reported.
            if (asked.isEmpty()) return
            // Registering without a lifecycle owner works at any time but must be undone by hand,
            // which the callback does; nanoTime keeps the keys of separate requests apart.
            val key = "permission_" + System.nanoTime()
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                // A permission missing from the result map, as after a cancelled request, counts
                // as denied because its entry is null.
                asked.forEach { onEach(PermissionResult(it, result[it] == true)) }
            }
            launcher.launch(asked.toTypedArray())
        }
    }
}
