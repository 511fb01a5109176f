package ru.dgis.sdk

/**
 * A vendor configuration stored in the asset.
 */
data class VendorConfigFromAsset(
    val path: String
) {
    /**
     * Empty companion, so other code can attach extensions to this type.
     */
    companion object
}
