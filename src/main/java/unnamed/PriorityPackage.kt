/*
 * Pairs a package name with its priority order, with data-class equality and copying.
 */
package unnamed

data class PriorityPackage(
    val packageName: String,
    val priorityOrder: Int
)
