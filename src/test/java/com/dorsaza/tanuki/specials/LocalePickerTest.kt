package com.dorsaza.tanuki.specials

import com.dorsaza.tanuki.brand.screens
import android.widget.RadioButton
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.profile.ProfileTestBase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile's language picker keeps the choice; the next MainActivity reads it in attachBaseContext. */
class LocalePickerTest : ProfileTestBase() {
    @Test
    fun languageChosenInTheProfileIsTheNextScreensLanguage() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("Личные данные"); pressBack() // the profile shows again: one tap still opens one picker
        profile.tapRow("Язык")
        idle()
        val picker = screens(profile.requireActivity() as com.dorsaza.tanuki.ui.main.MainActivity).filterIsInstance<LocalePickerFragment>().single() // the app graph's, over the profile's host
        waitFor { picker.binding.localeList.childCount == 2 }
        assertEquals(true, (picker.binding.localeList.getChildAt(0) as RadioButton).isChecked)
        (picker.binding.localeList.getChildAt(1) as RadioButton).performClick()
        waitFor { !picker.isAdded }
        assertEquals("en", settings.getString("locale", null))
        assertEquals("en", launchMain().get().resources.configuration.locales[0].language)
    }
}
