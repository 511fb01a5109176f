/*
 * Runs the data layer, resolved from the global Koin context, against a Backend started for each
 * test instance. It covers three things: sign-in stores a token that later requests carry,
 * ApiCallHelper turns failures into Result.Error, and preferences outlive a new AppPreferences
 * instance. The @Before step writes the backend's URL into AppPreferences before any request.
 * @After stops both the backend and Koin so that the next test's application can start Koin again.
 */
package com.dorsaza.tanuki.data

import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.request.AuthRequest
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.ApiCallHelper
import unnamed.AppPreferences
import unnamed.CheckoutStore
import unnamed.CityPreferences
import unnamed.LocalizedStrings

/** The data layer as the app joins it (Koin's dataModule) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val backend = Backend.start(0)
    /**
     * A getter, not a stored value, so each use reads whichever Koin context is current rather
     * than one captured when the test object was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun pointAtBackend() {
        koin.get<AppPreferences>().baseUrl = backend.baseUrl()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun signInTokenIsKeptAcrossRestartAndSentWithNextRequests() = runBlocking {
        val api = koin.get<ApiInterface>()
        // No token is stored yet, so the profile call is refused with HTTP 401.
        assertEquals(401, api.profile().await().code())
        val phone = "79990001122"
        val id = api.messages("", "", "device-1", MessageRequest(phone, 1)).await().body()!!.id
        // The code the backend issued for this phone is read back from the backend in place of a
        // typed one.
        val session = api.auth(AuthRequest(id, backend.lastSignInCode(phone))).await().body()!!
        koin.get<AppPreferences>().putString("token", session.token)

        // A fresh AppPreferences on the same application shows that the token and base URL were
        // written to storage, not only held in the Koin instance.
        val restarted = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals(session.token, restarted.getToken())
        assertEquals(backend.baseUrl(), restarted.baseUrl)
        // The same api object, taken before the token was stored, now gets the profile, so the
        // token is read per request rather than fixed when the client was built.
        assertEquals(phone, api.profile().await().body()!!.toModel().phone)
    }

    /** The error handling that the app's repositories share (ApiCallHelper): Result.Error, never a throw. */
    @Test
    fun failingRequestsReachTheErrorHandlingNotACrash() = runBlocking {
        val calls = object : ApiCallHelper() {}
        val api = koin.get<ApiInterface>()
        val refused = calls.safeApiCall { api.profile().await() } as Result.Error
        assertEquals("Требуется авторизация", refused.error.exceptionMessage)
        assertEquals("Требуется авторизация", refused.error.response?.message)
        // A body that is no error object falls back to the app's default text (AppAccessor, built by App).
        assertEquals(LocalizedStrings(1).genericError, calls.parseError("<html>").message)

        // With the backend down the request cannot connect, and safeApiCall still returns an error
        // value instead of throwing.
        backend.stop()
        val down = calls.safeApiCall { api.getCities().await() }
        assertTrue(down is Result.Error)
    }

    @Test
    fun settingsSurviveRestartAndAServerSwitchTakes() = runBlocking {
        koin.get<CityPreferences>().setSelectedCityId(5)
        koin.get<AppPreferences>().apply { putString("locale", "kk"); isOnBoardingShown = true }
        val restarted = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals(5, CheckoutStore(restarted).cityIdFlow.value)
        assertEquals("kk", restarted.getString("locale"))
        assertTrue(restarted.isOnBoardingShown)

        // ApiInterface is one shared instance, yet after the base URL moves to the second backend
        // that instance reaches it, so the URL change takes effect without a new ApiInterface.
        assertSame(koin.get<ApiInterface>(), koin.get<ApiInterface>())
        val other = Backend.start(0)
        try {
            koin.get<AppPreferences>().baseUrl = other.baseUrl()
            backend.stop()
            assertTrue(koin.get<ApiInterface>().getCities().await().isSuccessful)
        } finally {
            other.stop()
        }
    }
}
