/*
 * A value node with a name, seven float dimensions and two lists, which compares by all ten fields
 * and iterates through K0. The equals and hashCode methods read the same fields, so two blocks
 * that are equal always produce equal hashes.
 */
package unnamed

/**
 * Узел с именем, числовыми параметрами и двумя списками; перебирается через [K0].
 */
class StyledBlock(
    val name: String,
    val width: Float,
    val height: Float,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
    val cornerRadius: Float,
    val items: List<Int>,
    val extras: List<String>
) : Kg2(), Iterable<Any?> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StyledBlock) return false

        if (name != other.name) return false
        // Float.compareTo applies a total order, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode.
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (paddingStart.compareTo(other.paddingStart) != 0) return false
        if (paddingTop.compareTo(other.paddingTop) != 0) return false
        if (paddingEnd.compareTo(other.paddingEnd) != 0) return false
        if (paddingBottom.compareTo(other.paddingBottom) != 0) return false
        if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
        // The lists compare element by element in order, so [1, 2] and [2, 1] are not equal.
        if (items != other.items) return false
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as result = 31 * result + hash, in the same order that equals
        // checks them.
        var result = name.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    /**
     * Each call creates a new K0 over this block.
     */
    override fun iterator(): Iterator<Any?> = K0(this)
}
