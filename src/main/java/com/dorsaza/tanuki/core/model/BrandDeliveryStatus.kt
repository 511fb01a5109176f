/*
 * Lists the five delivery states a brand can have, including DEFAULT.
 */
package com.dorsaza.tanuki.core.model

enum class BrandDeliveryStatus {
    DEFAULT, NOT_AVAILABLE_FOR_DELIVERY_AND_SELF, DELIVERY, SELF, DELIVERY_AND_SELF
}
