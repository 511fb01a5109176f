package com.dorsaza.tanuki.data.network.model.response

/**
 * Список локальных действий по id с сервера
 */
object ServerDrivenActions {
    /**
     * Открытие детального статуса заказа
     */
    const val OPEN_ORDER_DETAILS = "goToOrderStatus"
}
