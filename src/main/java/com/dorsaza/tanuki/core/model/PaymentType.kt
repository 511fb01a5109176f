/*
 * Lists payment kinds, each pairing a numeric id with a display title; ids 1, 2, 3, 13, 15, 17 and
 * 18 equal the PaymentMethodConstants values.
 */
package com.dorsaza.tanuki.core.model

enum class PaymentType(val id: Int, val title : String) {
    PAYMENT_CARD(1,"Банковская карта online"),
    PAYMENT_ENCASH(2, "Наличные"),
    PAYMENT_CARD_RESTAURANT(3, "Банковская карта при получении"),
    PAYMENT_APPLE_PAY(9, "ApplePay"),
    PAYMENT_GOOGLE_PAY(13, "GooglePay"),
    PAYMENT_SBP(15, "СБП"),
    PAYMENT_SBERPAY(17, "СберПэй"),
    PAYMENT_SBP_POST_PAYMENT(18, "СБП при получении"),
    WAITING_PAYMENT(99, "Ожидание оплаты"),
    SAVED_CARD(1231231223, "Сохранённой картой")
}
