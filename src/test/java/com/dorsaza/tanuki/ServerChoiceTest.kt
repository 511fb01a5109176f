/*
 * Tests the developer sheet that chooses the server. A custom URL that points at a second backend
 * must be saved and used, and an empty custom URL must save the default server. The sheet is
 * opened by navigating to its graph id once the splash is left, and results are read from the
 * app's settings.
 */
package com.dorsaza.tanuki

import backend.Backend
import com.dorsaza.tanuki.ui.bottomsheetdialog.splash.ChangeBaseUrlDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerChoiceTest : AppTest() {

    private fun openDialog(): ChangeBaseUrlDialog {
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        activity.navController().navigate(R.id.changeBaseUrlDialog) // no first-commit control opens this developer's sheet: its graph id does
        idle()
        // The sheet is a child of the primary navigation fragment, the nav host, and not of the
        // activity's own fragment manager.
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ChangeBaseUrlDialog>().single()
    }

    @Test
    fun customUrlIsTakenAndTheAppTalksToIt() {
        // A second backend on a free port, stopped in finally so that a failed assertion does not
        // leave it running.
        val other = Backend.start(0)
        try {
            val sheet = openDialog().requireView()
            listOf(R.id.prodServerButton, R.id.stageServerButton, R.id.preprodServerButton)
                .forEach { assertTrue(sheet.requireViewById<android.view.View>(it).isShown) }
            sheet.requireViewById<unnamed.UrlInputView>(R.id.customUrlInput).editText.setText(other.baseUrl())
            sheet.requireViewById<android.view.View>(R.id.customServerOnceButton).performClick()

            // The device parameters now come from the chosen server.
            waitFor { settings.imagesBaseUrl == other.baseUrl() + "files/" }
            // The images base URL becomes the chosen server plus "files/", and server_url keeps
            // exactly the typed URL.
            assertEquals(other.baseUrl(), settings.getString("server_url"))
        } finally {
            other.stop()
        }
    }

    @Test
    fun emptyCustomUrlSelectsTheDefaultServer() {
        val sheet = openDialog().requireView()
        sheet.requireViewById<unnamed.UrlInputView>(R.id.customUrlInput).editText.setText("")
        sheet.requireViewById<android.view.View>(R.id.saveButton).performClick()
        // The test waits until saving has stored some server URL, then checks that it is the
        // default one and not the empty text.
        waitFor { settings.getString("server_url") != null }
        assertEquals("https://api.foodservice.example/", settings.getString("server_url"))
    }
}
