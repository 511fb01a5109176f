/*
 * Wraps a list of variants, with equality and hashing taken from that list alone, and prints as
 * Form(variants=...).
 */
package unnamed

class FormModel<T>(val variants: List<T>) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FormModel<*>) return false

		if (variants != other.variants) return false

		return true
	}

	override fun hashCode(): Int {
		return variants.hashCode()
	}

	override fun toString(): String = "Form(variants=$variants)"
}
