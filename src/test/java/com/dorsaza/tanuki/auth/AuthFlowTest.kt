package com.dorsaza.tanuki.auth

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.barrierlogout.navViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import unnamed.AppPreferences
import unnamed.AuthInteractor
import unnamed.ProfileRepositoryImpl

/** Sign-in as a user does it: the phone screen, the code screen, the backend's code. */
class AuthFlowTest : AppTest() {

    private lateinit var host: NavHostFragment

    private fun openPhoneScreen(): AuthPhoneFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = NavHostFragment.create(R.navigation.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        host.navController.navigate(R.id.nav_auth_graph)
        idle()
        screen<AuthSignInFragment>().requireView().findViewById<View>(R.id.signInButton).performClick() // the graph starts on the sign-in prompt
        idle()
        val phone = screen<AuthPhoneFragment>()
        waitFor { phone.authViewModel.state.value.masks.isNotEmpty() }
        return phone
    }

    private inline fun <reified T> screen(): T = host.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun codeScreen(phone: AuthPhoneFragment, digits: String): AuthVerificationCodeFragment {
        phone.authViewModel.onTextChanged(digits)
        phone.authViewModel.onAuthClick()
        waitFor { host.navController.currentDestination?.id == R.id.authVerificationCodeFragment }
        return screen()
    }

    @Test
    fun incompleteNumberIsRefusedWrongCodeShowsItsErrorRightCodeSignsIn() {
        val phone = openPhoneScreen()
        assertEquals("+7 (###) ###-##-##", phone.authViewModel.state.value.mask?.phoneMask)
        phone.authViewModel.onTextChanged("91234")
        assertEquals("+7 (912) 34", phone.authViewModel.state.value.formatted)
        phone.authViewModel.onAuthClick()
        idle()
        assertEquals("Введите номер телефона полностью", phone.authViewModel.state.value.error)
        assertEquals(R.id.authPhoneFragment, host.navController.currentDestination?.id)

        val code = codeScreen(phone, "+7 912 345-67-89")
        val sent = backend.lastSignInCode("79123456789")
        code.views.codeInputView.setCode(if (sent == "0000") "1111" else "0000")
        waitFor { code.views.errorText.visibility == View.VISIBLE }
        assertEquals("Неверный код", code.views.errorText.text.toString())

        code.views.codeInputView.setCode(sent)
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        val koin = GlobalContext.get()
        assertNotNull(koin.get<AppPreferences>().getToken())
        waitFor { koin.get<ProfileRepositoryImpl>().profile.value?.id != null }
    }

    @Test
    fun resendRunsTheTimerTheNextRequestPassesTheCaptchaAndTheSmsCodeSignsIn() {
        val phone = openPhoneScreen()
        var code = codeScreen(phone, "9001112233")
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
        code = codeScreen(phone, "9001112233")
        assertFalse(koin.get<AppPreferences>().isSmsRequired)

        // The SMS (as SmsReceiver posts it) fills in the code and signs in.
        koin.get<AuthInteractor>().smsCode.postValue(backend.lastSignInCode("79001112233"))
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        assertNotNull(koin.get<AppPreferences>().getToken())
    }

    @Test
    fun signInPromptSwitchesTheCountryAndOpensThePhoneScreen() {
        openPhoneScreen()
        host.navController.navigate(R.id.authSignInFragment)
        idle()
        val prompt = screen<AuthSignInFragment>()
        val block = prompt.requireView().findViewById<View>(R.id.languageBlock)
        block.findViewById<View>(R.id.kzButton).performClick()
        idle()
        assertEquals("kz", GlobalContext.get().get<AppPreferences>().getCountryCode())
        assertEquals(View.GONE, block.findViewById<View>(R.id.franchiseContainer).visibility)
        prompt.requireView().findViewById<View>(R.id.signInButton).performClick()
        idle()
        assertEquals(R.id.authPhoneFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun barrierLogoutDropsTheSession() {
        val code = codeScreen(openPhoneScreen(), "9005556677")
        code.views.codeInputView.setCode(backend.lastSignInCode("79005556677"))
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        host.navController.navigate(R.id.nav_auth_graph)
        host.navController.navigate(R.id.authSignInFragment)
        host.navController.navigate(R.id.profileBarrierLogoutFragment)
        waitFor { host.childFragmentManager.fragments.any { it is ProfileBarrierLogoutFragment && it.view != null } }
        screen<ProfileBarrierLogoutFragment>().navViewModel().logout()
        waitFor { host.navController.currentDestination?.id == R.id.authSignInFragment }
        val koin = GlobalContext.get()
        assertEquals(null, koin.get<AppPreferences>().getToken())
        assertEquals(null, koin.get<ProfileRepositoryImpl>().profile.value)
    }

    @Test
    fun contactUsFromThePhoneScreenOpensTheChat() {
        openPhoneScreen().onChatClick()
        idle()
        assertEquals(R.id.authContactUsFragment, host.navController.currentDestination?.id)
        screen<com.dorsaza.tanuki.ui.auth.AuthContactUsFragment>().requireView().findViewById<View>(R.id.chatButton).performClick()
        idle()
        assertEquals(R.id.authChatFragment, host.navController.currentDestination?.id)
    }
}
