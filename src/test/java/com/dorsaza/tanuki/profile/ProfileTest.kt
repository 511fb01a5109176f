package com.dorsaza.tanuki.profile

import android.graphics.Rect
import android.provider.Settings
import android.view.MotionEvent
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class ProfileTest : ProfileTestBase() {

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the rows go on below it
    fun showsTheUserThatTheBackendHolds() {
        startSignedIn("+79991234567")
        call("v1/profiles", mapOf("name" to "Анна"), "PATCH")
        val screen = openProfile()
        waitFor { screen.views.nameTextView.text.toString() == "Анна" }
        assertEquals("+7 999 123-45-67", screen.views.phoneTextView.text.toString())
        assertEquals("0 " + screen.resources.getQuantityString(R.plurals.bonuses, 0), screen.views.bonusesTextView.text.toString())
        val scroll = screen.views.root
        val row = screen.views.addressDataContainer // "Мои адреса"
        // its lower rows ("Мои адреса") are reached by a finger put down low and moved up slowly (the first move starts the drag, the second scrolls)
        fun drag() = listOf(MotionEvent.ACTION_DOWN to scroll.height - 10f, MotionEvent.ACTION_MOVE to scroll.height / 2f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)
            .forEachIndexed { i, (action, y) -> scroll.dispatchTouchEvent(MotionEvent.obtain(0, i * 500L, action, scroll.width / 2f, y, 0)) }
        // dragged up until the row shows, or the screen moves no further
        settle { val from = scroll.scrollY; drag(); row.getGlobalVisibleRect(Rect()) || scroll.scrollY == from }
        assertTrue(row.height > 0 && row.getGlobalVisibleRect(Rect()))
        // the host's screens fill the screen: the channels' screen is as wide and as high as it
        screen.tapRow("Уведомления")
        val channels = screen.shown<ProfileCommunicationChannelsFragment>().requireView()
        assertEquals(with(screen.resources.displayMetrics) { listOf(widthPixels, heightPixels) }, listOf(channels.width, channels.height))
    }

    @Test
    fun eachRowOpensWhatItsLabelSays() {
        startSignedIn()
        val profile = openProfile()
        fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        profile.tapRow("Условия доставки")
        assertTrue(started().dataString!!.endsWith(".shop.example/delivery/"))
        profile.tapRow("Семейная программа")
        assertTrue(started().dataString!!.startsWith("https://family-site."))
        profile.tapRow("Настройки приложения")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
        profile.tapRow("Выйти")
        profile.shown<ProfileBarrierLogoutFragment>()
        pressBack()
        profile.tapRow("Язык")
        profile.shown<LocalePickerFragment>()
        pressBack()
        profile.tapRow("Редактировать профиль")
        profile.shown<ProfileEditFragment>()
    }
}
