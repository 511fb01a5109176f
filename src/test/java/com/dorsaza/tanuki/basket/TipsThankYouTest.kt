/*
 * Follows feedback from a push link to the thank-you sheet. The test signs in, places a card order
 * and sends the activity an intent whose push_url names the order's feedback. It advances the main
 * looper so the link opens, gives a rating of four and sends it. Then it expects the thank-you
 * destination with the bonus text, and no tips screen left behind. After a further stretch of
 * looper time, navigation must leave the sheet.
 */
package com.dorsaza.tanuki.basket

import com.dorsaza.tanuki.profile.signIn
import android.content.Intent
import android.os.Looper
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import com.dorsaza.tanuki.ui.tips.TipsFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A feedback sent from the order's tips sheet is thanked for on the thank-you sheet, with the bonus it earned, which then closes. */
class TipsThankYouTest : BasketTestSupport() {

    @Test
    fun sentFeedbackShowsTheThankYouWithItsBonus() {
        val controller = launchMain()
        signIn(controller.get(), "+79990008866")
        val order = placeCardOrder()
        // The push intent is sent only after the splash is gone, so the link lands on the started
        // navigation.
        waitFor { controller.get().navController().currentDestination?.id != R.id.splashFragment }
        controller.newIntent(Intent().putExtra("push_url", backend.baseUrl() + "feedback/${order.id}"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the link opens half a second after it comes
        val fm = controller.get().supportFragmentManager
        waitFor { all(fm).filterIsInstance<TipsFragment>().firstOrNull()?.order?.id == order.id }
        val tips = all(fm).filterIsInstance<TipsFragment>().first()
        tips.views.rateButton4.performClick()
        tips.views.applyButton.performClick()

        waitFor { controller.get().navController().currentDestination?.id == R.id.tipsThankYouDialog }
        val thanks = all(fm).filterIsInstance<TipsThankYouDialog>().single()
        // Settles pending work so the description text is filled before it is read.
        idle()
        assertEquals("Мы начислили вам 50 бонусов за отзыв", thanks.views.descriptionText.text.toString())
        assertEquals(true, all(fm).none { it is TipsFragment })

        // Advancing 1.6 seconds of main-looper time lets the sheet's delayed close run; the wait
        // after it only checks that navigation moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        waitFor { controller.get().navController().currentDestination?.id != R.id.tipsThankYouDialog }
    }
}
