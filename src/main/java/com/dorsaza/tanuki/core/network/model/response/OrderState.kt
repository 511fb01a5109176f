/*
 * Lists the eight order states that isCompleteStatus sorts into finished or not.
 */
package com.dorsaza.tanuki.core.network.model.response

enum class OrderState {
    PREPARING,
    DELIVERING,
    DELIVERED,
    CANCELED,
    PLACED,
    COMPLETE,
    RECEIVED,
    WAITING_PAYMENT
}
