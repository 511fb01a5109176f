/*
 * Wraps a Number with value equality: two instances are equal when the wrapped numbers are equal
 * by Number.equals, and the hash follows the same value.
 */
package unnamed

class NumberValue(value: Number) : ValueContract {
    val value: Number = value
    override fun equals(other: Any?): Boolean {
        return other is NumberValue && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Num(value=$value)"
    }

}
