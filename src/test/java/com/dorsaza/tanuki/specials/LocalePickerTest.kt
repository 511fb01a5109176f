package com.dorsaza.tanuki.specials

import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The language picker keeps the choice where MainActivity reads it, and closes. */
class LocalePickerTest : AppTest() {
    @Test
    fun choosingALanguageKeepsItAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        host.navController.navigate(R.id.localePickerFragment)
        waitFor { host.childFragmentManager.fragments.any { it is LocalePickerFragment && it.view != null } }
        val picker = host.childFragmentManager.fragments.filterIsInstance<LocalePickerFragment>().single()
        waitFor { picker.binding.localeList.childCount == 2 }
        assertEquals(true, (picker.binding.localeList.getChildAt(0) as RadioButton).isChecked)
        (picker.binding.localeList.getChildAt(1) as RadioButton).performClick()
        waitFor { !picker.isAdded }
        assertEquals("en", settings.getString("locale", null))
    }
}
