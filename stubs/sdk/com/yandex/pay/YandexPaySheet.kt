package com.yandex.pay

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the Yandex Pay SDK's payment sheet (an outside payment service, not rebuilt here): it
 * takes the order's payment address as the SDK's PaymentUrlFlowData, opens nothing and hands back
 * YPayResult.Cancelled, unless a test's own call to [answerNext] set the next answer.
 */
class YandexPaySheet(private val onResult: (YPayResult) -> Unit) {

    fun launchPaymentSheet(paymentUrl: String) {
        launched += PaymentData.PaymentUrlFlowData(paymentUrl, null)
        val result = next ?: YPayResult.Cancelled
        next = null
        Handler(Looper.getMainLooper()).post { onResult(result) }
    }

    companion object {
        private var next: YPayResult? = null
        val launched = mutableListOf<PaymentData>()

        fun answerNext(result: YPayResult) {
            next = result
        }
    }
}
