package unnamed

/** Permissions to ask for at once; [optional] ones may be refused without stopping the caller. */
data class PermissionRequest(val permissions: List<String>, val optional: Boolean)
