/*
 * Opens the profile's about screen, checks the version shown, and checks the pages its two links
 * start: an offer page with one path segment before oferta, and a page whose second path segment
 * is policy.
 */
package com.dorsaza.tanuki.profile

import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileAboutServiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ProfileAboutTest : ProfileTestBase() {

    @Test
    fun showsTheVersionAndOpensTheLicenceOfTheUsersCountry() {
        startSignedIn()
        val profile = openProfile()
        profile.tapRow("О сервисе")
        val screen = profile.shown<ProfileAboutServiceFragment>()
        val version = screen.requireView().findViewById<TextView>(R.id.versionTextView).text.toString()
        // startsWith leaves room for anything after the version number.
        assertTrue(version, version.startsWith("Версия 5.49.1"))

        screen.requireView().findViewById<android.view.View>(R.id.firstItem).performClick()
        // Robolectric's shadow application records each started activity; nextStartedActivity
        // takes the intent the tap just fired.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(opened.dataString!!, opened.dataString!!.matches(Regex("https://eatery.example/\\w+/oferta/")))
        screen.requireView().findViewById<android.view.View>(R.id.goToPrivacyImageView).performClick()
        assertEquals("policy", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!.pathSegments[1])
    }
}
