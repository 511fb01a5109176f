/*
 * Routes every value collected from a flow to one of thirty handlers, chosen by the `switchId`
 * fixed at construction; any id outside 0 to 28 falls to the last branch. Each branch casts both
 * `target` and the value to the types it expects, so the creator must pair the id with a matching
 * receiver and flow, or the cast throws `ClassCastException`. Most branches write into view
 * bindings, adapters or observable state. Others loop on `compareAndSet`, start activities, hand
 * the value to a channel or dispatcher, or launch coroutines. Branch 17 delegates to
 * `requestInAppUpdate`, which shares the `updateCheckStarted`, `updateFlowActive`, `cachedHandler`
 * and `sharedGate` state with other code.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.IPModel
import com.dorsaza.tanuki.core.model.ReferralInfoModel
import com.dorsaza.tanuki.core.model.UserPreferences
import com.dorsaza.tanuki.data.network.model.response.DeliveryPeriodResponseKt
import com.dorsaza.tanuki.data.network.model.response.OrderResponseShort
import com.dorsaza.tanuki.data.network.model.response.deviceparams.DeviceParamsResponse
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.payment.CancelPaymentDialog
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import com.yandex.pay.YPayResult
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * [FlowCollector] that forwards each collected value to [target];
 * [switchId] selects which handler runs.
 */
