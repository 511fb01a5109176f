package ru.dgis.sdk

/**
 * A vendor configuration loaded from a file.
 */
data class VendorConfigFromFile(
    val path: String
) {
    /**
     * Equality and hashing use path alone, so equal paths compare equal.
     */
    companion object
}
