/*
 * Updates a BrandBottomFragment's address text, here button and zone info from one observed value,
 * with id choosing how that value is read. Ids 0 and 1 show the address of an AddressModel or
 * UserAddressModel. When that value is null, they show a fallback text and hide the button. Any
 * other id reads a ZoneStatus, and only id 0 also points the brand view model at the address's
 * coordinates.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.ui.brand.BrandBottomFragment

/**
 * The fragment's views must be available whenever invoke runs, because every branch except FLY
 * writes to them.
 */
class BrandAddressCallback(
    val fragment: BrandBottomFragment,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val address = p1 as AddressModel?
                with(fragment) {
                    if (address != null) {
                        views.addressText.text = address.address
                        views.hereButton.text = getString(R.string.im_here)
                        views.hereButton.visibility = View.VISIBLE

                        // Runs only for a non-null address; latitude and longitude are taken
                        // straight from the model.
                        brandViewModel.launchTarget(LatLng(address.lat, address.lon))

                    } else {
                        views.hereButton.visibility = View.GONE
                        views.addressText.text = getString(R.string.looking_you)
                        views.addressText.text = getString(R.string.address_not_defined)
                    }
                }
            }
            // Same display rules as id 0, but the view model's target is never moved.
            1 -> {
                val address = p1 as UserAddressModel?
                with(fragment) {
                    if (address != null) {
                        views.addressText.text = address.address
                        views.hereButton.text = getString(R.string.im_here)
                        views.hereButton.visibility = View.VISIBLE
                    } else {
                        views.hereButton.visibility = View.GONE
                        views.addressText.text = getString(R.string.looking_you)
                        views.addressText.text = getString(R.string.address_not_defined)
                    }
                }
            }
            else -> with(fragment) {
                // UNKNOWN, ADDRESS_NOT_DETECTED and LOADING all hide both the button and the zone
                // info, and differ only in the address text they show.
                when (p1 as ZoneStatus?) {
                    ZoneStatus.UNKNOWN -> {
                        views.addressText.text = getString(R.string.per_area_address_clarify)
                        views.hereButton.text = getString(R.string.im_here)
                        views.zoneInfo.visibility = View.GONE
                        views.hereButton.visibility = View.GONE
                    }
                    ZoneStatus.ADDRESS_NOT_DETECTED -> {
                        views.addressText.text = getString(R.string.per_area_address_clarify)
                        views.hereButton.text = getString(R.string.im_here)
                        views.zoneInfo.visibility = View.GONE
                        views.hereButton.visibility = View.GONE
                    }
                    ZoneStatus.LOADING -> {
                        views.addressText.text = getString(R.string.looking_you)
                        views.hereButton.text = getString(R.string.im_here)
                        views.zoneInfo.visibility = View.GONE
                        views.hereButton.visibility = View.GONE
                    }
                    // Out of zone shows the zone info and changes the button text but keeps the
                    // button hidden; the address text is left as it was.
                    ZoneStatus.OUT_OF_ZONE -> {
                        views.zoneInfo.visibility = View.VISIBLE
                        views.hereButton.text = getString(R.string.per_area_address_out_of_zone)
                        views.hereButton.visibility = View.GONE
                    }
                    // IN_ZONE is the only status that shows the button, and it restores the
                    // im_here text that OUT_OF_ZONE may have replaced.
                    ZoneStatus.IN_ZONE -> {
                        views.zoneInfo.visibility = View.VISIBLE
                        views.hereButton.text = getString(R.string.im_here)
                        views.hereButton.visibility = View.VISIBLE
                    }
                    // while the map's camera moves, the address shown stays until the point is known
                    ZoneStatus.FLY -> {}
                    // A null status is rejected with NoWhenBranchMatchedException rather than
                    // ignored.
                    null -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
