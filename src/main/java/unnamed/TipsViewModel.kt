/*
 * Backs the tips and delivery-feedback screen: it launches coroutines that load tips, send
 * feedback, update the tips type and handle UI events, and it exposes state through cache maps,
 * state flows and an event flow. Loading and sending each keep one pending job and cancel the
 * previous one before starting, so only the latest request of each kind runs. The feedback bonus
 * is read once from the app config at construction.
 */
package unnamed

import com.dorsaza.tanuki.core.model.TipsModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Job
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class TipsViewModel(
    private val analyticsReporter: AnalyticsReporter,
    val api: ApiInterface,
    deviceParams: SettingsStoreHolder
) : BaseViewModel() {

    private var pendingTipsJob: CoroutineJobRef? = null
    private var pendingFeedbackJob: CoroutineJobRef? = null
    private var pendingOrderJob: CoroutineJobRef? = null

    /**
     * A missing config or bonus gives 0, which makes hasFeedbackBonus false; a bonus of 50, for
     * example, makes it true.
     */
    val feedbackBonus = deviceParams.settingsStore.readAppConfig()?.feedbackBonus ?: 0
    val hasFeedbackBonus = feedbackBonus > 0

    var hasFeedbackBonusApplied: Boolean = false

    val tipsState: CacheMap<TipsModel?> = CacheMap() // no value until tips load: the main screen opens them when one comes
    // The order whose feedback the tips screen shows, its feedback tags by rating, its products' rating send
    val feedbackOrderId: CacheMap<Int?> = CacheMap()
    val tagsByCategory = MutableStateFlow<Map<String, List<TipsTagResponse>>>(emptyMap())
    var rateJob: Job? = null
    private val feedbackState: CacheMap<List<DeliveryFeedbackStatusUI>> = CacheMap()
    val feedbackStateView: CacheMap<List<DeliveryFeedbackStatusUI>> = feedbackState

    private val statusFlow = MutableStateFlow(emptyList<DeliveryFeedbackStatusUI>())
    val status = statusFlow
    /**
     * With no replay and no buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every active collector receives the event.
     */
    val eventFlow = MutableSharedFlow<TipsViewEvents>(0, 0)
    val events = eventFlow.asSharedFlow()

    fun handleEvent(event: TipsViewEvents) {
        // Uses viewModelScope, unlike the other launches, which go through safeScope.
        CoroutineLauncher.launch(viewModelScope, null, null, { HandleEventCoroutine(this@TipsViewModel, event).run() })
    }

    fun loadTips(orderId: Int, source: String, productId: String?) {
        pendingOrderJob?.cancel(null)
        pendingOrderJob = CoroutineLauncher.launch(safeScope(), null, null, { LoadTipsCoroutine(this@TipsViewModel, orderId, source, productId).run() })
    }

    fun sendFeedback(model: FeedbackDeliveryModel, showToast: Boolean) {
        pendingFeedbackJob?.cancel(null)
        pendingFeedbackJob = CoroutineLauncher.launch(safeScope(), null, null, { FeedbackDeliveryCoroutine(this@TipsViewModel, model, showToast).run() })
    }

    fun updateTipsType(orderId: Int?, tipsType: TipsType) {
        // The new type id is set on the cached model in place; when no tips are cached, no update
        // is launched.
        val tips = tipsState.currentValue()
        tips?.tipsTypeId = tipsType.id
        val id = orderId!!
        val tipsModel = tipsState.currentValue() ?: return
        CoroutineLauncher.launch(safeScope(), null, null, { UpdateTipsTypeCoroutine(this@TipsViewModel, id, tipsModel).run() })
    }

}
