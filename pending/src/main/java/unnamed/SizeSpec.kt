/*
 * An immutable width, height and kind with value equality. Doubles are compared with
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0. kind is compared by identity. The
 * hash mixes width times 31 with height through hashWithDouble, then adds the hash of kind.
 */
package unnamed

public class SizeSpec(
    public val width: Double,
    public val height: Double,
    public val kind: SizeKind,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SizeSpec) {
            return false
        }
        val eh = other
        val a = eh.width
        if (java.lang.Double.compare(this.width, a) != 0) {
            return false
        }
        if (java.lang.Double.compare(this.height, eh.height) != 0) {
            return false
        }
        if (this.kind !== eh.kind) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val i = this.width.hashCode() * 31
        val a = HashAndAppendUtil.hashWithDouble(this.height, i, 31)
        return this.kind.hashCode() + a
    }

    public override fun toString(): String {
        return "Size(width=" + this.width + ", height=" + this.height + ", kind=" + this.kind + ')'
    }
}
