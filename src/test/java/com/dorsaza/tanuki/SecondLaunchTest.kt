package com.dorsaza.tanuki

import com.dorsaza.tanuki.brand.openBrand
import org.junit.Test

/** The user leaves the app and opens it again in the same process: the splash goes on as at the first start. */
class SecondLaunchTest : AppTest() {

    @Test
    fun aSecondLaunchAfterTheAddressWasAcceptedGoesToTheBrandScreen() {
        val first = launchMain()
        openBrand(first.get()) // the onboarding, then "Тверская улица, 7" accepted on the map
        first.pause().stop().destroy()

        val second = launchMain().get()
        waitFor { second.navController().currentDestination?.id == R.id.brand }
    }
}
