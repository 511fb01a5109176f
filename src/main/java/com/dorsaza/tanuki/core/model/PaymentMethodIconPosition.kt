/*
 * Turns a case-insensitive string such as "Right" into an icon side, falling back to a default the
 * caller supplies.
 */
package com.dorsaza.tanuki.core.model

enum class PaymentMethodIconPosition {
    LEFT,
    RIGHT;

    companion object {
        val DEFAULT_BUTTON_VALUE = LEFT
        val DEFAULT_PAYMENT_CARD_VALUE = RIGHT

        private val mapping: Map<String, PaymentMethodIconPosition> = mapOf(
            "left"  to DEFAULT_BUTTON_VALUE,
            "right" to DEFAULT_PAYMENT_CARD_VALUE
        )

        fun fromString(value: String?, defVal: PaymentMethodIconPosition): PaymentMethodIconPosition {
            // A null value gives a null key, which is never in the map, so defVal is returned.
            return mapping.getOrDefault(value?.lowercase(), defVal)
        }
    }
}
