package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import em.a_2
import em.b_2

class PermissionHelper(var activity: Activity) {
    fun hasPermissions(permissions: Array<String>): Boolean {
        // An empty array counts as granted.
        if (permissions.size == 0) {
            return true
        }
        for (permission in permissions) {
            // Stops at the first permission that is not held.
            if (!b_2(activity).g(permission)) {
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
        // Reports once responseCount reaches permissions.size. The answer comes from rechecking
        // every permission, not from the grant values received.
        var responseCount = 0
        b_2(activity).o(*permissions).d5 { grant: a_2 ->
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
