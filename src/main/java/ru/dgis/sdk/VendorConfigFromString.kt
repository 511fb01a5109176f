package ru.dgis.sdk

/**
 * A vendor configuration given as a string.
 */
data class VendorConfigFromString(
    val contents: String
) {
    /**
     * Equality and hashing use contents alone, so equal strings compare equal.
     */
    companion object
}
