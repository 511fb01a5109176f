package com.dorsaza.tanuki.profile

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.feature.auth.code.AuthVerificationCodeFragment
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import org.robolectric.android.controller.ActivityController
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
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences

/**
 * [phone] signed in as a user does it, from the brand screen in front (reached from the start unless it shows): its Профиль,
 * the prompt's sign-in, the phone typed and "Получить код", the backend's code typed; the sign-in leads on to the profile,
 * whose back key closes it; the brand screen once the host closes (the host asks for the brand screen again 100 ms later).
 */
fun AppTest.signIn(activity: MainActivity, phone: String = "+7999" + (1000000..9999999).random()): BrandFragment {
    fun host() = screens(activity).filterIsInstance<ProfileNavHostContainerDialog>().firstOrNull()?.childFragmentManager?.findFragmentById(R.id.navHostProfile) as NavHostFragment?
    fun shown() = host()?.childFragmentManager?.fragments?.lastOrNull { it.view != null }
    if (shown() == null) openProfileHost(activity, screens(activity).lastOrNull() as? BrandFragment ?: openBrand(activity))
    idle() // a prompt asked for the phone screen (the e-mail card's AUTH_PHONE) goes on to it itself
    if (host()!!.navController.currentDestination?.id == R.id.authSignInFragment) shown()!!.requireView().findViewById<View>(R.id.signInButton).performClick()
    waitFor { (shown() as? AuthPhoneFragment)?.authViewModel?.state?.value?.masks?.isNotEmpty() == true }
    val phoneView = shown()!!.requireView()
    type(phoneView, "phone", phone.removePrefix("+7"))
    tap((phoneView as ViewGroup).getChildAt(0), "Получить код")
    waitFor { (shown() as? AuthVerificationCodeFragment)?.view != null }
    shown()!!.requireView().findViewById<EditText>(R.id.digit1EditText).setText(AppTest.backend.lastSignInCode(phone))
    waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown() is ProfileFragment }
    val window = screens(activity).filterIsInstance<ProfileNavHostContainerDialog>().single().dialog!!.window!!
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    waitFor { host() == null && activity.navController().currentDestination?.id == R.id.brand }
    // the loads that the sign-in started (the profile) arrive before the test goes on, so none lands over a later change
    untilLoadsEnd()
    return screens(activity).last() as BrandFragment
}

/** The app's calls to the backend have ended and their answers are shown (twice quiet, so an answer that ends as the check runs is delivered too). */
fun AppTest.untilLoadsEnd() = repeat(2) { waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); GlobalContext.get().get<OkHttpClient>().dispatcher.runningCallsCount() == 0 } }

/** Signs a user in through the app's own screens, and places orders on the backend. */
abstract class ProfileTestBase : AppTest() {

    private val http = OkHttpClient.Builder().followRedirects(false).build()

    lateinit var started: ActivityController<MainActivity>
    val main: MainActivity get() = started.get()

    /** The graph of the full-screen host that the brand screen's Профиль opens, while it shows. */
    fun profileHost(): NavHostFragment? = screens(main).filterIsInstance<ProfileNavHostContainerDialog>().firstOrNull()
        ?.childFragmentManager?.findFragmentById(R.id.navHostProfile) as NavHostFragment?

    inline fun <reified T> inHost(): T = profileHost()!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The brand screen in front, reached from the start (the onboarding, the map's location) unless a test started there already. */
    fun brand(): BrandFragment = if (::started.isInitialized) screens(main).last() as BrandFragment else openBrand(launchMain().also { started = it }.get())

    /** The brand screen's Профиль: a guest's sign-in prompt. */
    fun openPrompt(): AuthSignInFragment = brand().let { openProfileHost(main, it) }.single() as AuthSignInFragment

    /** The prompt's sign-in button: the phone screen, once it has the backend's masks. */
    fun AuthSignInFragment.openPhone(): AuthPhoneFragment {
        requireView().findViewById<View>(R.id.signInButton).performClick()
        waitFor { profileHost()?.childFragmentManager?.fragments?.any { it is AuthPhoneFragment && it.view != null } == true }
        return inHost<AuthPhoneFragment>().also { phone -> waitFor { phone.authViewModel.state.value.masks.isNotEmpty() } }
    }

    /** [number] typed in the phone field, then "Получить код". */
    fun AuthPhoneFragment.send(number: String) {
        type(requireView(), "phone", number)
        tap((requireView() as ViewGroup).getChildAt(0), "Получить код")
        idle()
    }

    /** The code screen that "Получить код" opens for [number]. */
    fun AuthPhoneFragment.codeScreen(number: String): AuthVerificationCodeFragment {
        send(number)
        waitFor { profileHost()!!.navController.currentDestination?.id == R.id.authVerificationCodeFragment }
        return inHost()
    }

    /** [code] typed (or pasted) in the code's first field, which spreads it over the four. */
    fun AuthVerificationCodeFragment.enter(code: String) = requireView().findViewById<EditText>(R.id.digit1EditText).setText(code)

    /** Signed in from the brand screen's Профиль, the sign-in's host closes and the user lands on what they came for: the profile, in its host. */
    fun signedIn(): ProfileFragment {
        waitFor { profileHost() == null && main.navController().currentDestination?.id == R.id.brand }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); profileHost()?.childFragmentManager?.fragments?.any { it is ProfileFragment && it.view != null } == true }
        return inHost()
    }

    /** [phone] signed in as a user does it (from the start: the brand screen's Профиль, the prompt, the phone, the backend's code): the brand screen. */
    fun startSignedIn(phone: String = "+7999" + (1000000..9999999).random()): BrandFragment = signIn(brand().let { main }, phone)

    /** The back key, as the system hands it to the window in front: the last sheet or host shown, else the activity's. */
    fun pressBack() {
        val window = (screens(main) + profileHost()?.childFragmentManager?.fragments.orEmpty()).filterIsInstance<DialogFragment>()
            .lastOrNull { it.dialog?.isShowing == true }?.dialog?.window ?: main.window
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The signed-in user's profile: the brand screen's Профиль, once its loyalty and subscription rows have loaded. */
    fun openProfile(): ProfileFragment {
        val profile = brand().let { openProfileHost(main, it) }.filterIsInstance<ProfileFragment>().single()
        waitFor { profile.getProfileViewModel().subscriptionState.value != null } // before it, a row's tap only turns its refresh icon
        return profile
    }

    /** The profile's row labelled [label], tapped as a user taps it; the navigator's delay passes. */
    fun ProfileFragment.tapRow(label: String) {
        val rows = (views.root as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup // the rows in the screen's scroll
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

    /** The ids of the views that [sheet]'s root shows, in their order. */
    fun shownViews(sheet: View): List<String> = (0 until (sheet as ViewGroup).childCount).map { sheet.getChildAt(it) }
        .filter { it.visibility == View.VISIBLE }.map { sheet.resources.getResourceEntryName(it.id) }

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
