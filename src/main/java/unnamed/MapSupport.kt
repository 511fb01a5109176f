package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.dorsaza.tanuki.ui.map.Results
import kotlinx.coroutines.flow.MutableStateFlow

// The pieces that the map screen (MapFragment2GIS), its location sheet and its pin call.

/** The map screen's buttons (see MapFragment2GIS.navigate). */
sealed class MapNavigationAction {
    class City : MapNavigationAction()
    class Location : MapNavigationAction()
    class Address : MapNavigationAction()
}

/** What the pin shows over it: a brand's logo in its colour, or only the colour. */
interface MarkerLayer {
    fun setLogo(backgroundColor: Int, brandLogoPath: String)
    fun setBackground(backgroundColor: Int)
}

/** Runs [block] on the main thread after this many milliseconds. */
fun Long.onNextHandler(block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, this)
}

/** Shows [child] in the screen's container (R.id.mapContainer). */
fun Fragment.replaceFragment(child: Fragment) {
    childFragmentManager.beginTransaction().replace(R.id.mapContainer, child).commit()
}

/**
 * The location sheet answers the map screen that showed it: "allow" asks for the device's
 * location (the system's prompt when it is not granted yet), "no" opens the city list.
 */
fun DialogWrapper.setResult() {
    val screen = parentFragment as? BaseMapFragment ?: return
    parentFragmentManager.setFragmentResultListener(Results.KEY, screen) { _, result ->
        if (result.getBoolean(Results.KEY)) screen.requestLocation() else screen.delegate.navigateTo(ScreenProvider.MAIN_CITIES())
    }
}

/** The city picked on the map screen: its title, and the cities known with the picked one marked. */
class CityViewModel(val interactor: CityInteractor) : BaseViewModel() {
    val city = CacheMap<String>()

    fun updateCity(title: String) {
        city.value = title
    }
}

class CityInteractor(val cityStorage: CityStorage)

class CityStorage(val state: CitiesState, val settings: CitySettings)

class CitiesState {
    val cities = CacheMap<List<CityResponse>>()
    val selectedCity = MutableStateFlow<String?>(null)

    fun updateCities(list: List<CityResponse>) {
        cities.value = list
    }
}

class CitySettings(val storage: CityIdStorage)

/** Keeps the picked city's id under "city_id". */
class CityIdStorage(private val preferences: AppPreferences) {
    fun saveCityId(id: Int) = preferences.preferences.edit().putInt("city_id", id).apply()
}
