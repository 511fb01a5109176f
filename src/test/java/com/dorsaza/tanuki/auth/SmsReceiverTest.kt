/*
 * Feeds SMS-retrieved broadcasts straight into SmsReceiver and checks what reaches the
 * AuthInteractor that Koin serves. Each test starts Koin with the local interactor as its only
 * binding and stops it afterwards, so every test reads a fresh smsCode that starts out null.
 */
package com.dorsaza.tanuki.auth

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.dorsaza.tanuki.core.receiver.SmsReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AuthInteractor

/** The code read from the SMS reaches the sign-in interactor that the code screen watches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsReceiverTest {
    /**
     * Only smsCode is read by the tests; phone and codeId are there to satisfy the interface.
     */
    private val interactor = object : AuthInteractor {
        override val smsCode = MutableLiveData<String>()
        override var phone: String? = null
        override var codeId: String? = null
    }

    /**
     * The binding must exist before receive is called, because the receiver is built with no
     * arguments.
     */
    @Before fun koin() { startKoin { modules(module { single<AuthInteractor> { interactor } }) } }

    /**
     * Koin refuses a second startKoin while a context is running, so the next test's setup needs
     * this stop.
     */
    @After fun stop() { stopKoin() }

    private fun receive(message: String, status: Int = CommonStatusCodes.SUCCESS) {
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)
        // Runs the main looper's pending tasks, so anything the receiver posted has landed before
        // the assertions read the value.
        ShadowLooper.idleMainLooper()
    }

    @Test fun postsFirstDigitRunOfTheMessage() {
        // The message holds two runs of digits, 4821 and 5; only the first is expected.
        receive("Your code 4821, valid 5 min")
        assertEquals("4821", interactor.smsCode.value)
    }

    @Test fun timeoutAndMessagesWithoutDigitsPostNothing() {
        receive("no code here")
        // Both calls go to the same interactor, so a null value afterwards shows that neither the
        // digitless message nor the TIMEOUT status posted anything.
        receive("Code 1111", CommonStatusCodes.TIMEOUT)
        assertNull(interactor.smsCode.value)
    }
}
