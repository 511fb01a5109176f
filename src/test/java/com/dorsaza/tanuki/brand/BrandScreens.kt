package com.dorsaza.tanuki.brand

import android.location.Location
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import org.koin.core.context.GlobalContext
import unnamed.BrandViewModel
import unnamed.FragmentBrandBinding

/** The brand screen, as the onboarding's end opens it for a user with an address (MAIN_BRAND; a guest's first start gets there through the map's accept). */
fun AppTest.openBrand(activity: MainActivity): BrandFragment {
    val nav = activity.navController()
    fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    waitFor { nav.currentDestination?.id == R.id.nativeOnboardsFragment }
    (shown() as NativeOnboardsFragment).getDelegate().openScreen(ScreenProvider.MAIN_BRAND())
    waitFor { nav.currentDestination?.id == R.id.brand }
    return shown() as BrandFragment
}

/** The menu of brand [brandId], as a user opens it: the brand screen, the device's fix in the centre of Moscow, a tap on the brand's row. */
fun AppTest.openBrandMenu(activity: MainActivity, brandId: Int) {
    val brand = openBrand(activity)
    brand.mainViewModel.currentLocation.value = Location("test").apply { latitude = 55.7558; longitude = 37.6176 }
    val brands = GlobalContext.get().get<BrandViewModel>()
    waitFor { brands.brands.value.orEmpty().any { it.id == brandId } }
    val title = brands.brands.value!!.first { it.id == brandId }.title
    val root = FragmentBrandBinding.bind(brand.requireView()).viewBottom.getChildAt(0) as RootForTest
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    fun row() = all(root.semanticsOwner.rootSemanticsNode).firstOrNull {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == title
    }
    waitFor { row() != null }
    row()!!.config[SemanticsActions.OnClick].action!!.invoke()
}
