package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorsaza.tanuki.brand.screens
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import backend.Backend
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileDialogPromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriendInfo
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ProfilePromoTest : ProfileTestBase() {

    @Test
    fun promoCodesListsTheUsersCodesAndAddsAValidEnteredOne() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Промокоды")
        val screen = profile.shown<ProfilePromocodesFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 1 } // the welcome code of a new user
        val field = screen.requireView().findViewById<EditText>(R.id.cartEditText)
        val add = screen.requireView().findViewById<TextView>(R.id.addButton)

        for (refused in listOf("NOSUCH" to "Промокод не найден", "SPRING2020" to "Срок действия промокода истёк")) {
            field.setText(refused.first)
            add.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == refused.second }
        }
        field.setText("SUSHI10")
        add.performClick()
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals("", field.text.toString())
        field.setText("FREEDRINK") // a gift code of another brand: the third row, below the two that the screen's height holds
        add.performClick()
        waitFor { list.adapter?.itemCount == 3 }
        list.scrollBy(0, list.height) // the user's swipe up
        val last = list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.promoCodeText)
        assertEquals("FREEDRINK", last.text.toString())

        // the backend stopped: a load that the user leaves before its answer (a server that keeps it) shows nothing;
        // the screen opened again shows its load's error, and no code and no spinner
        pressBack()
        backend.stop()
        try {
            java.net.ServerSocket(backend.port(), 50, java.net.InetAddress.getLoopbackAddress()).use {
                val toasts = ShadowToast.shownToastCount()
                profile.tapRow("Промокоды")
                pressBack()
                assertEquals(toasts, ShadowToast.shownToastCount())
            }
            profile.tapRow("Промокоды")
            waitFor { ShadowToast.getTextOfLatestToast() == "no connection" }
            val again = profile.shown<ProfilePromocodesFragment>().requireView()
            assertEquals(0 to false, again.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount to again.findViewById<View>(R.id.progress).isShown)
        } finally {
            backend = Backend.start(0)
        }
    }

    @Test
    fun referralScreenShowsTheUsersCodeAndItsRules() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Промокод для друга")
        val sheet = profile.shown<ProfilePromoForFriend>()
        val code = call("v1/profiles", null, "GET")["referralPromocode"].asString
        waitFor { sheet.views.referralPromo.text.toString() == code }

        sheet.views.rulesButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { profile.parentFragmentManager.fragments.any { it is ProfilePromoForFriendInfo } }
        val info = profile.shown<ProfilePromoForFriendInfo>().requireView()
        assertEquals("Как это работает", info.findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun referralPopupShowsTheCodeAndKeepsWhenItWasShown() {
        val brand = startSignedIn()
        openProfile() // it loads the user's referral code
        pressBack() // on the profile's first screen, back closes its host
        waitFor { profileHost() == null }
        // No first-commit line asks for the popup (none makes its screen): the brand screen's handler is asked as the navigator would be.
        brand.router().navigateTo(ScreenProvider.PROFILE_PROMO_CODE_FRIEND_DIALOG())
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screens(main).any { it is ProfileDialogPromoForFriend && it.view != null } }
        val popup = screens(main).filterIsInstance<ProfileDialogPromoForFriend>().single()
        val code = call("v1/profiles", null, "GET")["referralPromocode"].asString
        waitFor { popup.views.referralPromo.text.toString() == code }
        assertTrue(settings.preferences.getLong("referral_pupup_timestamp", 0) > 0)
    }
}
