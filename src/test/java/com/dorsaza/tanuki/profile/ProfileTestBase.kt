package com.dorsaza.tanuki.profile

import android.os.Looper
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.openProfileHost
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences
import unnamed.AuthCodeViewModel

/** Signs a user in through the app's own code screen model, and places orders on the backend. */
abstract class ProfileTestBase : AppTest() {

    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** Signs [phone] in with the code that the backend made; the app keeps the token. */
    fun signIn(phone: String = "+7999" + (1000000..9999999).random()) {
        val viewModel = GlobalContext.get().get<AuthCodeViewModel>()
        val asked = viewModel.authenticatePhone(phone)
        waitFor { asked.isCompleted }
        val done = viewModel.scope().launch { viewModel.verifyCode(backend.lastSignInCode(phone)) }
        waitFor { done.isCompleted }
    }

    /** The signed-in user's profile, as the app's start reaches it: the map's address, then the brand screen's Профиль. */
    fun openProfile(): ProfileFragment {
        val activity = launchMain().get()
        return openProfileHost(activity, openBrand(activity)).filterIsInstance<ProfileFragment>().single()
    }

    /** Asks the app's navigator for [screen], as the profile's entries do, and lets its delay pass. */
    fun ProfileFragment.open(screen: ScreenProvider) {
        getRouter().navigateTo(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The profile's row labelled [label], tapped as a user taps it; the navigator's delay passes. */
    fun ProfileFragment.tapRow(label: String) {
        val rows = views.root as android.view.ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { row ->
            row is android.view.ViewGroup && (row.getChildAt(0) as? android.widget.TextView)?.text == label
        }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The screen of type [T] that the profile's graph, or the app's graph around its host, shows now. */
    inline fun <reified T : Fragment> ProfileFragment.shown(): T {
        idle()
        val app = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        return (parentFragmentManager.fragments + app.fragments).filterIsInstance<T>().single()
    }

    fun call(path: String, json: Any?, method: String = "POST"): JsonObject {
        val token = GlobalContext.get().get<AppPreferences>().getToken()
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, if (method == "GET") null else Gson().toJson(json).toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** Orders one dish for pick-up, paid online; [saveCard] pays it by card on the payment page and keeps the card. */
    fun placeOrder(saveCard: Boolean = false): Int {
        val basket = call("v1/baskets", mapOf("brandId" to 1, "deliveryTypeId" to 3, "restaurantId" to 1, "paymentMethodId" to 1,
            "orderItems" to listOf(mapOf("id" to 101, "amount" to 1))))
        val order = call("v1/orders", mapOf("basketId" to basket["id"].asString))["id"].asInt
        if (saveCard) {
            val form = FormBody.Builder().add("pan", "4111111111111111").add("exp", "12/30").add("save", "on").build()
            http.newCall(Request.Builder().url(backend.baseUrl() + "pay/$order").post(form).build()).execute().close()
        }
        return order
    }
}
