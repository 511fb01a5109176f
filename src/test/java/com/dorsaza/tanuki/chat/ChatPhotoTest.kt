package com.dorsaza.tanuki.chat

import android.net.Uri
import androidx.core.os.bundleOf
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.chat.photo.AuthPhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** A chat photo opens on the whole screen from its uri, and its button closes it. */
class ChatPhotoTest : AppTest() {

    @Test
    fun photoScreenShowsItsUriAndCloses() {
        val activity = launchMain().get()
        val controller = activity.navController()
        waitFor { controller.currentDestination?.id != R.id.splashFragment }
        val start = controller.currentDestination?.id
        controller.navigate(R.id.authPhotoFragment, bundleOf("uri" to "file:///photo.png"))
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as AuthPhotoFragment
        assertEquals(Uri.parse("file:///photo.png"), screen.imageUri)
        screen.binding.closeButton.performClick()
        idle()
        assertEquals(start, controller.currentDestination?.id)
    }
}
