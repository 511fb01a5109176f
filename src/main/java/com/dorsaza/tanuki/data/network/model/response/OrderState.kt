/*
 * Order lifecycle states, produced from server system names by OrderStatus.getOrderState.
 */
package com.dorsaza.tanuki.data.network.model.response

enum class OrderState {
    WAITING_PAYMENT,
    PLACED,
    PREPARING,
    DELIVERING,
    DELIVERED,
    CANCELED,
    RECEIVED,
    COMPLETE,
    COURIER_CALL_GUEST_FAIL
}
