/*
 * Wraps a string so that equality and hashing depend only on that string.
 */
package unnamed

class OpaqueKey(val key: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpaqueKey) return false
        return key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "OpaqueKey(key=$key)"
}
