/*
 * Holds a message, a LengthForm, an optional name and an optional IconFactory range.
 */
package unnamed

class LengthRule(
    val message: String,
    val length: LengthForm,
    val name: String?,
    val range: IconFactory?
)
