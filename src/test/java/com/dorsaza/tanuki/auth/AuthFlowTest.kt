package com.dorsaza.tanuki.auth

import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import unnamed.ProfileRepositoryImpl

/** Sign-in as a user does it: the brand screen's Профиль, the prompt, the phone screen, the code screen, the backend's code. */
class AuthFlowTest : ProfileTestBase() {

    @Test
    fun incompleteNumberIsRefusedWrongCodeShowsItsErrorRightCodeSignsIn() {
        val phone = openPrompt().openPhone()
        assertEquals("+7 (###) ###-##-##", phone.authViewModel.state.value.mask?.phoneMask)
        // the number typed key by key into the field that has the focus: each key lands after what the mask shows
        fun key(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { phone.requireView().rootView.dispatchKeyEvent(KeyEvent(it, code)) }.also { idle() }
        fun type(digits: String) = digits.forEach { key(KeyEvent.KEYCODE_0 + (it - '0')) }
        type("91234")
        assertEquals("+7 (912) 34", phone.authViewModel.state.value.formatted)
        tap((phone.requireView() as ViewGroup).getChildAt(0), "Получить код")
        idle()
        assertEquals("Введите номер телефона полностью", phone.authViewModel.state.value.error)
        assertEquals(R.id.authPhoneFragment, profileHost()!!.navController.currentDestination?.id)
        // one digit mended in the middle: the cursor put after "+7 (9", the delete key takes the 9, the 8 lands in its place, the next key after the 8
        type("56789")
        fun cursor(at: Int) = nodes(phone.requireView()).single { it.config.getOrNull(SemanticsProperties.TestTag) == "phone" }.config[SemanticsActions.SetSelection].action!!(at, at, true).also { idle() }
        cursor(5)
        key(KeyEvent.KEYCODE_DEL)
        type("8")
        assertEquals("+7 (812) 345-67-89", phone.authViewModel.state.value.formatted)
        type("0")
        assertEquals("+7 (801) 234-56-78", phone.authViewModel.state.value.formatted)
        // deletes at the start: the first takes the 8, the next ones keep "+7" and the number; a digit typed there lands first
        cursor(5)
        repeat(3) { key(KeyEvent.KEYCODE_DEL) }
        assertEquals("+7 (012) 345-67-8", phone.authViewModel.state.value.formatted)
        type("9")
        assertEquals("+7 (901) 234-56-78", phone.authViewModel.state.value.formatted)

        val code = phone.codeScreen("+7 912 345-67-89")
        val sent = backend.lastSignInCode("79123456789")
        // a wrong code typed key by key fills the four fields in order, and the keyboard's send key sends it
        val wrong = if (sent == "1234") "4321" else "1234"
        val fields = code.type(wrong)
        assertEquals(wrong.map { it.toString() }, fields.map { it.text.toString() })
        fields[3].onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { code.views.errorText.visibility == View.VISIBLE }
        assertEquals("Неверный код", code.views.errorText.text.toString())
        val koin = GlobalContext.get()
        assertNull(koin.get<AppPreferences>().getToken())
        assertNull(code.viewModel.verificationState.value)

        code.enter(sent)
        // the sign-in leads on to what the user came for with the brand screen's Профиль: the profile
        assertEquals(R.id.profileFragment, signedIn().findNavController().currentDestination?.id)
        assertNotNull(koin.get<AppPreferences>().getToken())
        waitFor { koin.get<ProfileRepositoryImpl>().profile.value?.id != null }
    }

    /** [code] typed as a user types it: a key of the keyboard for each digit into the field that has the focus, then a tap on the next field. */
    private fun AuthVerificationCodeFragment.type(code: String): List<EditText> {
        val fields = listOf(R.id.digit1EditText, R.id.digit2EditText, R.id.digit3EditText, R.id.digit4EditText).map { requireView().findViewById<EditText>(it) }
        code.forEachIndexed { i, digit ->
            if (i > 0) listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { fields[i].dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { requireView().rootView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_0 + (digit - '0'))) }
            idle()
        }
        return fields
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
        val phone = prompt.openPhone()
        assertEquals(R.id.authPhoneFragment, profileHost()!!.navController.currentDestination?.id)
        // the country button opens the sheet of countries; a pick sets its mask and closes the sheet
        tap((phone.requireView() as ViewGroup).getChildAt(0), "Россия")
        fun sheet() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        fun root(v: View): View? = v as? RootForTest as View? ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        waitFor { sheet()?.let { root(it) } != null }
        tap(root(sheet()!!)!!, "Узбекистан +998")
        settle { sheet() == null }
        assertEquals("+998 (##) ###-##-##", phone.authViewModel.state.value.mask?.phoneMask)
    }
}
