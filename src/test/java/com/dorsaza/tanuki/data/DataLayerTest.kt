package com.dorsaza.tanuki.data

import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiIPInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences

/** The data layer as the app joins it (Koin's dataModule) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val backend = Backend.start(0)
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

    private fun call(path: String, body: String? = null): okhttp3.Response =
        koin.get<OkHttpClient>().newCall(Request.Builder().url(backend.baseUrl() + path).apply {
            if (body != null) post(body.toRequestBody("application/json".toMediaType()))
        }.build()).execute()

    private fun json(r: okhttp3.Response) = r.use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }

    @Test
    fun signInTokenIsKeptAcrossRestartAndSentWithNextRequests() {
        assertEquals(401, call("v1/profiles").use { it.code })
        val phone = "+79990001122"
        val id = json(call("v1/messages/code", """{"phone":"$phone"}""")).get("id").asString
        val code = backend.lastSignInCode(phone)
        val token = json(call("v1/profiles/auth", """{"id":"$id","code":"$code"}""")).get("token").asString
        koin.get<AppPreferences>().putString("token", token)

        val restarted = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals(token, restarted.getToken())
        assertEquals(backend.baseUrl(), restarted.baseUrl)
        assertEquals(200, call("v1/profiles").use { it.code })
    }

    @Test
    fun failingRequestsReachTheErrorHandlingNotACrash() = runBlocking {
        val error = koin.get<ApiDigitalRestInterface>().generateQrCodeToken("no-such-session")
        assertEquals(401, error.code())
        val parsed = Gson().fromJson(error.errorBody()!!.charStream(), ErrorResponse::class.java)
        assertEquals("Требуется авторизация", parsed.message)

        val ip = koin.get<ApiIPInterface>()
        assertTrue(ip.getRegionInfo().await().isSuccessful)
        backend.stop()
        val down = runCatching { ip.getRegionInfo().await() }.exceptionOrNull()
        assertTrue(down is IOException)
    }
}
