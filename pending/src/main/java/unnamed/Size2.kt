/*
 * Pairs a width and height of type NP; equality compares both with ==, and hashCode combines them
 * as width hash times 31 plus height hash, so equal sizes hash alike. UNSPECIFIED uses QW.n for
 * both sides.
 */
package unnamed

class Size2(val width: NP, val height: NP) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Size2) {
            return false
        }

        if (!(this.width == other.width)) {
            return false
        }

        if (!(this.height == other.height)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return this.width.hashCode()
            .times(31)
            .plus(this.height.hashCode())
    }

    override fun toString(): String {
        return "Size(width=" + width + ", height=" + height + ")"
    }

    companion object {
        @JvmField
        val UNSPECIFIED: Size2 = Size2(QW.n, QW.n)
    }
}
