package com.dorsaza.tanuki.auth

import android.content.Intent
import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import unnamed.AppPreferences
import unnamed.ProfileRepositoryImpl

/** Sign-in as a user does it: the brand screen's Профиль, the prompt, the phone screen, the code screen, the backend's code. */
class AuthFlowTest : ProfileTestBase() {

    @Test
    fun incompleteNumberIsRefusedWrongCodeShowsItsErrorRightCodeSignsIn() {
        val phone = openPrompt().openPhone()
        assertEquals("+7 (###) ###-##-##", phone.authViewModel.state.value.mask?.phoneMask)
        phone.send("91234")
        assertEquals("+7 (912) 34", phone.authViewModel.state.value.formatted)
        assertEquals("Введите номер телефона полностью", phone.authViewModel.state.value.error)
        assertEquals(R.id.authPhoneFragment, profileHost()!!.navController.currentDestination?.id)

        val code = phone.codeScreen("+7 912 345-67-89")
        val sent = backend.lastSignInCode("79123456789")
        code.enter(if (sent == "0000") "1111" else "0000")
        waitFor { code.views.errorText.visibility == View.VISIBLE }
        assertEquals("Неверный код", code.views.errorText.text.toString())
        val koin = GlobalContext.get()
        assertNull(koin.get<AppPreferences>().getToken())
        assertNull(code.viewModel.verificationState.value)

        code.enter(sent)
        signedIn()
        assertEquals(true, code.viewModel.verificationState.value)
        assertNotNull(koin.get<AppPreferences>().getToken())
        waitFor { koin.get<ProfileRepositoryImpl>().profile.value?.id != null }
    }

    @Test
    fun resendRunsTheTimerTheNextRequestPassesTheCaptchaAndTheSmsCodeSignsIn() {
        val phone = openPrompt().openPhone()
        val code = phone.codeScreen("9001112233")
        val resend = code.views.resendCodeTextView
        val first = backend.lastSignInCode("79001112233")
        resend.performClick()
        waitFor { !resend.isEnabled && resend.text.startsWith("Отправить повторно через") }
        waitFor { backend.lastSignInCode("79001112233") != first }
        val koin = GlobalContext.get()
        assertTrue(koin.get<AppPreferences>().isSmsRequired)

        // Back on the phone screen, the next code is asked for through the captcha.
        code.views.arrowBackView.performClick()
        idle()
        phone.codeScreen("9001112233")
        assertFalse(koin.get<AppPreferences>().isSmsRequired)

        // The SMS, as the system delivers it to the app's receiver, fills in the code and signs in.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Код ${backend.lastSignInCode("79001112233")}"))
        signedIn()
        assertNotNull(koin.get<AppPreferences>().getToken())
    }

    @Test
    fun signInPromptSwitchesTheCountryAndOpensThePhoneScreen() {
        val prompt = openPrompt()
        val block = prompt.requireView().findViewById<View>(R.id.languageBlock)
        block.findViewById<View>(R.id.kzButton).performClick()
        idle()
        assertEquals("kz", GlobalContext.get().get<AppPreferences>().getCountryCode())
        assertEquals(View.GONE, block.findViewById<View>(R.id.franchiseContainer).visibility)
        prompt.openPhone()
        assertEquals(R.id.authPhoneFragment, profileHost()!!.navController.currentDestination?.id)
    }
}
