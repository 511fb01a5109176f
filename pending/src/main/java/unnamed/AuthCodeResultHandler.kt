/*
 * A single callback handles several kinds of result from the verification-code fragment, and the
 * constructor argument picks which kind. Each branch casts the incoming value to the type that
 * kind delivers, so a value of the wrong type throws ClassCastException. Every branch works
 * through the fragment's view models, handlers and navigator, so the fragment must still be
 * attached when the callback fires. Depending on the kind, the handler refreshes the screen,
 * passes captcha data on, records login analytics and routes to the next screen, fills in the
 * code, or shows an error.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.CaptchaDialogResult
import com.dorsaza.tanuki.core.model.CaptchaRegisterSlide
import com.dorsaza.tanuki.core.model.CaptchaValidateSlide
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.amplitude.UserProperty
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyNavHostContainer
import com.dorsaza.tanuki.ui.product.ProductNavHostContainer
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import com.dorsaza.tanuki.ui.promo.special.SpecialGate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * f is the fragment every branch acts on; t selects the branch, and any value outside 0..6 falls
 * through to the navigation branch.
 */
internal class AuthCodeResultHandler(
    private val f: AuthVerificationCodeFragment,
    private val t: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (t) {
            0 -> {
                val b = value as Boolean
                // Comparing with true makes a null registration flag count as not unregistered, so
                // a null flag together with b == false still refreshes.
                val isNotRegistered = f.viewModel.isNotRegistered.d() == true
                // Refreshes only when b is false and the user is not flagged as unregistered.
                if (!b && !isNotRegistered) {
                    SharedUtils.refreshScreen(f)
                }
            }
            1 -> {
                val d = value as CaptchaRegisterSlide
                Timber.b("authPhoneFragmentViewModel resultSlide - $d")
                // If the conversion yields null, the JSON is not stored and the next captcha step
                // is not requested.
                JsonUtils.toJsonObject(d)?.let {
                    f.paymentHandler.value.setApi1Json(it)
                    // Runs only after the JSON has been stored on the line above.
                    f.backPressHandler.value.getGeetest()
                }
            }
            2 -> {
                val d = value as CaptchaValidateSlide
                // Exact string match: any other status, including a different letter case, takes
                // the failure path.
                if (d.status == "success") {
                    f.backPressHandler.value.showSuccessDialog()
                    // The SMS-required flag is cleared only on a successful validation.
                    f.resendService.value.setSmsWasRequired(false)
                } else {
                    f.backPressHandler.value.showFailedDialog()
                }
                Timber.b("authPhoneFragmentViewModel resultValidate - $d")
            }
            3 -> {
                val b = value as Boolean
                // A false value does nothing at all.
                if (b) {
                    // Phone and code input state are reset before analytics and navigation run.
                    f.phoneNumberState.value.reset(null)
                    f.codeInputState.value.reload()
                    val calendar = Calendar.getInstance()
                    // Formats day-month-year with 24-hour minutes under the Russian locale, in the
                    // device's current time zone.
                    val simpleDate = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("ru"))
                    val dateText: String = simpleDate.format(calendar.time)
                    // The "$setOnce" operation keeps the first recorded acceptance time, so later
                    // logins do not overwrite it; if there is no current session, no identify call
                    // is made.
                    AmplitudeTracker.getAmplitudeClient().currentSession()?.identify(
                        IdentifyablePayload(11).apply {
                            setProperty(
                                "\$setOnce",
                                UserProperty.TERMS_ACCEPTED.value,
                                dateText
                            )
                        }
                    )
                    // The "as Boolean?" casts accept null but throw if the holders return a
                    // non-Boolean value.
                    DimensionUtils.sendEvent(
                        AmplitudeTracker.getAmplitudeClient(),
                        AmplitudeEvents.LOGIN_SUCCESS.event,
                        AmplitudeRequestOther(accepted = AmplitudeTracker.addressStoreHolder.value.isAuthenticated.d() as Boolean?, registered = AmplitudeTracker.cityStoreHolder.value.isRegisteredUser.d() as Boolean?)
                    )
                    f.analytics.value.trackLogin(
                        f.statusBarHandler.value.isAuthenticated.d() as Boolean?,
                        f.errorHandler.value.isRegisteredUser.d() as Boolean?
                    )
                    // Only the promo branch assigns this variable.
                    var previousScreen: ScreenProvider? = null
                    // If no container is found, no post-login routing happens.
                    f.findNavHostContainer()?.run {
                        when (this) {
                            is ProfileNavHostContainerDialog -> f.leadOn()
                            is BasketNavHostContainer -> {
                                // The one-step basket screen opens only when the "BasketFragment"
                                // tag is present, but favourites and brand menu data load in every
                                // basket case.
                                if (f.hasTag("BasketFragment")) {
                                    f.getNavigator().openScreen(ScreenProvider.BASKED_ONE_STEP())
                                }
                                f.autofillService.value.loadFavouritesForBrand()
                                f.autofillService.value.loadBrandMenuData()
                            }
                            is PromoNavHostContainer -> {
                                // The previous promo screen decides the exit: a quiz finishes
                                // through the view model, a wheel pops after play, and anything
                                // else pops straight away.
                                previousScreen = SpecialGate.getPreviousScreen()
                                if (previousScreen is ScreenProvider.QUIZ_PROMO) {
                                    f.viewModel.onFinish {}
                                } else if (previousScreen is ScreenProvider.WHEEL_PROMO) {
                                    f.backHandler.value.play(
                                        {
                                            f.popBackStack()
                                        },
                                        1
                                    )
                                } else {
                                    f.popBackStack()
                                }
                            }
                            is ProductNavHostContainer -> {
                                if (f.hasTag("ProductFragment")) {
                                    f.getNavigator().openScreen(ScreenProvider.BASKET_PRODUCT())
                                }
                            }
                            is LoyaltyNavHostContainer -> {
                                if (f.hasTag("nav_loyalty")) {
                                    f.getNavigator().openScreen(ScreenProvider.LOYALTY_PROGRAM())
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val d = value as CaptchaDialogResult
                with(f.smsCodeViewModel.value) {
                    // The previous job is cancelled before the new one is stored, so this handler
                    // keeps at most one captcha task running.
                    job?.cancel(null)
                    job = CoroutineLauncher.launch(scope(), null, null, CaptchaDialogResultTask(this, d, null), 3)
                }
            }
            5 -> {
                val d = value as ErrorInfo
                // The error view is made visible before the error is reported to both analytics
                // channels.
                f.getViews2().errorView.visibility = View.VISIBLE
                DimensionUtils.sendEvent(
                    AmplitudeTracker.getAmplitudeClient(),
                    AmplitudeEvents.LOGIN_ERROR.event,
                    AmplitudeRequestOther(error = d.error)
                )
                f.analytics.value.logError(d.error)
            }
            6 -> {
                val d = value as String
                // Only a string of exactly four characters is applied; for example, "1234" fills
                // the input and "12345" is ignored.
                if (d.length == 4) {
                    f.getViews2().codeInput.setCode(d)
                }
            }
            else -> {
                // The value must be a ScreenProvider, whatever the t value that led here.
                val d = value as ScreenProvider
                // A screen already in the registry is skipped entirely.
                if (!ScreenRegistry.screens.contains(d)) {
                    f.run {
                        when (d) {
                            is ScreenProvider.AUTH_VERIFICATIONS_CODE -> {
                                // The screen is added to the navigator first, then DEFAULT is
                                // opened.
                                getNavigator().addScreen(d)
                                getNavigator().openScreen(ScreenProvider.DEFAULT)
                            }
                            is ScreenProvider.BASKET_PRODUCT -> SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_backToProduct))
                            is ScreenProvider.BASKED_ONE_STEP -> SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_backToBasket))
                            is ScreenProvider.CHAT_SCREEN -> {
                                // If neither contact-us tag is present, a chat screen causes no
                                // navigation.
                                if (hasTag("AuthContactUsFragment")) {
                                    SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_nav_profile))
                                } else {
                                    if (hasTag("TipsContactUsFragment")) {
                                        SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_tips_contact_us))
                                    }
                                }
                            }
                            is ScreenProvider.PROFILE_MAIN -> SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_nav_profile))
                            is ScreenProvider.SPECIAL_PROMO -> SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_nav_specialy))
                            is ScreenProvider.LOYALTY_PROGRAM -> SharedUtils.navigateTo(this, O2(R.id.action_authVerificationCodeFragment_to_loyaltyProgramFragment))
                            is ScreenProvider.PROFILE_SUBSCRIPTION -> SharedUtils.refreshScreen(f)
                            is ScreenProvider.MAIN_TAROT -> {}
                            else -> SharedUtils.refreshScreen(f)
                        }
                    }
                }
            }
        }
    }
}
