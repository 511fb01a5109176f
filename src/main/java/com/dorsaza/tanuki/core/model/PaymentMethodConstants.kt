package com.dorsaza.tanuki.core.model

/**
 * The values 1, 2, 3, 13, 15, 17 and 18 match PaymentType ids, so a change here should be checked
 * against that enum.
 */
object PaymentMethodConstants {
    /**
     * Оплата на сайте банковской картой
     */
    const val PAYMENT_CARD_ONLINE = 1

    /**
     * Наличные
     */
    const val PAYMENT_CASH = 2

    /**
     * Оплата в ресторане при получении картой
     */
    const val PAYMENT_CARD = 3

    /**
     * Google Pay
     */
    const val PAYMENT_GOOGLE_PAY = 13

    /**
     * Система быстрых платежей
     */
    const val PAYMENT_SBP = 15

    /**
     * Яндекс Pay
     */
    const val PAYMENT_YANDEX_PAY = 16

    /**
     * СберПэй
     */
    const val PAYMENT_SBER_PAY = 17

    /**
     * СБП \ ПРИ ПОЛУЧЕНИИ
     */
    const val PAYMENT_SBP_POST_PAYMENT = 18
}
