package unnamed

import android.content.SharedPreferences
import com.dorsaza.tanuki.core.model.AppConfig
import com.dorsaza.tanuki.core.model.Captcha

/**
 * Decides how login continues: shows the captcha when an SMS was already
 * required and the captcha is enabled, otherwise sends the verification code.
 */
class SmsRequiredCheck(
    private val useCase: CheckEnterConditionsUseCase,
    private val phone: String?,
) : suspend (SuspendReceiver) -> Unit {

    override suspend fun invoke(receiver: SuspendReceiver) {
        val prefs = useCase.prefs
        // Captcha is considered only after an earlier attempt stored "sms_was_required"; a missing
        // key reads as false, so first attempts go straight to sending the code.
        if ((prefs.prefs as SharedPreferences).getBoolean("sms_was_required", false)) {
            val config: AppConfig? = useCase.prefs.appConfig()
            val captcha: Captcha? = config?.captcha
            if (captcha != null && captcha.enabled) {
                (useCase.authSessionStore as CheckoutStore).navigationEvents.emit(true)
                // The captcha screen replaces sending the code; nothing is sent on this path.
                return
            }
        }
        val submitter = useCase.submitter
        // With no phone number the check ends quietly and no code is sent.
        val code = phone ?: return
        submitter.sendVerificationCode(code)
    }
}
