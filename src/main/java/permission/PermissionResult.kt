package permission

/** One permission's answer. */
data class PermissionResult(val name: String, val granted: Boolean)