class SwitchingCollector(
    private val target: Any,
    private val switchId: Int
) : FlowCollector<Any?> {
    /**
     * In-App Update гуглплей
     */
    suspend fun requestInAppUpdate(params: DeviceParamsResponse) {
        // Suspends for 100 ms before doing anything else; `delay` is cancellable, so if the
        // collecting coroutine is cancelled here no update check starts.
        delay(100)
        val context = target as MainActivity
        // The `Lazy` is built and read in the same expression, so `ConfigRepositoryInitializer`
        // runs on every call; nothing is cached between calls.
        val configRepository = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            ConfigRepositoryInitializer(context, 0)
        ).value as ConfigRepository
        val firebaseConfig = configRepository.settingsStore.getAppConfig()
        // A null app config counts as disabled, and the check also needs Play services on the
        // device; if either condition fails, the method returns without touching the shared flags.
        if (firebaseConfig?.showGooglePlayUpdateDialog == true && context.isGooglePlayServicesAvailable()) {
            val activity = target as MainActivity
            // `updateCheckStarted` is set before any asynchronous work and is never reset here, so
            // later calls, even from other emissions, skip registering a second listener or
            // requesting info again.
            if (!updateCheckStarted) {
                updateCheckStarted = true
                updateFlowActive = true
                val appUpdateManager = AppUpdateManagerFactory.create(activity)
                // Keeps the manager in shared state so that code outside this method can reach the
                // same instance that `sharedGate` is registered on.
                cachedHandler = appUpdateManager
                // Registers the install-state listener before the info request, so status updates
                // from an update started by the success callback are not missed.
                appUpdateManager.registerListener(sharedGate)
                val appUpdateInfoTask = cachedHandler?.appUpdateInfo
                if (appUpdateInfoTask != null) {
                    val onUpdateInfo = UpdateInfoCallback(activity, 5)
                    // Only the success path is wired; `UpdateInfoCallback` receives the
                    // `AppUpdateInfo` on the task's callback thread after this method has already
                    // returned.
                    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                        onUpdateInfo(appUpdateInfo)
                    }
                }
            }
        }
    }

    /**
     * Each case body runs inside the collector's coroutine; cases that suspend (12, 13, 14, 17)
     * hold back the next upstream emission until they finish.
     */
    override suspend fun emit(value: Any?) {
        when (switchId) {
            0 -> {
                val holder = target as PhoneMaskResponseHolder
                val model = value as IPModel
                // The region model goes into the holder's `region` property and is then logged
                // under the REGION tag.
                holder.region.set(model)
                val tag = "REGION"
                Timber.d("$tag - $model")
            }
            1 -> {
                val targetInstance = target as LayoutNodeData
                // Stylus handwriting needs API 34; on older versions this case does nothing, and
                // the emitted value is never read.
                if (Build.VERSION.SDK_INT >= 34) {
                    val rootView = targetInstance.view()
                    val targetView = targetInstance.target as View
                    rootView.startStylusHandwriting(targetView)
                }
            }
            2 -> {
                // Only `true` dispatches `RefreshAction`; `false` is ignored.
                if (value as Boolean) {
                    (target as ActionHandler).handle(RefreshAction)
                }
            }
            3 -> {
                val fragment = target as AuthVerificationCodeFragment
                val code = value as String
                // The code is placed in the input first, then the countdown starts, so the
                // countdown always follows a filled field.
                fragment.binding.codeInput.setText(code)
                fragment.startCountdown()
            }
            4 -> {
                val pair = value as Pair<Int?, Int>
                val firstValue = pair.first
                val secondValue = pair.second
                // Fires only when both numbers are known and the first has reached the second
                // minus one. For example (4, 5) runs the callback because 4 >= 4; (3, 5) does not;
                // (0, 0) is rejected by `secondValue > 0`; (null, 5) is rejected by the null
                // check.
                if (firstValue != null && secondValue > 0 && firstValue >= secondValue - 1) {
                    val stateHolder = target as CallbackState
                    // The callback is read from the holder at emit time, so replacing
                    // `stateHolder.value` changes what later emissions invoke.
                    val callback = stateHolder.value as Function0<Unit>
                    callback()
                }
            }
            5 -> {
                val confirmed = value as Boolean
                if (confirmed) {
                    val dialog = target as CancelPaymentDialog
                    dialog.dismissWithConfirmation()
                }
            }
            6 -> {
                val state = value as ChromeTabState
                val activity = target as ChromeTabPaymentActivity
                if (state is LaunchTabState) {
                    // Both extras come from the intent that started the activity; a missing
                    // `browser_package_name` leaves `setPackage(null)`, which per Android leaves
                    // the intent unrestricted to any package.
                    val paymentUrl = activity.intent.getStringExtra("payment_url")
                    val browserPackage = activity.intent.getStringExtra("browser_package_name")
                    val environmentRef = activity.c
                    if (paymentUrl != null) {
                        val environment = environmentRef.value as PaymentEnvironment
                        val prefix = YPayUrls.format("https://mobsdk.%s/payment", YPayUrls.domain(environment))
                        val url = Uri.parse(paymentUrl)
                        val uriStr = "${url.scheme}://${url.host}${url.path}"
                        // All five query parameters must be present (an empty value still counts)
                        // along with an exact prefix match; otherwise control falls through to the
                        // second URL form below.
                        if (uriStr == prefix &&
                            url.getQueryParameter("link") != null &&
                            url.getQueryParameter("sessionId") != null &&
                            url.getQueryParameter("clientId") != null &&
                            url.getQueryParameter("merchantId") != null &&
                            url.getQueryParameter("contractVersion") != null
                        ) {
                            val builder = TabIntentBuilder(0.toByte(), 1)
                            val customTabs = builder.build()
                            val referrerUri = Uri.parse("android-app://${activity.packageName}")
                            customTabs.intent.putExtra("android.intent.extra.REFERRER", referrerUri)
                            customTabs.intent.setPackage(browserPackage)
                            val presenter = activity.g()
                            if (presenter != null) {
                                presenter.analytics?.report(MobSdkOpenEvent)
                                // The presenter state is switched before the tab launches, so an
                                // emission of `TabOpenedState` that reaches this collector does
                                // nothing.
                                presenter.state.value = TabOpenedState
                            }
                            customTabs.intent.data = Uri.parse(paymentUrl)
                            activity.startActivity(customTabs.intent, customTabs.startAnimationBundle)
                            // Returning here skips the second URL check, so a URL matching the
                            // first form is never also opened as a VIEW intent.
                            return
                        }
                    }
                    if (paymentUrl != null) {
                        val environment = environmentRef.value as PaymentEnvironment
                        val prefix = YPayUrls.format("https://am.%s/open-payment", YPayUrls.domain(environment))
                        val url = Uri.parse(paymentUrl)
                        val uriStr = "${url.scheme}://${url.host}${url.path}"
                        if (uriStr == prefix &&
                            url.getQueryParameter("pay_url") != null &&
                            url.getQueryParameter("pay_session_id") != null
                        ) {
                            // Opened as a plain VIEW intent in the DEFAULT category instead of a
                            // custom tab, and reported with the app-link event instead of the tab
                            // event.
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(paymentUrl))
                            intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://${activity.packageName}"))
                            intent.setPackage(browserPackage)
                            intent.addCategory("android.intent.category.DEFAULT")
                            val presenter = activity.g()
                            if (presenter != null) {
                                presenter.analytics?.report(AppLinkOpenEvent)
                                presenter.state.value = TabOpenedState
                            }
                            activity.startActivity(intent)
                        }
                    }
                } else if (state is PollingState) {
                    // Polling shows every status view at once and relabels the pay button; the
                    // other fields of the button state are carried over from `getState()` through
                    // `copy`.
                    val binding = activity.binding
                    binding.loader.visibility = View.VISIBLE
                    binding.statusImage.visibility = View.VISIBLE
                    binding.logo.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    binding.title.text = activity.getString(R.string.ypay_polling_order_status_title)
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = activity.getString(R.string.ypay_polling_order_status_subtitle)
                    binding.payButton.visibility = View.VISIBLE
                    binding.payButton.setState(MainButtonStates.copy(binding.payButton.getState(), null, activity.getString(R.string.ypay_polling_order_status_button), true, 11))
                } else if (state is CheckStatusState) {
                    val binding = activity.binding
                    val coroutineScope = activity.lifecycleScope
                    // The polling block runs in `lifecycleScope`, so it is cancelled when the
                    // activity is destroyed, and `emit` returns without waiting for it.
                    coroutineScope.launch(block = PollStatusBlock(binding, activity, null))
                } else if (state is FinishedState) {
                    val finalResult = state.result
                    val resultIntent = Intent()
                    // The result must be a `YPayResult`; it is returned to the caller under
                    // `result_key` with result code 1, and the activity then finishes.
                    resultIntent.putExtra("result_key", finalResult as YPayResult)
                    activity.setResult(1, resultIntent)
                    activity.finish()
                } else if (state is TabOpenedState) {
                }
            }
            7 -> {
                val result = value as CitiesState
                val fragment = target as CitiesFragment
                val error = result.status
                // On error only `showError` runs, and the adapter, map location and query keep
                // their previous values.
                if (error is ErrorStatus) {
                    fragment.showError()
                } else {
                    val adapter = fragment.adapter
                    val items = result.cities
                    if (items != null) {
                        adapter.setItems(items)
                    } else {
                        // A null list clears the adapter by swapping in a new empty list and
                        // calling a full `notifyDataSetChanged`, instead of going through
                        // `setItems`.
                        adapter.items = ArrayList()
                        adapter.notifyDataSetChanged()
                    }
                    val mapLocation = result.location
                    // A null location or selected city leaves the earlier value in place; it does
                    // not clear it.
                    if (mapLocation != null) {
                        (fragment.regionViewModel.value as PhoneMaskResponseHolder).mapLocation.set(mapLocation)
                    }
                    val zoom = result.selectedCity
                    if (zoom != null) {
                        (fragment.searchViewModel.value as CitySearchViewModel).query.set(zoom)
                    }
                }
            }
            8 -> {
                val titleText = value as String?
                val dialog = target as ContactUsDialog
                val textView = dialog.binding.phoneNumber
                // Null and blank text both hide the view, but the text is still assigned, so the
                // view holds the same value it would show.
                val shouldShow = titleText != null && !titleText.isBlank()
                textView.visibility = if (shouldShow) View.VISIBLE else View.GONE
                dialog.binding.phoneNumber.text = titleText
            }
            9 -> {
                val pair = value as Pair<List<PhoneMaskResponse>, String?>
                val phoneList = pair.first
                val rawPhone = pair.second
                val dialog = target as ContactUsViewModel
                val configStore = dialog.configRepository.settingsStore.getAppConfig()
                val resultHandler = dialog.phoneNumber
                // The number is cleared when the config is missing or the call-center flag is not
                // exactly `true`, and also when the raw phone is null or blank.
                if (configStore == null || configStore.callCenterConfig?.showOurPhoneOnContactUsPage != true) {
                    resultHandler.value = null
                } else if (rawPhone == null || rawPhone.isBlank()) {
                    resultHandler.value = null
                } else {
                    val currentRegionId = dialog.phoneFormatter.settingsStore.getCountryCode()
                    // Takes the first mask whose country code equals the stored one. If there is
                    // no match, or the mask or phone code is null, `phoneNumber` keeps its
                    // previous value.
                    val phoneMask = phoneList.firstOrNull { it.countryCode == currentRegionId }
                    if (phoneMask != null) {
                        val formattedPhone = phoneMask.mask
                        if (formattedPhone != null) {
                            val phoneFormat = phoneMask.phoneCode
                            if (phoneFormat != null) {
                                val digitsOnly = rawPhone.filter { it.isDigit() }
                                // A leading trunk prefix 8 is replaced with country code 7
                                val cleanedPhone = if (digitsOnly.startsWith("8")) {
                                    digitsOnly.replaceFirst("8", "7")
                                } else {
                                    digitsOnly
                                }
                                // Every digit of the phone code becomes a `#` slot, while the mask
                                // string is appended unchanged, so only literal `#` characters in
                                // the mask take digits.
                                val maskPattern = phoneFormat.map { char -> if (char.isDigit()) '#' else char }.joinToString("")
                                val finalPattern = "$maskPattern $formattedPhone"
                                val resultBuilder = StringBuilder()
                                var phoneIndex = 0
                                // Walks the pattern and fills each `#` slot from the cleaned
                                // digits. Example: code `+7`, mask `(###) ###-##-##`, raw `8 (912)
                                // 345-67-89` gives digits `89123456789`, then `79123456789`, and
                                // the output `+7 (912) 345-67-89`.
                                for (char in finalPattern) {
                                    if (char == '#') {
                                        // When the digits run out, the loop stops at the first
                                        // unfilled slot, so any literals after it are dropped;
                                        // extra digits beyond the last slot are ignored.
                                        if (phoneIndex >= cleanedPhone.length) break
                                        resultBuilder.append(cleanedPhone[phoneIndex])
                                        phoneIndex++
                                    } else {
                                        resultBuilder.append(char)
                                    }
                                }
                                resultHandler.value = resultBuilder.toString()
                            }
                        }
                    }
                }
            }
            10 -> {
                val choiceState = value as ChoiceState
                val dialog = target as ChoiceStateHolder
                // The holder's state is replaced outright with the emitted value.
                dialog.state.value = choiceState
            }
            11 -> {
                val updateConfig = value as RepeatOrderState
                val fragment = target as FastRepeatOrderFragment
                fragment.binding.root.visibility = if (updateConfig.isVisible) View.VISIBLE else View.GONE
                // The items are handed over through `post`, so they are applied later on the UI
                // thread, after the root and `done` visibility set here.
                fragment.binding.content.post(FragmentTask(fragment, 2, updateConfig.items))
                fragment.binding.done.visibility = if (updateConfig.isDone) View.VISIBLE else View.GONE
            }
            12 -> {
                val data = value
                val holder = target as ValueSink
                (holder as ChannelValueSink).channel.send(data)
            }
            13 -> {
                val data = value
                val observer = target as DispatchingObserver
                // Switches to the observer's own dispatcher, and `emit` does not return until
                // `ObserverUpdateBlock` completes there.
                withContext(observer.dispatcher, ObserverUpdateBlock(observer, data, null))
            }
            14 -> {
                val data = value as UpdateEvent
                val observer = target as UpdateReceiver
                // Same handoff as case 13, but always on the main dispatcher.
                withContext(Dispatchers.Main, ApplyUpdateBlock(observer, data, null))
            }
            15 -> {
                val loginResult = value as LoginResult
                val observer = target as LoginModel
                observer.loginResult.value = loginResult
            }
            16 -> {
                // Only the loaded state is handled; loading and error states leave the loyalty
                // state unchanged.
                val result = value as LoadState
                if (result is LoadedState) {
                    val rawList = result.data as List<*>
                    // An empty list has lastIndex -1, and the lookup then yields no image. The
                    // last item supplies the image.
                    val selectedIndex = rawList.lastIndex
                    val modelList = result.data as List<LoyaltyScreenModel>
                    val fileResponse = modelList.getOrNull(selectedIndex)?.image
                    var selectedPath: String? = null
                    if (fileResponse != null) {
                        selectedPath = fileResponse.path
                    }
                    val observer = target as LoyaltyViewModel
                    val userName = observer.sessionStore.getUserName()
                    // A compare-and-set retry loop: each attempt copies the value just read, so
                    // concurrent changes to other fields are kept and only the two arguments are
                    // overwritten.
                    while (true) {
                        val loyaltyState = observer.state
                        val currentState = loyaltyState.value
                        val newState = (currentState as LoyaltyUiState).copy(selectedPath, userName)
                        if (loyaltyState.compareAndSet(currentState, newState)) {
                            break
                        }
                    }
                }
            }
            17 -> {
                val params = value as DeviceParamsResponse
                // `requestInAppUpdate` suspends for at least its 100 ms delay, so this branch
                // holds up the next emission.
                requestInAppUpdate(params)
            }
            18 -> {
                val menuItems = value as List<*>
                val fragment = target as MenuFragment
                val composeView = fragment.binding.composeView
                // Each emission replaces the Compose content with a fresh `MenuContent` built from
                // the latest list.
                composeView.setContent {
                    MenuContent(menuItems, fragment)
                }
            }
            19 -> {
                val prefs = value as UserPreferences?
                val message = "SessionStore - getObject - $prefs"
                Timber.i(message)
                val sessionStore = target as SessionStore
                val addressState = sessionStore.userAddress
                // Each session field gets its own retry loop, so readers can see some fields
                // updated and others not until all six loops finish.
                while (true) {
                    val currentAddress = addressState.value
                    // A null `prefs` resets the fields: address, story flag, tokens and
                    // probability become null, age confirmation becomes `false`, and the red-dot
                    // list becomes empty.
                    if (addressState.compareAndSet(currentAddress, prefs?.userAddress)) {
                        break
                    }
                }
                while (true) {
                    val ageConfirmedState = sessionStore.ageConfirmed
                    val currentConfirmed = ageConfirmedState.value
                    if (ageConfirmedState.compareAndSet(currentConfirmed, prefs?.isAgeConfirmed ?: false)) {
                        break
                    }
                }
                while (true) {
                    val abShowStoriesState = sessionStore.abShowStories
                    val currentShow = abShowStoriesState.value
                    if (abShowStoriesState.compareAndSet(currentShow, prefs?.abShowStories)) {
                        break
                    }
                }
                while (true) {
                    val phonesToTokensState = sessionStore.phonesToTokens
                    val currentTokens = phonesToTokensState.value
                    if (phonesToTokensState.compareAndSet(currentTokens, prefs?.phonesToTokens)) {
                        break
                    }
                }
                while (true) {
                    val abShowStoriesLastProbabilityState = sessionStore.abShowStoriesLastProbability
                    val currentProbability = abShowStoriesLastProbabilityState.value
                    if (abShowStoriesLastProbabilityState.compareAndSet(currentProbability, prefs?.abShowStoriesLastProbability)) {
                        break
                    }
                }
                while (true) {
                    val profileRedDotState = sessionStore.profileRedDotArray
                    val currentRedDots = profileRedDotState.value
                    val newRedDots = prefs?.profileRedDotArray ?: emptyList()
                    if (profileRedDotState.compareAndSet(currentRedDots, newRedDots)) {
                        break
                    }
                }
            }
            20 -> {
                val referralOpt = value as ReferralInfoModel?
                val fragment = target as ProfileFragment
                // The container is visible exactly when referral info is present; the info itself
                // is bound in case 22.
                fragment.binding.promoForFriendDataContainer.visibility = if (referralOpt != null) View.VISIBLE else View.GONE
            }
            21 -> {
                val ordersList = value as List<*>
                val fragment = target as ProfileOrderDetailsFragment
                val targetOrderId = fragment.order
                val matchingOrder = ordersList.firstOrNull {
                    // When the fragment has no order, the predicate is false for every item, so
                    // nothing matches and nothing is rebound.
                    targetOrderId != null && (it as OrderResponseShort).id == targetOrderId.id
                } as OrderResponseShort?
                if (matchingOrder != null) {
                    val previousOrder = fragment.order
                    if (previousOrder != null) {
                        // Only the delivery date, period, status, delivery text and message are
                        // refreshed; all other fields of the displayed order are kept.
                        val updatedOrder = previousOrder.copy(
                            viewDeliveryDate = matchingOrder.viewDeliveryDate,
                            deliveryPeriod = DeliveryPeriodResponseKt.toModel(matchingOrder.deliveryPeriod),
                            orderStatus = matchingOrder.orderStatus,
                            deliveryText = matchingOrder.deliveryText,
                            message = matchingOrder.message
                        )
                        fragment.bindOrder(updatedOrder)
                    }
                }
            }
            22 -> {
                val referralOpt = value as ReferralInfoModel?
                val fragment = target as ProfilePromoForFriend
                fragment.binding.title.text = referralOpt?.title
                referralOpt?.backgroundImage?.let { bgImage ->
                    if (bgImage.path != null) {
                        fragment.binding.imageViewPromo.loadImage(bgImage.path)
                    }
                }
                fragment.binding.bonusTitle.text = referralOpt?.bonusTitle
                fragment.binding.selfBonusTitle.text = referralOpt?.selfBonusTitle
                fragment.binding.selfBonusDescription.text = referralOpt?.selfBonusDescription
                fragment.binding.friendBonusTitle.text = referralOpt?.friendBonusTitle
                fragment.binding.friendBonusDescription.text = referralOpt?.friendBonusDescription
                fragment.binding.promoCodeTitle.text = referralOpt?.promoCodeTitle
                fragment.binding.shareButton.text = referralOpt?.shareButtonTitle
                val promoView = fragment.binding
                promoView.referralPromo.text = referralOpt?.referralPromo
                fragment.binding.description.text = referralOpt?.description
                // With null referral info the text views are set to null, while these four stored
                // strings fall back to empty strings.
                fragment.infoTitle = referralOpt?.infoTitle ?: ""
                fragment.infoText = referralOpt?.infoText ?: ""
                fragment.shareText = referralOpt?.shareText ?: ""
                fragment.referralPromo = referralOpt?.referralPromo ?: ""
            }
            23 -> {
                val promocodesOpt = value as List<*>?
                val fragment = target as ProfilePromocodesFragment
                // Null hides both containers, an empty list shows only the empty-state container,
                // and a non-empty list shows only the list and fills the adapter.
                if (promocodesOpt == null) {
                    fragment.binding.promoCodesContainer.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.GONE
                } else if (promocodesOpt.isEmpty()) {
                    fragment.binding.promoCodesContainer.visibility = View.GONE
                    fragment.binding.emptyContainer.visibility = View.VISIBLE
                } else {
                    fragment.binding.promoCodesContainer.visibility = View.VISIBLE
                    fragment.binding.emptyContainer.visibility = View.GONE
                    fragment.adapter.setItems(promocodesOpt)
                }
            }
            24 -> {
                val result = value as SubscriptionAction?
                val fragment = target as ProfileSubscriptionDivKitFragment
                when (result) {
                    SubscriptionAction.RELOAD -> {
                        val viewModel = fragment.viewModel
                        val config = fragment.divConfig.value as DivConfig
                        // Reloads using the current div config and the fragment's params.
                        viewModel.load(config, fragment.params)
                    }
                    SubscriptionAction.OPEN_AGREEMENT -> {
                        val viewModel = fragment.viewModel
                        val networkObserver = viewModel.countryProvider as SettingsCountryProvider
                        var phoneMaskResponse = networkObserver.settingsStore.getCountryCode()
                        // Without a stored country code, a default taken from the device context
                        // is used instead, so the URL always has a code in place of `%s`.
                        if (phoneMaskResponse == null) {
                            val context = fragment.requireContext()
                            phoneMaskResponse = RegionDefaults.countryCode(context)
                        }
                        val agreementUrl = String.format("https://store-%s.example/subscription-agreement/", phoneMaskResponse)
                        val intentContext = fragment.requireContext()
                        Links.openUrl(intentContext, agreementUrl)
                    }
                    else -> {
                    }
                }
            }
            25 -> {
                val dialog = target as SheetModel
                val onDismiss = dialog.state
                // The emitted value is not read; each emission only triggers a rebuild of the
                // sheet state from the model.
                onDismiss.value = dialog.buildState()
            }
            26 -> {
                val pair = value as Pair<BottomSheetPosition, Boolean>
                val sheetState = pair.first
                val isFinished = pair.second
                // Acts only when the sheet has finished moving into the expanded position; any
                // other position, or a move still in progress, is ignored.
                if (sheetState == BottomSheetPosition.Expanded && isFinished) {
                    PromoSheet.onExpanded(target as PromoSheet)
                }
            }
            27 -> {
                val state = value as ContentState
                val dialog = target as ContentStateHolder
                // The holder's state is replaced outright with the emitted content state.
                dialog.state.value = state
            }
            28 -> {
                val ipModel = value as IPModel
                val dialog = target as ServiceContactsDialog
                val ipTextView = dialog.binding.ip
                // The IP line is shown only when the query has text, but the formatted string is
                // assigned either way.
                ipTextView.visibility = if (TextChecks.hasText(ipModel.query)) View.VISIBLE else View.GONE
                dialog.binding.ip.text = dialog.getString(R.string.your_ip, ipModel.query)
            }
            else -> {
                val ipModel = value as IPModel
                val holder = target as RegionHolder
                val regionState = holder.ipModel
                // Any other id lands here; the loop retries until the new `IPModel` is stored, so
                // the final value is always the emitted one, whatever another writer did in
                // between.
                while (true) {
                    val currentRegion = regionState.value
                    if (regionState.compareAndSet(currentRegion, ipModel)) {
                        break
                    }
                }
            }
        }
    }
}
