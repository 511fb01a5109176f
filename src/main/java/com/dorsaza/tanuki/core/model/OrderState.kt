/*
 * Closed set of order states, so a when over them can be exhaustive; four variants carry an
 * OrderModel, Error a nullable message, and the four objects carry nothing.
 */
package com.dorsaza.tanuki.core.model

sealed interface OrderState {
    data class Created(val order: OrderModel) : OrderState
    data class Error(val error: String?) : OrderState
    data class OnlinePayment(val order: OrderModel) : OrderState
    data class YandexPay(val order: OrderModel) : OrderState
    data class SberPay(val order: OrderModel) : OrderState
    data object Cancel : OrderState
    data object Create : OrderState
    data object None : OrderState
    data object Waiting : OrderState
}
