/*
 * Card payment screen states; OPENED has a null value, the others carry Russian labels.
 */
package com.dorsaza.tanuki.core.model.analytics

enum class CardPaymentScreenStatus(val value: String?) {
    OPENED(null),
    CANCELLED("Отмена платежа"),
    FINISHED("Платежная форма закрыта")
}
