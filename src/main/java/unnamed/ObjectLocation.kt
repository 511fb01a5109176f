/*
 * A value pair of a group number and an optional data offset. Equality checks group first, then
 * dataOffset, and two null offsets count as equal. A null offset hashes as 0, so group 2 with no
 * offset hashes to 62.
 */
package unnamed

public class ObjectLocation(
    public val dataOffset: Int?,
    public val group: Int,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ObjectLocation) {
            return false
        }
        if (this.group != other.group) {
            return false
        }
        if (this.dataOffset != other.dataOffset) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return group.hashCode() * 31 + (dataOffset?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "ObjectLocation(group=" + group + ", dataOffset=" + dataOffset + ")"
    }
}
