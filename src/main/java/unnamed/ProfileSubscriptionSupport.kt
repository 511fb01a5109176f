package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SubscriptionInfoModel
import com.dorsaza.tanuki.core.model.SubscriptionState
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionQuestionDialog
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionFragment
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

// The subscription: its state from the server, its payment page, its cancel and renewal

/**
 * The subscription screens' model: the subscription as the server tells it ([infoState]), its
 * cancel ([successCache]) and its renewal ([renewResult]); the subscription screen and its sheets
 * share it through the activity.
 */
class RenewViewModel(val api: ApiInterface) : BaseViewModel() {
    val apiService: ApiInterface get() = api
    val repository: ApiInterface get() = api
    val infoState = MutableStateFlow<SubscriptionInfoModel?>(null)
    val loading = CacheMap(false)
    /** Each error once: a screen opened again does not take the last open's error. */
    val error = EventData<String?>()
    val confirmResult = CacheMap<Unit>()
    val loadingCache = CacheMap(false)
    val successCache = CacheMap<Boolean?>()
    val renewing = CacheMap(false)
    val renewResult = CacheMap<Boolean?>()
    var loadJob: Job? = null

    fun loadSubscriptionData() {
        loading.value = true
        loadJob?.cancel()
        loadJob = launchScope().launch {
            loadSubscriptionInfo()
            loading.value = false
        }
    }

    suspend fun loadSubscriptionInfo() = SubscriptionInfoFetcher(this).run()

    /** The DivKit form's asks: the payment page (true) and the cancel or renewal question (true). */
    val navigateToSubscription = CacheMap<Boolean>()
    val navigateToDetails = CacheMap<Boolean>()

    /** The DivKit form's main button ([tag] names the form): before the subscription loaded it loads it again; then payment, or the renewal question. */
    fun sendButtonClick(tag: String) {
        Timber.d("subscription button click: $tag")
        val state = infoState.value?.subscriptionState ?: return loadSubscriptionData()
        if (state == SubscriptionState.NOT_SUBSCRIBED) navigateToSubscription.value = true else navigateToDetails.value = true
    }
}

/** Subscribed and active is SUBSCRIBED, subscribed but no longer active CANCELLED, else NOT_SUBSCRIBED. */
val SubscriptionInfoModel.subscriptionState: SubscriptionState
    get() = when {
        isSubscribed == true && isActive == true -> SubscriptionState.SUBSCRIBED
        isSubscribed == true && isActive == false -> SubscriptionState.CANCELLED
        else -> SubscriptionState.NOT_SUBSCRIBED
    }

/** The subscription's end as the screens show it (dd.MM.yyyy). */
val SubscriptionInfoModel.expireDate: String
    get() = expire?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it) }?.let { SimpleDateFormat("dd.MM.yyyy").format(it) } ?: ""

/** Shows the subscription: its title and text by state; the main button unless subscribed, the cancel one only then. */
fun ProfileSubscriptionFragment.showSubscription(config: SubscriptionInfoModel) {
    // The server's div layout for the subscription picks its DivKit form, in this screen's place.
    if (!config.divkit.isNullOrEmpty()) return findNavController().navigate(R.id.action_profileSubscriptionFragment_to_profileSubscriptionDivKitFragment)
    subscriptionState = config.subscriptionState
    views.titleText.text = when (subscriptionState) {
        SubscriptionState.SUBSCRIBED -> getString(R.string.subscription_subscribed)
        SubscriptionState.NOT_SUBSCRIBED -> config.title
        SubscriptionState.CANCELLED -> getString(R.string.subscription_canceled)
    }
    views.descriptionText.text = when (subscriptionState) {
        SubscriptionState.SUBSCRIBED -> getString(R.string.subscription_will_write_off, "${config.price?.toInt()}", config.expireDate)
        SubscriptionState.NOT_SUBSCRIBED -> config.description
        SubscriptionState.CANCELLED -> getString(R.string.subscription_will_expire, config.expireDate)
    }
    views.mainButtonBottom.isVisible = subscriptionState != SubscriptionState.SUBSCRIBED
    views.mainButtonBottom.text = config.buttonText
    views.mainButtonScroll.isVisible = subscriptionState == SubscriptionState.SUBSCRIBED
    views.priceDescriptionText.isVisible = subscriptionState != SubscriptionState.CANCELLED
    views.priceDescriptionText.text = config.priceDescription
}

/** The screen's buttons: before the subscription loaded they load it again; then payment, or the cancel or renewal question. */
fun ProfileSubscriptionFragment.onSubscriptionAction() {
    val config = viewModel.infoState.value ?: return viewModel.loadSubscriptionData()
    if (subscriptionState == SubscriptionState.NOT_SUBSCRIBED) return router().navigateTo(ScreenProvider.PROFILE_SUBSCRIPTION_PAYMENT())
    findNavController().navigate(R.id.action_profileSubscriptionFragment_to_subscriptionQuestionDialog,
        SubscriptionQuestionDialogArgs(subscriptionState, 0, config.price?.toInt() ?: 0, config.expireDate, false).toBundle())
}

/** The screen that the app asks for while the subscription shows: its own is kept, the payment page opens over it. */
fun ProfileSubscriptionFragment.onSubscriptionScreen(screen: ScreenProvider?) {
    if (screen in ScreenRegistry.screens) return
    when (screen) {
        is ScreenProvider.PROFILE_SUBSCRIPTION -> {
            router().setCurrentScreen(screen)
            router().setSecondaryScreen(ScreenProvider.DEFAULT)
        }
        is ScreenProvider.PROFILE_SUBSCRIPTION_PAYMENT ->
            findNavController().navigate(R.id.action_profileSubscriptionFragment_to_paymentCardSubscriptionFragment)
        is ScreenProvider.MAIN_BRAND -> NavigableScreen.Delegate(this).navigateTo(screen) // Its close and confirm buttons
        else -> NavigationHelper.refreshScreen(this)
    }
}

