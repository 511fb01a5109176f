package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BrandViewModel
import unnamed.FragmentBrandBinding

/** The brand screen, reached from the app's start through the map: the brands served at the map's address, their menus, and its profile control. */
class BrandTest : AppTest() {

    @Test
    fun theMapsAddressListsItsBrandsWhoseMenuGoesBackToTheBrandScreen() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val brand = openBrand(activity)

        // The bottom sheet lists the brands that the backend serves at the address taken on the map.
        val rows = FragmentBrandBinding.bind(brand.requireView()).viewBottom.getChildAt(0)
        val brandViewModel = GlobalContext.get().get<BrandViewModel>()
        waitFor { brandViewModel.brands.value.orEmpty().size == 3 }
        val brands = brandViewModel.brands.value!!
        brands.forEach { waitFor { clickable(rows, it.title) != null } }

        // A tap picks the brand and opens its menu; back from the menu is the brand screen again.
        tap(rows, brands[1].title)
        waitFor { nav.currentDestination?.id == R.id.menuV2Fragment }
        assertEquals(brands[1], brandViewModel.selectedBrand.value)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.brand }
        // the first start's map is not under the brand screen: back there leaves the app
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.isFinishing }
    }

    @Test
    fun aGuestsProfileControlOpensTheSignInPrompt() {
        val activity = launchMain().get()
        val brand = openBrand(activity)
        assertTrue(openProfileHost(activity, brand).single() is AuthSignInFragment)
    }
}
