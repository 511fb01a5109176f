/*
 * Points the app at a local port where nothing is listening, so startup fails and the splash moves
 * to the error screen. The first test then starts the test backend on that same port and presses
 * retry, which should lead on to the onboarding. The second test keeps the backend down and
 * follows the error screen's contacts button to a dialog. Tapping a phone number there should
 * start the dialler.
 */
package com.dorsaza.tanuki.specials

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment
import org.junit.Test
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.widget.LinearLayout
import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog
import com.dorsaza.tanuki.new_architercture.error.view.custom.CountryServiceNumberView

/** Error job: with the backend down the splash shows the error screen; its retry, once the backend is back, sends
 * the device parameters again, leaves the error screen, and the splash goes on to the onboarding. */
class ErrorScreenTest : AppTest() {
    @Test
    fun backendDownShowsErrorAndRetryGoesOn() {
        // Binding port 0 makes the system choose a free port. The socket is closed right away, so
        // nothing listens on it and every request fails.
        val port = java.net.ServerSocket(0).use { it.localPort }
        settings.baseUrl = "http://127.0.0.1:$port/"
        val activity = launchMain().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The destination changes before the fragment's view exists, which is why a separate wait
        // for the view comes next.
        waitFor { host.navController.currentDestination?.id == R.id.errorFragment }
        // Starting on the same port makes the already-set base URL reachable, with no need to
        // relaunch the app.
        val back = Backend.start(port)
        // finally stops the backend even if a wait fails, which frees the port.
        try {
            waitFor { host.childFragmentManager.fragments.any { it is ErrorFragment && it.view != null } }
            val screen = host.childFragmentManager.fragments.filterIsInstance<ErrorFragment>().single()
            screen.requireView().findViewById<Button>(R.id.buttonRetry).performClick()
            // Retry succeeds only because the backend is now up; with the port still dead the app
            // would stay on the error screen.
            waitFor { host.navController.currentDestination?.id == R.id.nativeOnboardsFragment }
        } finally {
            back.stop()
        }
    }

    /** Its contacts button opens the service's contacts; a number opens the dialler with it. */
    @Test
    fun contactsShowFromTheErrorScreen() {
        // The same dead-port setup, but no backend is ever started, so the error screen stays.
        settings.baseUrl = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"
        val activity = launchMain().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.fragments.any { it is ErrorFragment && it.view != null } }
        host.childFragmentManager.fragments.filterIsInstance<ErrorFragment>().single().requireView().findViewById<Button>(R.id.buttonContacts).performClick()
        waitFor { host.childFragmentManager.fragments.any { it is ServiceContactsDialog && it.view != null } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ServiceContactsDialog>().single()
        // The row at index 1 is expected to show the service_phone_kz number.
        val number = dialog.requireView().findViewById<LinearLayout>(R.id.containerNumbers).getChildAt(1) as CountryServiceNumberView
        assertEquals(activity.getString(R.string.service_phone_kz), number.binding.number.text.toString())
        number.performClick()
        // The shadow returns the Intent given to startActivity, so nothing is really launched.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.service_phone_kz), dial.data.toString())
    }
}
