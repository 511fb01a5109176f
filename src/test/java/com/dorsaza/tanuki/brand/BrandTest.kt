package com.dorsaza.tanuki.brand

import android.location.Location
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.BrandViewModel
import unnamed.FragmentBrandBinding

/** The brand screen, opened as the app's start opens it: the brands served at the user's point, and a tap opens the menu. */
class BrandTest : AppTest() {

    @Test
    fun brandScreenListsServedBrandsAndOpensTheMenu() {
        val activity = launchMain().get()
        val nav = activity.navController()
        val brand = openBrand(activity)

        // The device's fix in the centre of Moscow: the bottom sheet lists the brands that the backend serves there.
        brand.mainViewModel.currentLocation.value = Location("test").apply { latitude = 55.7558; longitude = 37.6176 }
        val root = FragmentBrandBinding.bind(brand.requireView()).viewBottom.getChildAt(0) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun rows() = all(root.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val brandViewModel = GlobalContext.get().get<BrandViewModel>()
        waitFor { brandViewModel.brands.value!!.isNotEmpty() }
        val brands = brandViewModel.brands.value!!
        waitFor { rows().isNotEmpty() }
        assertEquals(brands.map { it.title }, rows().map { it.config[SemanticsProperties.Text].joinToString() })

        // A tap picks the brand and opens its menu.
        rows()[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.id == R.id.menuV2Fragment }
        assertEquals(brands[1], GlobalContext.get().get<BrandViewModel>().selectedBrand.value)
    }
}
