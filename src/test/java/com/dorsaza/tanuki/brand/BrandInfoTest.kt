/*
 * Checks the brand page that the brand screen's header opens. The test opens a brand's menu and
 * goes back, so the brand view model holds a selected brand. It then taps the header by that
 * brand's title and checks the page's title and products. Next it filters the products by the last
 * product's title, closes the search, and expects the menu button to go back to the menu.
 */
package com.dorsaza.tanuki.brand

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.brand_info.presentation.BrandInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BrandProductsAdapter
import unnamed.BrandViewModel

/** The brand page, opened by a tap on the brand screen's header: the brand's title and products, a search among them, and its menu. */
class BrandInfoTest : AppTest() {

    @Test
    fun theHeaderOpensTheBrandPageWhoseSearchFindsProductsAndWhoseMenuButtonOpensTheMenu() {
        val activity = launchMain().get()
        val nav = activity.navController()
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        // the brand picked on the brand screen (its menu opened and left): the header shows it
        val brandScreen = openBrandMenu(activity, 1)
        waitFor { nav.currentDestination?.id == R.id.menuV2Fragment }
        // Going back from the menu returns to the brand screen, whose header now shows the picked
        // brand.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.brand }
        // The title used below comes from the view model's selection, not from the screen.
        val brand = GlobalContext.get().get<BrandViewModel>().selectedBrand.value!!

        tapTopBar(brandScreen, brand.title)
        waitFor { nav.currentDestination?.id == R.id.brandInfoFragment }

        val page = shown() as BrandInfoFragment
        assertEquals(brand.title, page.views.tvTitle.text.toString())
        val products = page.views.productsList
        waitFor { (products.adapter as? BrandProductsAdapter)?.items?.isNotEmpty() == true }
        // This unfiltered list is what the filtered sizes are compared against.
        val all = (products.adapter as BrandProductsAdapter).items
        // Tapping the collapsed container opens the search field.
        page.views.containerCollapsed.performClick()
        assertEquals(View.VISIBLE, page.views.searchContainer.visibility)
        page.views.searchInput.setText(all.last().title)
        // The wait needs at least one product whose title doesn't contain the last product's
        // title; otherwise the list never shrinks.
        waitFor { (products.adapter as BrandProductsAdapter).items.size < all.size }
        // The match ignores case and only needs the typed text to appear within each remaining
        // title.
        assertTrue((products.adapter as BrandProductsAdapter).items.all { it.title.contains(all.last().title, ignoreCase = true) })
        page.views.btnCloseSearch.performClick()
        // Closing the search brings back the full count.
        waitFor { (products.adapter as BrandProductsAdapter).items.size == all.size }

        page.views.btnMenu.performClick()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            nav.currentDestination?.id == R.id.menuV2Fragment
        }
    }
}
