/*
 * Opens the profile's notification settings, which show brands in one list and channels in
 * another, and checks that each switch reaches the backend. E-mail needs an address first: a
 * malformed one is refused and a valid one is saved on the profile. Then SMS and one brand are
 * switched off, and both are read back from the backend's channel lists.
 */
package com.dorsaza.tanuki.profile

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileChannelsTest : ProfileTestBase() {

    /**
     * Measures at full width with up to 4000 pixels of height so the list creates its rows, then
     * casts each child to SwitchCompat; a row of any other view type would throw.
     */
    private fun RecyclerView.rows(): List<SwitchCompat> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) as SwitchCompat }
    }

    /**
     * single throws unless exactly one row carries the title.
     */
    private fun RecyclerView.switch(title: String): SwitchCompat = rows().single { it.text == title }

    @Test
    fun emailAsksForAValidAddressAndASwitchedOffChannelIsSaved() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Уведомления")
        val screen = profile.shown<ProfileCommunicationChannelsFragment>()
        val channels = screen.requireView().findViewById<RecyclerView>(R.id.secondaryList)
        waitFor { (channels.adapter?.itemCount ?: 0) > 1 }
        val brands = screen.requireView().findViewById<RecyclerView>(R.id.primaryList) // the brands of the user's city (the map's, Москва)
        assertEquals(listOf("Все", "Суши Дом", "Бургер Лаб", "Пицца Мия"), brands.rows().map { it.text.toString() })

        // E-mail switched on without an address opens the e-mail sheet; a malformed address is refused.
        channels.switch("Email").performClick()
        idle()
        channels.switch("Email").performClick()
        waitFor { profile.parentFragmentManager.fragments.any { it is ProfileAddEmailFragment } }
        val sheet = profile.parentFragmentManager.fragments.filterIsInstance<ProfileAddEmailFragment>().single()
        sheet.views.emailInput.setText("anna@")
        sheet.views.saveButton.performClick()
        assertEquals(View.VISIBLE, sheet.views.errorClue.visibility)
        // != false passes both when the profile has no email key and when its value is JSON null,
        // so the refused address must not have been stored.
        assertTrue(call("v1/profiles", null, "GET")["email"]?.isJsonNull != false)

        sheet.views.emailInput.setText("anna@example.com")
        sheet.views.saveButton.performClick()
        waitFor { call("v1/profiles", null, "GET")["email"]?.takeIf { !it.isJsonNull }?.asString == "anna@example.com" }

        // A channel switched off is saved on the backend.
        channels.switch("SMS").performClick()
        // Moves the main looper's clock on by 400 ms so delayed work posted by the switch runs
        // before the backend is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor { call("v1/profiles/communication/channels", null, "GET")["channels"].asJsonArray
            .single { it.asJsonObject["systemName"].asString == "Sms" }.asJsonObject["isSubscribed"].asBoolean.not() }

        // So is a brand switched off, and its switch stays off once the backend answers.
        brands.switch("Бургер Лаб").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor { call("v1/profiles/communication/channels?cityId=1", null, "GET")["brands"].asJsonArray
            .single { it.asJsonObject["systemName"].asString == "burgerlab" }.asJsonObject["isSubscribed"].asBoolean.not() }
        untilLoadsEnd()
        // drop(1) skips the Все row, leaving Суши Дом, Бургер Лаб and Пицца Мия, of which only
        // Бургер Лаб is off.
        assertEquals(listOf(true, false, true), brands.rows().drop(1).map { it.isChecked })
    }
}
