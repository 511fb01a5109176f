/*
 * Saves the first geocoded address's country code under "country_code", lowercased in the default
 * locale; an empty list or a missing code saves nothing.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import java.util.Locale

class CountryCodeGeocodeListener : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        addresses.firstOrNull()?.let { address ->
            address.countryCode?.let { countryCode ->
                GeoHolder.preferences.value.putString("country_code", countryCode.lowercase(Locale.getDefault()))
            }
        }
    }
}
