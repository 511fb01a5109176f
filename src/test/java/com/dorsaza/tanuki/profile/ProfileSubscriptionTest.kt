package com.dorsaza.tanuki.profile

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionQuestionDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionStatusDialog
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionFragment
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.SubscriptionWebViewClient

class ProfileSubscriptionTest : ProfileTestBase() {

    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun ProfileFragment.answer(button: Int) {
        waitFor { parentFragmentManager.fragments.any { it is SubscriptionQuestionDialog } }
        shown<SubscriptionQuestionDialog>().requireView().findViewById<TextView>(button).performClick()
        waitFor { parentFragmentManager.fragments.any { it is SubscriptionStatusDialog } }
    }

    @Test
    fun theUserPaysOnThePaymentPageThenCancelsAndRenews() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Подписка")
        var screen = profile.shown<ProfileSubscriptionFragment>()
        waitFor { screen.views.titleText.text.toString() == "Подписка «Без доставки»" }

        // An unpaid page, left by the back key or by its failure address, leaves the subscription as it was; the
        // button opens the page again, in the same open of the screen and after the screen is opened again.
        assertEquals("Оформить за 299 ₽", screen.views.mainButtonBottom.text.toString())
        lateinit var pay: PaymentCardSubscriptionFragment
        fun openPage() {
            screen.views.mainButtonBottom.performClick()
            later(); later()
            pay = profile.shown() // it stays: the page before's end does not end it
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
        screen = profile.shown()
        waitFor { screen.views.titleText.text.toString() == "Подписка «Без доставки»" }
        openPage()
        (pay.binding.paymentWebView.webViewClient as SubscriptionWebViewClient).handleUrl(backend.baseUrl() + "subscription/error")
        later()
        waitFor { screen.isResumed }
        assertEquals("Подписка «Без доставки»", screen.views.titleText.text.toString())

        // The user pays on the acquirer's page, which then goes to its success address.
        openPage()
        val page = shadowOf(pay.binding.paymentWebView).lastLoadedUrl
        OkHttpClient().newCall(Request.Builder().url(page).post(FormBody.Builder().build()).build()).execute().close()
        (pay.binding.paymentWebView.webViewClient as SubscriptionWebViewClient).handleUrl(backend.baseUrl() + "subscription/success")
        later()
        waitFor { screen.views.titleText.text.toString() == "Подписка оформлена" }
        pressBack() // the profile's row tells the bought subscription
        waitFor { profile.views.subscriptionTextView.text.startsWith("299 ₽ спишется") }
        profile.tapRow("Подписка")
        screen = profile.shown()
        waitFor { screen.views.titleText.text.toString() == "Подписка оформлена" }
        later() // opened again, it offers no buy under the cancel
        assertEquals(listOf(true, false), listOf(screen.views.mainButtonScroll.isVisible, screen.views.mainButtonBottom.isVisible))

        // Cancelled, it stays until its month ends; renewed, it is active again.
        screen.views.mainButtonScroll.performClick()
        profile.answer(R.id.confirmButton)
        assertEquals("Подписка отменена", profile.shown<SubscriptionStatusDialog>().requireView().findViewById<TextView>(R.id.titleText).text.toString())
        pressBack()
        waitFor { screen.views.titleText.text.toString() == "Подписка отменена" }
        screen.views.mainButtonBottom.performClick()
        profile.answer(R.id.acceptButton)
        assertEquals("Подписка оформлена", profile.shown<SubscriptionStatusDialog>().requireView().findViewById<TextView>(R.id.titleText).text.toString())
        pressBack()
        waitFor { screen.views.titleText.text.toString() == "Подписка оформлена" }
    }
}
