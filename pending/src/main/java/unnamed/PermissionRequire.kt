/*
 * Permission request holding the permission list, a one-time flag and its own dialog
 * configuration.
 */
package unnamed

data class PermissionRequire(
    val permissions: List<*>,
    val requireForOneTime: Boolean,
) {
    /**
     * This is declared in the body, so equals, hashCode and copy ignore it, and each instance
     * builds a new node.
     */
    val dialogConfig =
        Node(18, false).apply {
            sourceOrCallback = IconSupplier(8)
            onSuccessCallback = IconSupplier(9)
            onFailureCallback = IconSupplier(10)
        }
}
