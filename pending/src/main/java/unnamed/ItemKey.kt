/*
 * Wraps ItemKeyData so that equality and hashing follow the wrapped key.
 */
package unnamed

private class ItemKey(val key: ItemKeyData) {
    override fun equals(other: Any?): Boolean = other is ItemKey && key == other.key

    override fun hashCode(): Int = key.hashCode() * 31
}
