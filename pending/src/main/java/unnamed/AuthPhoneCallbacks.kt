/*
 * Builds four callback lambdas as extensions on AuthPhoneFragment, each reaching the fragment's
 * helpers through .value. The two captcha callbacks work in sequence: a register result configures
 * geetest and starts the challenge, and a validation result then shows a success or failure
 * dialog. The router callback turns a ScreenProvider into router state or navigation. The last
 * callback launches a resolution intent sender.
 */
package unnamed

import android.app.PendingIntent
import androidx.activity.result.IntentSenderRequest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CaptchaRegisterSlide
import com.dorsaza.tanuki.core.model.CaptchaValidateSlide
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment

/**
 * The JSON is stored in the geetest config before getGeetest is called. If the conversion returns
 * null, both steps are skipped and nothing happens.
 */
internal fun AuthPhoneFragment.captchaRegisterHandler(): (CaptchaRegisterSlide) -> Unit = { resultSlide ->
    val json = JsonUtils.toJsonObject(resultSlide)
    if (json != null) {
        geetestConfig.value.setApi1Json(json)
        geetestUtils.value.getGeetest()
    }
}

/**
 * Only the exact status string "success" counts, so any other value, including a different case,
 * shows the failure dialog. On success the stored sms-required flag is also cleared.
 */
internal fun AuthPhoneFragment.captchaValidateHandler(): (CaptchaValidateSlide) -> Unit = { resultValidate ->
    if (resultValidate.status == "success") {
        geetestUtils.value.showSuccessDialog()
        settingsStore.value.setSmsWasRequired(false)
    } else {
        geetestUtils.value.showFailedDialog()
    }
}

/**
 * Providers listed in ProviderSet.providers are dropped before the when, and any unmatched type
 * falls through to refreshScreen.
 */
internal fun AuthPhoneFragment.routerCallback(): (ScreenProvider) -> Unit = callback@{ screenProvider ->
    if (screenProvider in ProviderSet.providers) return@callback

    when (screenProvider) {
        is ScreenProvider.AUTH_PHONE_WITH_PRODUCT,
        is ScreenProvider.AUTH_PHONE_WITH_BASKET,
        is ScreenProvider.AUTH_PHONE_WITH_PROMO,
        is ScreenProvider.AUTH_PHONE_WITH_CHAT_AUTH,
        is ScreenProvider.AUTH_PHONE_WITH_CHAT_BASKET,
        is ScreenProvider.AUTH_PHONE_WITH_CHAT_TIPS,
        is ScreenProvider.AUTH_PHONE_WITH_LOYALTY,
        is ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION,
        is ScreenProvider.AUTH_PHONE_WITH_TAROT,
        is ScreenProvider.AUTH_PHONE_WITH_PROMOCODES,
        is ScreenProvider.AUTH_PHONE_BONUSES_HISTORY,
        is ScreenProvider.AUTH_PHONE  -> {
            // Every phone-auth variant becomes the router provider, and the default is reset to
            // DEFAULT.
            router.setProvider(screenProvider)
            router.setDefaultProvider(ScreenProvider.DEFAULT)
        }

        is ScreenProvider.AUTH_VERIFICATIONS_CODE -> {
            navigateTo(NavActionById(R.id.action_phoneFragment_to_authVerificationCodeFragment))
        }

        is ScreenProvider.AUTH_PHONE_MASK_LIST -> navigateTo(
            NavActionById(
                R.id.action_authPhoneFragment_to_authPhoneMaskListDialog
            )
        )

        is ScreenProvider.CHAT_SCREEN -> WebimSessionManager.runWhenSessionReady(::pushChatScreen)
        else -> refreshScreen()
    }
}

internal fun AuthPhoneFragment.callResolutionErrorListener(): (PendingIntent?) -> Unit = {
    try {
        // A null PendingIntent throws at it!!. Like any launch failure, it is only tracked as
        // AuthPhoneEvents.FAILED.
        intentLauncher.launch(
            IntentSenderRequest.Builder(it!!).build()
        )
    } catch (e: Exception) {
        analytics.track(AuthPhoneEvents.FAILED)
    }
}
