package com.dorsaza.tanuki.brand

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentMain
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.map.MapFragment2GIS
import com.dorsaza.tanuki.ui.map.RequestGeoPermissionDialog
import com.dorsaza.tanuki.ui.map.mapViewModel
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.ui.view.CustomButton
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BrandViewModel
import unnamed.FragmentBrandBinding

/** The fragments that the app's nav host holds now. */
fun AppTest.screens(activity: MainActivity): List<Fragment> =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments

/** The device allows its location, which is in Тверская улица, 7. */
fun allowLocation() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    locations.setLocationEnabled(true)
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7577; longitude = 37.6132; time = 1 })
}

/** The map, as a first start reaches it: the onboarding's pages, each by its next button. */
fun AppTest.openMap(activity: MainActivity): MapFragment2GIS {
    waitFor { screens(activity).lastOrNull() is NativeOnboardsFragment }
    val onboarding = screens(activity).last() as NativeOnboardsFragment
    val next = onboarding.requireView().findViewById<Button>(R.id.nextButton)
    waitFor { onboarding.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).adapter?.itemCount == 3 }
    repeat(3) { next.performClick(); idle() }
    return shownMap(activity)
}

/** The map that the app shows, once its view exists. */
fun AppTest.shownMap(activity: MainActivity): MapFragment2GIS {
    fun map() = screens(activity).last().childFragmentManager.fragments.filterIsInstance<MapFragment2GIS>().firstOrNull()
    waitFor { activity.navController().currentDestination?.id == R.id.map && map()?.view != null }
    return map()!!
}

/** The map's location sheet answered with allow: the camera goes to the device; accept ("Доставить сюда") is returned once the address under the pin is found. */
fun AppTest.allowOnMap(map: MapFragment2GIS): CustomButton {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet shows after a second
    fun sheet() = map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().firstOrNull()
    waitFor { sheet()?.view != null }
    sheet()!!.requireView().findViewById<Button>(R.id.acceptBtn).performClick()
    val accept = map.requireView().findViewById<CustomButton>(R.id.acceptButton)
    waitFor { map.mapViewModel.address.value != null && accept.isEnabled }
    return accept
}

/** The map's address area: [query] typed in its search sheet, its one suggestion picked; the camera goes there. */
fun AppTest.typeOnMap(activity: MainActivity, map: MapFragment2GIS, query: String) {
    map.requireView().findViewById<android.view.View>(R.id.change_address_area).performClick()
    fun find() = screens(activity).filterIsInstance<FindAddressWithChangeAddressFragmentMain>().firstOrNull { it.view != null }
    waitFor { find() != null }
    find()!!.views.editText.setText(query)
    val list = find()!!.views.manualInputList as RecyclerView
    waitFor { list.adapter?.itemCount == 1 }
    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
    list.getChildAt(0).performClick()
    waitFor { find() == null && map.mapViewModel.address.value?.address?.let { query.split(" ")[0] in it.lowercase() } == true }
}

/**
 * The brand screen, as a first start reaches it: the onboarding, the map with the device's location allowed
 * (or the address [typed] in its search) and its accept.
 */
fun AppTest.openBrand(activity: MainActivity, typed: String? = null): BrandFragment {
    allowLocation()
    val map = openMap(activity)
    val accept = allowOnMap(map)
    typed?.let { typeOnMap(activity, map, it) }
    accept.performClick()
    waitFor { activity.navController().currentDestination?.id == R.id.brand && screens(activity).last().view != null }
    return screens(activity).last() as BrandFragment
}

/** The clickable nodes of a Compose view whose text is [text]. */
fun clickable(view: android.view.View, text: String): SemanticsNode? {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    val root = (view as? RootForTest)?.semanticsOwner?.rootSemanticsNode ?: return null
    return all(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
}

/** A tap on the node of [view] that shows [text], once it shows. */
fun AppTest.tap(view: android.view.View, text: String) {
    waitFor { clickable(view, text) != null }
    clickable(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The screens of the full-screen host (profileNavHostContainer) that the brand screen's Профиль opens, once they show: the sign-in prompt or the profile. */
fun AppTest.openProfileHost(activity: MainActivity, brand: BrandFragment): List<Fragment> {
    tapTopBar(brand, brand.getString(R.string.brand_profile))
    fun shown() = screens(activity).filterIsInstance<ProfileNavHostContainerDialog>().firstOrNull()?.childFragmentManager
        ?.findFragmentById(R.id.navHostProfile)?.childFragmentManager?.fragments.orEmpty().filter { it.view != null }
    waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown().isNotEmpty() }
    return shown()
}

/** A tap on the brand screen's top-bar control (or title) that shows [text]. */
fun AppTest.tapTopBar(brand: BrandFragment, text: String) = tap(FragmentBrandBinding.bind(brand.requireView()).composeView.getChildAt(0), text)

/** The menu of brand [brandId], as a user opens it: the brand screen (from the start unless given), then a tap on the brand's row. */
fun AppTest.openBrandMenu(activity: MainActivity, brandId: Int, brand: BrandFragment = openBrand(activity)): BrandFragment {
    val brands = GlobalContext.get().get<BrandViewModel>()
    waitFor { brands.brands.value.orEmpty().any { it.id == brandId } }
    tap(FragmentBrandBinding.bind(brand.requireView()).viewBottom.getChildAt(0), brands.brands.value!!.first { it.id == brandId }.title)
    return brand
}

/** The texts that [v] shows. */
fun texts(v: android.view.View): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The row of [list] that shows [title], scrolled into view. */
fun AppTest.row(list: RecyclerView, title: String): android.view.View {
    idle()
    val position = (0 until list.adapter!!.itemCount).first { i ->
        list.scrollToPosition(i); idle()
        list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it).contains(title) } == true
    }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
