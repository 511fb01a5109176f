package com.dorsaza.tanuki.profile

import android.provider.Settings
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProfileTest : ProfileTestBase() {

    @Test
    fun showsTheUserThatTheBackendHolds() {
        startSignedIn("+79991234567")
        call("v1/profiles", mapOf("name" to "Анна"), "PATCH")
        val screen = openProfile()
        waitFor { screen.views.nameTextView.text.toString() == "Анна" }
        assertEquals("+7 999 123-45-67", screen.views.phoneTextView.text.toString())
        assertEquals("0 " + screen.resources.getQuantityString(R.plurals.bonuses, 0), screen.views.bonusesTextView.text.toString())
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
