package unnamed

import com.dorsaza.tanuki.core.model.TipsModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel

class TipsViewModel(
    private val tipsRepository: ApiRepository,
    private val orderRepository: CryptoService,
    private val analyticsReporter: AnalyticsReporter,
    private val api: ApiInterface,
    deviceParams: SettingsStoreHolder
) : BaseViewModel() {

    private var pendingTipsJob: CoroutineJobRef? = null
    private var pendingFeedbackJob: CoroutineJobRef? = null
    private var pendingOrderJob: CoroutineJobRef? = null

    /**
     * A missing config or bonus counts as zero, so hasFeedbackBonus is false.
     */
    private val feedbackBonus = deviceParams.settingsStore.readAppConfig()?.feedbackBonus ?: 0
    val hasFeedbackBonus = feedbackBonus > 0

    var hasFeedbackBonusApplied: Boolean = false

    private val tipsState: CacheMap<TipsModel?> = CacheMap(null)
    private val feedbackState: CacheMap<List<DeliveryFeedbackStatusUI>> = CacheMap()
    /**
     * Exposes the same instance as feedbackState, so both see the same updates.
     */
    val feedbackStateView: CacheMap<List<DeliveryFeedbackStatusUI>> = feedbackState

    private val statusFlow = StateFlows.mutableOf(Defaults.empty())
    val status = statusFlow
    private val eventFlow = SharedFlows.mutable(0, 0, null)
    val events = ReadOnlyFlow(eventFlow)

    fun handleEvent(event: TipsViewEvents) {
        CoroutineLauncher.launch(viewModelScope, null, null, HandleEventCoroutine(this, event))
    }

    fun loadTips(orderId: Int, source: String, productId: String?) {
        // Cancels the previous load so only the latest request's result lands.
        pendingOrderJob?.cancel(null)
        pendingOrderJob = CoroutineLauncher.launch(safeScope(), null, null, LoadTipsCoroutine(this, orderId, source, productId))
    }

    fun sendFeedback(model: FeedbackDeliveryModel, showToast: Boolean) {
        // Cancels any feedback send still in flight before starting a new one.
        pendingFeedbackJob?.cancel(null)
        pendingFeedbackJob = CoroutineLauncher.launch(safeScope(), null, null, FeedbackDeliveryCoroutine(this, model, showToast))
    }

    fun updateTipsType(orderId: Int?, tipsType: TipsType) {
        val tips = tipsState.currentValue()
        tips?.tipsTypeId = tipsType.id
        // A null orderId throws here, after the type was already set on the cached tips.
        val id = orderId!!
        // Nothing is launched when no tips are cached.
        val tipsModel = tipsState.currentValue() ?: return
        CoroutineLauncher.launch(safeScope(), null, null, UpdateTipsTypeCoroutine(this, id, tipsModel))
    }

}
