package com.dorsaza.tanuki.ui.map

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AddressRepository
import unnamed.CityMapViewModel
import unnamed.CityViewModel
import unnamed.DialogWrapper
import unnamed.MapNavigationAction
import unnamed.ScreenNavigator
import unnamed.mainNavController

// map: what the map screen (MapFragment, MapFragment2GIS) and its location sheet call on themselves.

/** The answer of RequestGeoPermissionDialog, which the map screen takes (see unnamed.setResult). */
sealed class Results {
    object DidTapNo : Results()
    object OpenSettings : Results()

    companion object {
        const val KEY = "RequestGeoPermissionDialog"
    }
}

/** Closes the sheet with its [result] for the screen that showed it. */
fun DialogWrapper.navigateBack(result: Results) {
    parentFragmentManager.setFragmentResult(Results.KEY, bundleOf(Results.KEY to (result is Results.OpenSettings)))
    dismissAllowingStateLoss()
}

val DialogWrapper.navigationDelegate: ScreenNavigator get() = router()

fun MapFragment.putBundle(block: Bundle.() -> Unit) {
    arguments = Bundle().apply(block)
}

/** Shows the map again from its arguments. */
fun MapFragment.rebuild() {
    childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().detach(it).attach(it).commitAllowingStateLoss() }
}

/** The map's state: the device's fix, the city and the address under the pin, and the pin's look. */
val MapFragment2GIS.mapViewModel: CityMapViewModel get() = mapScreenViewModel()

val MapFragment2GIS.cityViewModel: CityViewModel get() = get()

/** The map's buttons: the city list, my location, the find-address sheet. */
fun MapFragment2GIS.navigate(action: MapNavigationAction) = when (action) {
    is MapNavigationAction.City -> delegate.navigateTo(ScreenProvider.MAIN_CITIES())
    is MapNavigationAction.Location -> requestLocation()
    is MapNavigationAction.Address -> delegate.navigateTo(ScreenProvider.MAIN_ADDRESS_CHANGE())
}

/**
 * Accept: the address under the pin becomes the delivery address; on the app's first start the
 * brand screen follows, otherwise the screen before the map.
 */
fun MapFragment2GIS.navigateBack() {
    val address = mapViewModel.address.value ?: return
    get<AddressRepository>().selectAddress(
        UserAddressModel(cityId = address.city?.id, address = address.address, region = address.region, lat = address.lat, lon = address.lon, city = address.city),
    )
    val screen = parentFragment as? MapFragment ?: this
    if (MapFragment.firstLaunch) {
        // the back stack is cleared before the brand screen replaces it, so BACK there leaves the app
        screen.delegate.setCurrent(ScreenProvider.MAIN_BRAND())
        screen.mainNavController().run { navigate(R.id.brand, null, navOptions { popUpTo(graph.id) { inclusive = true } }) }
    } else unnamed.NavigationHelper.findNavController(screen).popBackStack()
}
