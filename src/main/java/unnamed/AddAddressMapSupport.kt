package unnamed

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.ui.profile.address.AddAddressMap2gisFragment
import com.dorsaza.tanuki.ui.profile.address.AddAddressMapFragment
import com.dorsaza.tanuki.ui.view.CustomButton
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get

// the pieces that the profile's add-address map (AddAddressMap2gisFragment) hands its view
// models, observers, buttons and permission callback.

/** The screen's view models, kept by the activity so that the picked address reaches the form. */
inline fun <reified T : ViewModel> AddressViewModelInitializer(fragment: Fragment, id: Int, noinline owner: () -> ViewModelStoreOwner): () -> T =
    { fragment.requireActivity().getViewModel<T>() }

/** The owner of the screen's view models and controllers: the activity. */
class MapFragmentLambda(val fragment: Fragment, val case: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}

/**
 * The screen's observers: 0 the address under the pin (shown; accept needs one), 2 whether it is
 * inside a delivery zone (the answer shown under it), 1 and 5 an error as a toast, 4 the changed
 * address, 3 nothing more to show.
 */
class MapObserverLambda(val fragment: AddAddressMap2gisFragment, val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val view = fragment.view ?: return
        when (case) {
            0 -> {
                val address = value as AddressModel?
                view.findViewById<TextView>(R.id.addressTextView).text = address?.address ?: fragment.getString(R.string.map_find_address_hint)
                view.findViewById<CustomButton>(R.id.acceptButton).isEnabled = address != null
            }
            2 -> view.findViewById<TextView>(R.id.zoneTextView).apply {
                visibility = if (value == false) View.VISIBLE else View.GONE
                setText(R.string.per_area_address_out_of_zone)
            }
            1, 5 -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }
            // the address changed for the order (the checkout's): it becomes the delivery address, once; the map's host closes
            4 -> (value as UserAddressModel?)?.let {
                fragment.profileViewModel.changeAddressLiveData.value = null
                fragment.get<BasketMenuViewModel>().selectAddress(it)
                fragment.mainNavController().popBackStack()
            }
            else -> Unit
        }
    }
}

/**
 * The buttons: 0 back, 1 the find-address sheet, 2 my location, 3 the city list, 4 accept: the address goes to the
 * form (or, where the map changes the order's address, it is the changed address). The map stands in its host's own
 * graph (AddAddressMapFragment), so back leaves the host, and the sheet and the form open from the host (its
 * screens, FragmentLambda case 4).
 */
class MapClickListener(val fragment: AddAddressMap2gisFragment, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (case) {
            0 -> fragment.mainNavController().popBackStack()
            1 -> fragment.get<ScreenNavigator>().navigateTo(ScreenProvider.MAIN_ADDRESS_CHANGE())
            2 -> fragment.requestLocation()
            3 -> fragment.delegate.navigateTo(ScreenProvider.MAIN_CITIES())
            else -> {
                val address = fragment.mapScreenViewModel().address.value ?: return
                val picked = UserAddressModel(
                    cityId = address.city?.id, address = address.address, region = address.region, lat = address.lat, lon = address.lon, city = address.city,
                )
                if (AddAddressMapFragment.currentScreen is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS) return fragment.profileViewModel.changeAddressLiveData.setValue(picked)
                fragment.profileViewModel.selectedAddress.value = picked
                fragment.get<ScreenNavigator>().navigateTo(ScreenProvider.MAIN_ADD_NEW_ADDRESS())
            }
        }
    }
}

/** 0: the location is granted, the map centres on it; 1: an address picked in the find-address sheet (the camera follows it already). */
class MapCallback(val fragment: AddAddressMap2gisFragment, val case: Int) : () -> Unit {
    override fun invoke() {
        if (case == 0) fragment.centreOnDevice()
    }
}

object PermissionUtils {
    /** Asks for the device's location (the system's prompt when it is not granted yet); [onGranted] follows a grant. */
    fun requestLocation(fragment: BaseMapFragment, onGranted: () -> Unit) = fragment.requestLocation(onGranted)
}

/**
 * Case 4: the screens that the add-address map's host (AddAddressMapFragment) opens for its map: the map's own
 * screen is recorded and handled; the new address's form, the find-address sheet and the brand open from the host.
 */
fun FragmentLambda(fragment: AddAddressMapFragment, case: Int): (Any?) -> Unit = handler@{ screen ->
    if (screen in ScreenRegistry.screens) return@handler
    val navigator = fragment.router()
    when (screen) {
        is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS, is ScreenProvider.MAIN_MAP_ADD_ADDRESS -> AddAddressMapFragment.currentScreen = screen as ScreenProvider
        is ScreenProvider.MAIN_ADD_NEW_ADDRESS -> NavigationHelper.navigate(fragment, NavAction(R.id.action_profileAddAddressMapFragment_to_profileAddAddressFragmentMain))
        is ScreenProvider.MAIN_ADDRESS_CHANGE -> NavigationHelper.navigate(fragment, NavAction(R.id.action_profileAddAddressMapFragment_to_findAddressWithChangeAddressFragment))
        is ScreenProvider.BASKET_MENU, is ScreenProvider.BASKET_DELIVERY_PAYMENT -> NavigationHelper.navigate(fragment, NavAction(R.id.action_profileAddAddressMapFragment_to_brandFragment))
        else -> return@handler
    }
    navigator.setSecondaryScreen(ScreenProvider.DEFAULT)
}
