/*
 * Holds an original text, its substitution, whether the substitution is shown, and an optional
 * layout cache; equality and hashing cover all four properties.
 */
package unnamed

data class TextSubstitutionValue(
    val original: AnnotatedText,
    var substitution: AnnotatedText,
    var isShowingSubstitution: Boolean = false,
    var layoutCache: TextLayoutCache? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitutionValue) return false

        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false

        return true
    }

    // Implement hashCode consistently with equals
    override fun hashCode(): Int {
        var result = original.hashCode()
        result = 31 * result + substitution.hashCode()
        result = 31 * result + isShowingSubstitution.hashCode()
        // A null cache contributes 0. Three properties are mutable, so changing them while the
        // instance is a hash key changes its hash.
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }
}
