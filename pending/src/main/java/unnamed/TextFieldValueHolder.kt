/*
 * Immutable text-field state holding annotated text, a selection and an optional composition
 * range. Both ranges are clamped to the text length whenever a value is built, and every copy goes
 * back through the primary constructor, so clamping is reapplied. Equality and hashing cover all
 * three parts.
 */
package unnamed

public class TextFieldValue
public constructor(
    public val annotatedString: AnnotatedString,
    selection: TextRange,
    composition: TextRange?
) {
    // Both ranges are kept within the bounds of the text
    public val selection: TextRange = coerceRange(annotatedString.text.length, selection)

    // A null composition stays null and is never clamped.
    public val composition: TextRange? =
        composition?.let { coerceRange(annotatedString.text.length, it) }

    public constructor(
        text: String = "",
        selection: TextRange = TextRange.Zero
    ) : this(AnnotatedString(text), selection, null)

    public fun copy(
        annotatedString: AnnotatedString = this.annotatedString,
        selection: TextRange = this.selection,
        composition: TextRange? = this.composition
    ): TextFieldValue = TextFieldValue(annotatedString, selection, composition)

    // Builds a new AnnotatedString from the plain text; the ranges carry over and are clamped to
    // its length.
    public fun copy(
        text: String,
        selection: TextRange = this.selection,
        composition: TextRange? = this.composition
    ): TextFieldValue = TextFieldValue(AnnotatedString(text), selection, composition)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        return selection == other.selection &&
            composition == other.composition &&
            annotatedString == other.annotatedString
    }

    override fun hashCode(): Int {
        var result = annotatedString.hashCode()
        result = 31 * result + selection.hashCode()
        // A null composition contributes 0 to the hash.
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$annotatedString', selection=${selection.toString()}, composition=$composition)"
    }

}
