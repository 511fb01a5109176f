/*
 * Serializable holder for a single payment URL string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PaymentUrlMetaInfoDto(
    val paymentUrl: String
)
