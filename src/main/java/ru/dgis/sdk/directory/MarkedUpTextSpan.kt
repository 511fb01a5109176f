package ru.dgis.sdk.directory

/**
 * Interval in the text for highlighting.
 *
 * @property offset Start position.
 * @property length The number of highlighting characters.
 */
data class MarkedUpTextSpan(
    val offset: Long,
    val length: Long,
) {
    /**
     * Offset 2 and length 3 cover characters 2 to 4; String.substring needs Int values.
     */
    companion object
}