/** The question's answer: a subscribed user's subscription is cancelled, a cancelled one renewed; the result sheet follows. */
fun SubscriptionQuestionDialog.confirmSubscription(args: SubscriptionQuestionDialogArgs) {
    val nav = findNavController()
    val model = requireActivity().getViewModel<RenewViewModel>()
    model.launchScope().launch {
        val done = if (args.subscriptionState == SubscriptionState.SUBSCRIBED) {
            model.successCache.value = null
            model.loadingCache.value = true
            model.cancelSubscription()
            model.successCache.value == true
        } else {
            model.renewResult.value = null
            model.renewing.value = true
            SubscriptionRenewRequest(model).run()
            model.renewResult.value == true
        }
        // the question leaves the back stack here: its dismissal, when it lands after a fast answer, would pop the result with it
        nav.navigate(R.id.subscriptionStatusDialog, SubscriptionStatusDialogArgs(args.subscriptionState, done).toBundle(),
            NavOptions.Builder().setPopUpTo(R.id.subscriptionQuestionDialog, true).build())
    }
}

/** The subscription's payment page: the acquirer's success or failure address ends it. */
class SubscriptionWebViewClient(private val fragment: PaymentCardSubscriptionFragment) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String) = Timber.d("Payment WebView: onLoadResource $url")

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        request?.url?.let { handleUrl(it.toString()) } ?: super.shouldOverrideUrlLoading(view, request)

    /** Whether [url] ended the payment (and was handled). */
    fun handleUrl(url: String): Boolean {
        Timber.d("Payment WebView: shouldOverrideUrlLoading $url")
        val success = url.contains("/subscription/success") or url.contains("subscription?success=true")
        if (!success && !(url.contains("/subscription/error") or url.contains("subscription?success=false"))) return false
        fragment.bindUser(success)
        return true
    }
}

/** Runs [onDismissed] once the sheet is dismissed (as its fragment goes). */
fun DialogWrapper.setOnDismissListener(onDismissed: () -> Unit) =
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) onDismissed() })

/** The subscription question's arguments: the state that it asks about, the prices and the next date. */
data class SubscriptionQuestionDialogArgs(
    val subscriptionState: SubscriptionState,
    val percentPrice: Int,
    val monthPrice: Int,
    val apiDate: String,
    val isFirstAttempt: Boolean
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putSerializable("subscriptionState", subscriptionState)
        putInt("percentPrice", percentPrice)
        putInt("monthPrice", monthPrice)
        putString("apiDate", apiDate)
        putBoolean("isFirstAttempt", isFirstAttempt)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SubscriptionQuestionDialogArgs(bundle.getSerializable("subscriptionState") as SubscriptionState,
            bundle.getInt("percentPrice"), bundle.getInt("monthPrice"), bundle.getString("apiDate") ?: "", bundle.getBoolean("isFirstAttempt"))
    }
}

/** The result sheet's arguments: the state before the action, and whether it went through. */
data class SubscriptionStatusDialogArgs(val subscriptionState: SubscriptionState, val isSuccess: Boolean) : NavArgs {
    fun toBundle() = Bundle().apply {
        putSerializable("subscriptionState", subscriptionState)
        putBoolean("isSuccess", isSuccess)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            SubscriptionStatusDialogArgs(bundle.getSerializable("subscriptionState") as SubscriptionState, bundle.getBoolean("isSuccess"))
    }
}

/** The DivKit form's main button when not subscribed: the payment page. */
class SubscriptionActionDirections(val subscriptionState: SubscriptionState, val paymentNavigated: Boolean) : NavDirections {
    override val actionId = R.id.action_profileSubscriptionDivKitFragment_to_paymentCardSubscriptionFragment
    override val arguments = Bundle().apply {
        putSerializable("subscriptionState", subscriptionState)
        putBoolean("paymentNavigated", paymentNavigated)
    }
}

/** The DivKit form's cancel or renewal question, with the price, the next date and the bonus percentage. */
class SubscriptionDetailsDirections(state: SubscriptionState, price: Int, date: String, bonus: Int) : NavDirections {
    override val actionId = R.id.action_profileSubscriptionDivKitFragment_to_subscriptionQuestionDialog
    override val arguments = SubscriptionQuestionDialogArgs(state, bonus, price, date, false).toBundle()
}

/** The DivKit form's layout actions: its cancel link asks the cancel question. */
class DivHandler(private val fragment: ProfileSubscriptionDivKitFragment) : ViewActionHandler() {
    override fun handleAction(url: Uri, view: View): Boolean {
        if (url.toString() != "subscription://cancel") return false
        fragment.viewModel().navigateToDetails.value = true
        return true
    }
}

/** A text variable of a div layout. */
class TextVariable(private val name: String, private val text: String) : LayoutVariable() {
    override fun name() = name
    override fun value(): Any = text
}

/** The names of the subscription layout's variables, and the values of its state variable. */
enum class SubscriptionDivVariable(val title: String) {
    TITLE("subscription_title"),
    DESCRIPTION("subscription_description"),
    SUBSCRIPTION_STATE("subscription_state"),
    CANCEL_SUBSCRIPTION_STATE("cancel_subscription_state"),
    BOTTOM_SEPARATOR_STATE("bottom_separator_state"),
    SUBSCRIBED_STATE("subscribed"),
    CANCELLED_STATE("cancelled")
}

/** A div's visibility, as the layout's visibility variables give it. */
enum class DivVisibilityState(val title: String) {
    EMPTY_STATE("gone"),
    VISIBLE_STATE("visible")
}
