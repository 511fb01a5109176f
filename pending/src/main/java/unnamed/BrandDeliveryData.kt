/*
 * Pairs a nullable amount and interval with a required currency string.
 */
package unnamed

data class BrandDeliveryData(
    val amount: Int?,
    val currency: String,
    val interval: String?
) : FontContextFactory(6)
