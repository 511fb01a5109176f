/*
 * Base holder of extras in an insertion-ordered map. Equality, hash and text come only from that
 * map, and being final, subclasses cannot change them.
 */
package unnamed

abstract class CreationExtras {
    internal val extras = LinkedHashMap<Any?, Any?>()

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && this.extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
