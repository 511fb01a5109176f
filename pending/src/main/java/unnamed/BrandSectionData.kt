/*
 * Holds a brand section's header text, optional description and brands.
 */
package unnamed

data class BrandSectionData(
    val headerText: String,
    val headerDescription: String?,
    val brands: bH0<*>
)
