/*
 * Collects the activity's payment-state flow into an ActivityFlowCollector, returning without
 * collecting if the session state or its payment state is null.
 */
package unnamed

import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity

internal suspend fun collectPaymentData(activity: ChromeTabPaymentActivity) {
    val sessionState = activity.g() ?: return
    val sessionData = sessionState.paymentState ?: return
    (sessionData.flow as StateFlowSource).collect(ActivityFlowCollector(activity, 6))
}
