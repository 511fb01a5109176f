/*
 * Stateless helpers run during flow collection for an order screen: they forward transformed or
 * combined values to a FlowCollector, recover from location and network errors, and build an
 * OrderHeaderState. buildHeaderState first consumes any pending one-shot action and emits the
 * matching effect on the view model, then picks a banner from the order's status and app config.
 */
package unnamed

import com.dorsaza.tanuki.core.model.getOrderState
import com.dorsaza.tanuki.core.model.isAvailableToSendTips
import com.dorsaza.tanuki.data.network.model.response.OrderState
import com.dorsaza.tanuki.location.client.LocationClient

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

object OrderStateCollector {

    /**
     * Applies the suspending transform to one value and emits the result downstream.
     */
    suspend fun <T, R> emitTransformed(collector: FlowCollector<R>, value: T, transform: suspend (T) -> R) {
        collector.emit(transform(value))
    }

    suspend fun <R> emitCombined(
        collector: FlowCollector<R>,
        values: Array<Any?>,
        transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R
    ) {
        // Values are read by position, so the array needs at least five entries or this throws
        // ArrayIndexOutOfBoundsException.
        collector.emit(transform(values[0], values[1], values[2], values[3], values[4]))
    }

    // Restarts location updates a few seconds after a location client failure.
    suspend fun retryAfterLocationError(tracker: LocationTracker, request: LocationRequestParams, error: Throwable) {
        error.printStackTrace()
        // Only LocationClient.LocationException leads to a restart; any other error is just
        // printed.
        if (error !is LocationClient.LocationException) return
        delay(5000L)
        tracker.startUpdates(request)
        // The report is sent only after the 5-second wait and the restart.
        LocationErrorReporter.report("Google", error.reason)
    }

    // Network failures become an error state; any other exception is rethrown.
    suspend fun emitNetworkFailure(collector: FlowCollector<NetworkFailure>, error: Throwable) {
        Timber.d("DataSourceExt - exception - ${error.message}")
        if (error !is IOException) throw error
        collector.emit(NetworkFailure(true))
    }

    /**
     * Actions are handled before the banner is chosen, so effects are emitted even though the
     * returned state does not depend on them.
     */
    suspend fun buildHeaderState(
        viewModel: OrderViewModel,
        item: OrderItemHolder,
        event: Event<OrderAction>
    ): OrderHeaderState {
        val order = item.order
        // A pending action is handled only once.
        val action = event.getContentIfNotHandled()
        if (action != null) {
            val effects = viewModel.effects
            when (action) {
                // A failed courier-to-guest call shows an error instead of opening a new call.
                CallCourierClicked -> if (order.orderStatus?.orderState == OrderState.COURIER_CALL_GUEST_FAIL) {
                    effects.emit(ShowCourierCallFailed)
                } else {
                    effects.emit(OpenCourierCall)
                }
                SupportClicked -> effects.emit(OpenSupport)
                CancelClicked -> effects.emit(ShowCancelDialog)
                FeedbackClicked -> effects.emit(OpenFeedback)
                RepeatPaymentClicked -> {
                    val enableAt = OrderViewModel.enableAt(order)
                    // Repeat payment opens only once its timer has run out.
                    if (enableAt != null && TimeUtils.now() >= enableAt) {
                        viewModel.analytics.logRepeatPayment(
                            order.paymentMethod?.systemName, order.brand?.id, order.id
                        )
                        // Both !! assume that an order whose timer has expired has a
                        // repeatPaymentButton with a paymentLink; a null in either throws
                        // NullPointerException.
                        effects.emit(OpenRepeatPayment(order.repeatPaymentButton!!.paymentLink!!, order))
                    }
                }
            }
        }
        val orderState = order.orderStatus?.orderState
        val banner: OrderBanner = when (getOrderState(order)) {
            // An unauthorized order shows the repeat-payment countdown only when enableAt returns
            // a time; otherwise it shows no banner.
            OrderStatuses.NOT_AUTHORIZED -> if (OrderViewModel.enableAt(order) != null) {
                RepeatPaymentData(
                    createdAt = order.createdAt,
                    limitTime = OrderViewModel.enableAt(order),
                    textBeforeTimer = order.repeatPaymentButton?.textBeforeTimer,
                    textAfterTimer = order.repeatPaymentButton?.textAfterTimer
                )
            } else NoBanner
            OrderStatuses.CANCELED -> CanceledBanner
            else -> {
                // Missing app config falls back to 21 days for sending feedback and 3 days for the
                // popup.
                val daysToSend =
                    viewModel.settings.settingsStore.getAppConfig()?.feedbackDaysToSend ?: 21
                val daysToPopup =
                    viewModel.settings.settingsStore.getAppConfig()?.feedbackDaysToShowPopup ?: 3
                // The tips banner needs the time-window check to pass and a tipsTypeId that is
                // null or 1; for example, type 2 gives NoBanner.
                if (order.isAvailableToSendTips(feedbackDaysToSend = daysToSend,
                        feedbackDaysToShowPopup = daysToPopup) &&
                    (order.tipsTypeId == null || order.tipsTypeId == 1)) {
                    TipsBanner
                } else NoBanner
            }
        }
        // orderState is the raw status and may be null, while the banner came from getOrderState.
        return OrderHeaderState(orderState, banner, item.isLoading)
    }
}
