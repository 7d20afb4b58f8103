/*
 * Checks runtime permissions through PermissionRequester and requests a set of them, reporting one
 * combined yes or no.
 */
package app.util2

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import permission.PermissionRequester
import permission.PermissionResult

class PermissionHelper(var activity: ComponentActivity) {
    fun hasPermissions(permissions: Array<String>): Boolean {
        // An empty array counts as granted; otherwise the first permission not granted returns
        // false.
        if (permissions.size == 0) {
            return true
        }
        for (permission in permissions) {
            if (!PermissionRequester(activity).isGranted(permission)) {
                return false
            }
        }
        return true
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(
        permissions: Array<String>,
        onPermissionsResult: (hasPermission: Boolean) -> Unit
    ) {
        var responseCount = 0
        // The callback waits until as many results as permissions have arrived, then ignores them
        // and rechecks every permission, so the answer is true only if all are granted.
        PermissionRequester(activity).requestEach(*permissions).subscribe { grant: PermissionResult ->
            if (++responseCount >= permissions.size) {
                onPermissionsResult(
                    PermissionHelper(activity).hasPermissions(
                        permissions
                    )
                )
            }
        }
    }
}
