package com.dorsaza.tanuki.shared

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import unnamed.EmptyFragment
import unnamed.Navigator
import unnamed.StateNavigation

class ScreenBaseTest : AppTest() {

    /** A screen on the shared base hands the app back the screen that was current when it started. */
    @Test
    fun closedScreenRestoresTheScreenItStartedOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigator = GlobalContext.get().get<StateNavigation>() as Navigator
        navigator.currentScreen.setImmediately(ScreenProvider.MAIN_BRAND_FORCED)
        val screen = EmptyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        navigator.currentScreen.setImmediately(ScreenProvider.DEFAULT)

        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        idle()
        assertEquals(ScreenProvider.MAIN_BRAND_FORCED, navigator.currentScreen.value)
        assertEquals(ScreenProvider.DEFAULT, navigator.previousScreen.value)
    }

    /** A contact-us screen's chat button opens the chat of the place it stands in. */
    @Test
    fun contactUsOpensThePlacesChat() {
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        for ((screen, chat) in listOf(
            R.id.profileContactUsFragment to R.id.profileChatFragment, R.id.tipsContactUsFragment to R.id.tipsChatFragment,
        )) {
            activity.navController().navigate(screen)
            idle()
            activity.findViewById<View>(R.id.chatButton).performClick()
            idle()
            assertEquals(chat, activity.navController().currentDestination?.id)
        }
    }
}
