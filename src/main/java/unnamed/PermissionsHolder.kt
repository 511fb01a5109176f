/*
 * Wraps a PermissionsManager and exposes it as a read-only property.
 */
package unnamed

class PermissionsHolder(
    val permissionsService: PermissionsManager
)
