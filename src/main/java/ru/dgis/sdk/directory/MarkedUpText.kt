package ru.dgis.sdk.directory

/**
 * Text with information about highlights.
 *
 * @property text Text.
 * @property matchedParts Highlights.
 */
data class MarkedUpText(
    val text: String,
    val matchedParts: List<MarkedUpTextSpan>,
) {
    /**
     * As a data class, equality also compares every span in matchedParts.
     */
    companion object
}
