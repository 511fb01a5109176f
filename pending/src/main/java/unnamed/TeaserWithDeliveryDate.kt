/*
 * Data class carrying the before and after intervals with a delivery type.
 */
package unnamed

import com.dorsaza.tanuki.core.model.DeliveryConstants

data class TeaserWithDeliveryDate(
    val intervalBefore: Double,
    val intervalAfter: Double,
    val deliveryType: DeliveryConstants,
): ConstraintsUtils()
