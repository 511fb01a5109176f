package com.dorsaza.tanuki.push

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import java.util.Collections
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * A screen change made by a screen's own delegate reaches AmplitudeTracker's observers. The tracker observes the first
 * start's navigator, so this class gets a sandbox (a process) of its own: its instrumented package differs from the others'.
 */
@Config(instrumentedPackages = ["com.amplitude.api"])
class ScreenEventsTest : AppTest() {

    @Test
    fun theOnboardingsEndReportsTheMapScreen() {
        val sent = Collections.synchronizedList(mutableListOf<String>())
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { sent += message }
        })
        val main = launchMain().get()
        waitFor { main.navController().currentDestination?.id == R.id.nativeOnboardsFragment }
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        waitFor { pager.adapter?.itemCount == 3 }
        repeat(3) { main.findViewById<Button>(R.id.nextButton).performClick(); idle() }
        waitFor { sent.contains("AppMetrica.Reporter: eventName: Map screen view, args: {source=null}") }
        Timber.uprootAll()
        assertTrue(sent.contains("Amplitude: eventName: Map screen view, properties: {}"))
    }
}
