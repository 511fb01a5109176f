package com.dorsaza.tanuki.brand

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.brand_info.presentation.BrandInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BrandProductsAdapter
import unnamed.BrandViewModel
import unnamed.FragmentBrandBinding

/** The brand page, opened by a tap on the brand screen's header: the brand's title and products, a search among them, and its menu. */
class BrandInfoTest : AppTest() {

    @Test
    fun theHeaderOpensTheBrandPageWhoseSearchFindsProductsAndWhoseMenuButtonOpensTheMenu() {
        val activity = launchMain().get()
        val nav = activity.navController()
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        val brandScreen = openBrand(activity)
        val brands = GlobalContext.get().get<BrandViewModel>()
        waitFor { brands.brands.value!!.isNotEmpty() }
        val brand = brands.brands.value!!.first()
        brands.selectBrand(brand)

        val header = FragmentBrandBinding.bind(brandScreen.requireView()).composeView.getChildAt(0) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        waitFor { all(header.semanticsOwner.rootSemanticsNode).any { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        all(header.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.id == R.id.brandInfoFragment }

        val page = shown() as BrandInfoFragment
        assertEquals(brand.title, page.views.tvTitle.text.toString())
        val products = page.views.productsList
        waitFor { (products.adapter as? BrandProductsAdapter)?.items?.isNotEmpty() == true }
        val all = (products.adapter as BrandProductsAdapter).items
        page.views.containerCollapsed.performClick()
        assertEquals(View.VISIBLE, page.views.searchContainer.visibility)
        page.views.searchInput.setText(all.last().title)
        waitFor { (products.adapter as BrandProductsAdapter).items.size < all.size }
        assertTrue((products.adapter as BrandProductsAdapter).items.all { it.title.contains(all.last().title, ignoreCase = true) })
        page.views.btnCloseSearch.performClick()
        waitFor { (products.adapter as BrandProductsAdapter).items.size == all.size }

        page.views.btnMenu.performClick()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            nav.currentDestination?.id == R.id.menuV2Fragment
        }
    }
}
