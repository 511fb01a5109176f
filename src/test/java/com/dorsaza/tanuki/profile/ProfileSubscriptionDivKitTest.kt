/*
 * Runs the subscription screen in its DivKit form: the test sets the system property
 * backend.divkitSubscription, and plainAgain clears it after each test so later tests in the same
 * JVM get the plain screen. Content is checked by walking the rendered view tree for visible
 * TextViews. The test opens and leaves the payment page several times, pays by posting to the
 * page's address and handing the success address to the web client, then cancels through the
 * layout's link.
 */
package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionQuestionDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionStatusDialog
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.SubscriptionWebViewClient

/** The subscription's DivKit form, which the server's div layout picks, shown through the DivKit stand-in. */
class ProfileSubscriptionDivKitTest : ProfileTestBase() {

    @After
    fun plainAgain() {
        // Running as @After means the property is cleared even when the test fails.
        System.clearProperty("backend.divkitSubscription")
    }

    /**
     * Recursion collects only shown TextViews; isShown also needs every ancestor visible, so text
     * in a hidden part of the layout is skipped.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> if (isShown) listOf(this) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Matches whole text only, so "Отменить подписку" is not found inside a longer label.
     */
    private fun ProfileSubscriptionDivKitFragment.shows(text: String) = binding().divContainer.texts().any { it.text.toString() == text }

    @Test
    fun theDivLayoutShowsTheSubscriptionWhichIsPaidThenCancelledFromItsLink() {
        // The property is set before anything starts, ahead of the first load of the subscription
        // screen.
        System.setProperty("backend.divkitSubscription", "true")
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Подписка")
        waitFor { profile.parentFragmentManager.fragments.any { it is ProfileSubscriptionDivKitFragment } }
        var screen = profile.shown<ProfileSubscriptionDivKitFragment>()
        waitFor { screen.shows("Подписка «Без доставки»") && screen.shows("Бесплатная доставка всех заказов") }
        // Before payment, the layout has no cancel link.
        assertEquals(false, screen.shows("Отменить подписку"))

        // The main button opens the payment page, again after the page is left unpaid by the back key, in the same
        // open of the form and after it is opened again; paid, the form shows the subscription and its cancel link.
        lateinit var pay: PaymentCardSubscriptionFragment
        fun openPage() {
            screen.binding().mainButtonBottom.performClick()
            // The 300 ms step lets the delayed navigation to the payment page run before the
            // lookup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // pay is reassigned on each open, so later steps use the newest page.
            pay = profile.shown()
            // The WebView's shadow records the URL it was asked to load, and the wait is on that
            // recorded URL.
            waitFor { shadowOf(pay.binding.paymentWebView).lastLoadedUrl?.contains("subscription/pay/") == true }
        }
        openPage()
        pressBack()
        waitFor { screen.isResumed }
        openPage()
        pressBack()
        waitFor { screen.isResumed }
        pressBack()
        waitFor { profile.isResumed }
        profile.tapRow("Подписка")
        waitFor { profile.parentFragmentManager.fragments.any { it is ProfileSubscriptionDivKitFragment && it.isResumed } }
        screen = profile.shown()
        waitFor { screen.shows("Подписка «Без доставки»") }
        openPage()
        // The POST makes the backend record the payment, as submitting the page would; close
        // releases the response.
        OkHttpClient().newCall(Request.Builder().url(shadowOf(pay.binding.paymentWebView).lastLoadedUrl)
            .post(FormBody.Builder().build()).build()).execute().close()
        (pay.binding.paymentWebView.webViewClient as SubscriptionWebViewClient).handleUrl(backend.baseUrl() + "subscription/success")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { screen.isResumed && screen.shows("Подписка оформлена") && screen.shows("Отменить подписку") }
        // Once subscribed, the form's bottom buy button is hidden.
        assertEquals(View.GONE, screen.binding().mainButtonBottom.visibility)
        pressBack() // the profile's row tells the bought subscription
        // The profile row's text must already show the charge, proving it reloaded after payment.
        waitFor { profile.isResumed && profile.views.subscriptionTextView.text.startsWith("299 ₽ спишется") }
        profile.tapRow("Подписка")
        screen = profile.shown()
        waitFor { screen.shows("Отменить подписку") }

        // The layout's cancel link asks the question; confirmed, the subscription is cancelled.
        screen.binding().divContainer.texts().single { it.text.toString() == "Отменить подписку" }.performClick()
        waitFor { profile.parentFragmentManager.fragments.any { it is SubscriptionQuestionDialog } }
        profile.shown<SubscriptionQuestionDialog>().requireView().findViewById<TextView>(R.id.confirmButton).performClick()
        waitFor { profile.parentFragmentManager.fragments.any { it is SubscriptionStatusDialog } }
        assertEquals("Подписка отменена", profile.shown<SubscriptionStatusDialog>().requireView().findViewById<TextView>(R.id.titleText).text.toString())
    }
}
