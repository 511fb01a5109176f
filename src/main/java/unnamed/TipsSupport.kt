package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.TipsModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.ui.tips.TipsNavHostContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import org.koin.core.context.GlobalContext
import timber.log.Timber

// What the tips screens and their view model use: the tips types, the view model's events and
// calls to the backend, the tips payment screen's arguments and its sheet helpers.

/** The tips types of an order that the feedback buttons set (the ids of the backend's v1/tips-types). */
enum class TipsType(val id: Int) {
    SEND_FEEDBACK(2),
    CONTINUE_FEEDBACK(3),
}

/** What the tips view model tells its screen. */
sealed interface TipsViewEvents {
    /** The feedback was taken; showToast as the sending screen asked. */
    data class FeedbackSent(val showToast: Boolean) : TipsViewEvents

    data class Error(val message: String) : TipsViewEvents
}

/** The photo sheet's choices, which the tips screen carries out with its launchers. */
data object OpenCamera : TipsViewEvents

data object OpenGallery : TipsViewEvents

/** One status of the delivery feedback that the tips screen lists. */
class DeliveryFeedbackStatusUI

/** A scope of the view model whose failures are logged instead of ending the app. */
fun BaseViewModel.safeScope(): CoroutineScope =
    viewModelScope + CoroutineExceptionHandler { _, e -> Timber.e(e) }

private object TipsCalls : ApiCallHelper()

class HandleEventCoroutine(private val viewModel: TipsViewModel, private val event: TipsViewEvents) {
    suspend fun run() = viewModel.eventFlow.emit(event)
}

/** Asks the backend for the order's tips (the page to pay them on) and keeps them. */
class LoadTipsCoroutine(
    private val viewModel: TipsViewModel,
    private val orderId: Int,
    private val source: String,
    private val productId: String?,
) {
    suspend fun run() {
        Timber.d("tips of order $orderId from $source ${productId ?: ""}")
        keepTips(viewModel, TipsCalls.safeApiCall { viewModel.api.tipsURL(orderId).await() })
    }
}

/** Sets the order's tips type on the backend and keeps the tips that it answers. */
class UpdateTipsTypeCoroutine(private val viewModel: TipsViewModel, private val orderId: Int, private val tips: TipsModel) {
    suspend fun run() = keepTips(viewModel, TipsCalls.safeApiCall { viewModel.api.updateTips(orderId, tips).await() })
}

private suspend fun keepTips(viewModel: TipsViewModel, result: Result<TipsModel>) {
    when (result) {
        is Result.Success -> viewModel.tipsState.set(result.data)
        is Result.Error -> viewModel.eventFlow.emit(TipsViewEvents.Error(result.error.exceptionMessage))
    }
}

/** Sends the delivery feedback; the first one earns the feedback bonus where the settings give one. */
class FeedbackDeliveryCoroutine(
    private val viewModel: TipsViewModel,
    private val model: FeedbackDeliveryModel,
    private val showToast: Boolean,
) {
    suspend fun run() {
        when (val result = TipsCalls.safeApiCallNoBody { viewModel.api.postFeedbackDelivery(model).await() }) {
            is Result.Success -> {
                viewModel.hasFeedbackBonusApplied = viewModel.hasFeedbackBonus
                viewModel.eventFlow.emit(TipsViewEvents.FeedbackSent(showToast))
            }
            is Result.Error -> viewModel.eventFlow.emit(TipsViewEvents.Error(result.error.exceptionMessage))
        }
    }
}

/** The tips payment screen's argument: the page to pay the tips on. */
data class PaymentTipsFragmentArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentTipsFragmentArgs =
            PaymentTipsFragmentArgs(requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" })
    }
}

/** The app's screen navigation as the tips container follows it. */
class HostNavigation(private val state: StateNavigation, private val navigator: ScreenNavigator) {
    val currentScreen: CacheMap<ScreenProvider?> get() = (state as Navigator).currentScreen

    fun setNavProvider(provider: NavProvider) = navigator.setNavController(provider)

    fun isNavigationPending(): Boolean = navigator.hasSecondaryScreen()

    fun navigateTo(screen: ScreenProvider) = navigator.navigateTo(screen)
}

/** The app's screen navigation, as the tips container reads and sets it. */
fun TipsNavHostContainer.viewModel(): HostNavigation = GlobalContext.get().let { HostNavigation(it.get(), it.get()) }

/** The tips screen's own graph actions (TipsClickListener: the tips payment page). */
fun TipsFragment.navigateTo(directions: NavDirections) = findNavController().navigate(directions)

/** The sheet that the screen stands in, if any. */
fun Fragment.findParentDialog(): BackHandler? =
    generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<BackHandler>().firstOrNull()

fun Fragment.setProgressBarVisible(visible: Boolean) {
    view?.findViewById<View>(R.id.progressBar)?.isVisible = visible
}

/** Opens the sheet that the screen stands in expanded. */
fun Fragment.setupBottomSheet() {
    findParentDialog()?.applyWindowSettings()
}

/** Opens the sheet that the screen stands in expanded, over the whole screen when [fullHeight]. */
fun Fragment.setupFullHeightBottomSheet(fullHeight: Boolean) {
    findParentDialog()?.apply {
        isFullScreen = fullHeight
        applyWindowSettings()
    }
}

/** Stops the web page that the screen shows and forgets its history. */
fun Fragment.clearContent() {
    view?.findViewById<WebView>(R.id.webView)?.apply {
        stopLoading()
        clearHistory()
    }
}

/** Loads the screen's page (its "url" argument) in its web view, showing the progress until it is done. */
fun Fragment.loadContent() {
    val url = arguments?.getString("url") ?: return
    setProgressBarVisible(true)
    view?.findViewById<WebView>(R.id.webView)?.loadUrl(url)
}

