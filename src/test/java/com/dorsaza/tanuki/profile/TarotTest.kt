package com.dorsaza.tanuki.profile

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.new_architercture.tarot.TarotInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Test

/** Tarot: asked of the brand screen's handler, it shows the draw's rules, then the cards that the backend drew, face up. */
class TarotTest : ProfileTestBase() {

    @Test
    fun theDeckDrawsTheBackendsCardsAndTheRulesOpen() {
        val brand = startSignedIn()
        val activity = main
        val nav = activity.navController()
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        // No first-commit control opens the tarot screen: the brand screen's handler is asked for it as the navigator would be.
        brand.router().navigateTo(ScreenProvider.MAIN_TAROT())
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); nav.currentDestination?.id == R.id.tarotFragment }
        val tarot = shown() as TarotFragment
        waitFor { tarot.binding.titleBig.text == "Карты судьбы" && tarot.binding.deck.isVisible }

        tarot.binding.btnInfo.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the navigator's delay
        waitFor { nav.currentDestination?.id == R.id.tarotInfoDialog }
        val info = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<TarotInfoDialog>().single()
        assertEquals("Раз в неделю", info.requireView().findViewById<TextView>(R.id.description).text.toString())
        info.requireView().performClick() // a tap closes the rules
        waitFor { nav.currentDestination?.id == R.id.tarotFragment }

        tarot.binding.deck.performClick()
        waitFor { tarot.cards.all { it.model == null || !it.view.faceDown } && tarot.cards[0].model != null }
        val drawn = call("v1/actions/taro", null, "GET")["stateInfo"].asJsonObject["cards"].asJsonArray
        assertEquals(3, tarot.cards.count { it.view.isVisible })
        assertEquals(drawn[0].asJsonObject["text"].asString, tarot.cards[0].model!!.text)
        assertEquals(false, tarot.binding.deck.isVisible)
    }
}
