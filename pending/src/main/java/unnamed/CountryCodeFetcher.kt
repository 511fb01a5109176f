package unnamed

import android.location.Address
import android.location.Geocoder
import timber.log.Timber
import java.util.Locale

/**
 * Looks up the country code for the given coordinates with the Android geocoder and stores it in the settings.
 */
class CountryCodeFetcher(private val latitude: Double, private val longitude: Double) {
    fun fetch() {
        try {
            // Asks for at most one result; getFromLocation blocks and can throw, which the catch
            // below only logs.
            val addresses: List<Address>? = Geocoder(CountryLocationHelper.context,
                Locale.US).getFromLocation(latitude, longitude, 1)
            val address = addresses?.firstOrNull() ?: return
            val code = address.countryCode
            // Stored lowercase, so "US" becomes "us"; a null countryCode throws here and is only
            // logged.
            CountryLocationHelper.settingsStore.putString("country_code", code.lowercase(Locale.getDefault()))
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }
}
