/*
 * Declares an empty sealed base type whose direct subclasses must share its package and module.
 */
package unnamed

sealed class MarkerBaseType {
}
