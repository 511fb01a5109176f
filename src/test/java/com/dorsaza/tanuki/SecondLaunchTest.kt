package com.dorsaza.tanuki

import android.view.View
import org.junit.Test

/** The user leaves the app and opens it again in the same process: the splash goes on as at the first start. */
class SecondLaunchTest : AppTest() {

    @Test
    fun aSecondLaunchAfterTheOnboardingGoesPastTheSplash() {
        val first = launchMain()
        val destination = { first.get().navController().currentDestination?.id }
        waitFor { destination() == R.id.nativeOnboardsFragment && first.get().findViewById<View>(R.id.nextButton) != null }
        // the onboarding's three pages, then its close button: a guest with no address goes on to the map
        repeat(3) { first.get().findViewById<View>(R.id.nextButton).performClick(); idle() }
        waitFor { destination() == R.id.map }
        first.pause().stop().destroy()

        val second = launchMain().get()
        waitFor { second.navController().currentDestination?.id == R.id.map }
    }
}
