package com.dorsaza.tanuki.auth

import com.dorsaza.tanuki.AppTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.AuthCodeViewModel
import unnamed.ProfileRepositoryImpl

/** The code screen's view model, as Koin builds it, against the backend stand-in. */
class AuthCodeTest : AppTest() {

    @Test
    fun wrongCodeShowsItsErrorAndRightCodeSignsIn() {
        val koin = GlobalContext.get()
        val viewModel = koin.get<AuthCodeViewModel>()
        val preferences = koin.get<AppPreferences>()
        val phone = "+79990003344"
        val asked = viewModel.phoneAuthenticator.authenticatePhone(phone)
        waitFor { asked.isCompleted }
        val code = backend.lastSignInCode(phone)

        val wrong = viewModel.scope().launch { viewModel.verifyCode(((code.toInt() + 1) % 10000).toString().padStart(4, '0')) }
        waitFor { wrong.isCompleted }
        assertEquals("Неверный код", viewModel.navigationEvent.value?.error)
        assertNull(viewModel.verificationState.value)
        assertNull(preferences.getToken())

        val right = viewModel.scope().launch { viewModel.verifyCode(code) }
        waitFor { right.isCompleted }
        assertEquals(true, viewModel.verificationState.value)
        assertNotNull(preferences.getToken())
        assertNotNull(koin.get<ProfileRepositoryImpl>().profile.value?.id)
    }
}
