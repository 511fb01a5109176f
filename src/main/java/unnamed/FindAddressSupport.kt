package unnamed

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.AddressSuggestModel
import com.dorsaza.tanuki.core.model.DeliveryModel
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.ApiInterface
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.data.network.model.response.findCity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

// The pieces that the find-address sheet (ChangeAddressFragment and its Main and Basket
// screens) hands its views, view models and lists.

/** A row of the sheet's lists: a saved address (UserAddressModel) or a suggestion (AddressSuggestModel). */
typealias AddressItem = ItemModel

/** What the sheet reads its lists and states from. */
typealias ObservableData = CacheMap<*>

typealias MutableFlowState<T> = MutableStateFlow<T>

/** The app's settings, as the sheet names them. */
typealias UserPreferences = AppPreferences

/** The analytics of the address choice, as the sheet names them. */
typealias AmplitudeEventsKeyboardAdapter = AnalyticsReporter

/** What the sheet hands a picked address: the basket's view model, which makes it the delivery address. */
typealias AddressSelectionHandler = BasketMenuViewModel

/** The map SDK key that the backend's settings gave (the sheet keeps only whether there is one). */
fun UserPreferences.initialText(): String? = getSdkInitParams().dgis.key

fun AmplitudeEventsKeyboardAdapter.trackEvent(source: String, address: String?) = trackAddressChoose(source, address)

fun AmplitudeEventsKeyboardAdapter.trackSuggestion(query: String?, address: String) = trackAddressEditSuggestionTap(query, address)

/** The picked address becomes the basket's delivery address. */
fun AddressSelectionHandler.onAddressSelected(address: UserAddressModel) = selectAddress(address)

var UserAddressModel.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }

/** The sheet's dependencies by index (see DependencyLambda). */
fun DependencyProvider(fragment: ChangeAddressFragment, index: Int): () -> Any? = DependencyLambda(fragment, index)::invoke

/** The sheet's view models, kept by the owner that [owner] gives (the activity): 1 the search, 2 the saved addresses, 3 the city. */
fun ViewModelLoader(fragment: Fragment, index: Int, owner: () -> Any?): () -> Any? = {
    val activity = owner() as androidx.fragment.app.FragmentActivity
    when (index) {
        1 -> activity.getViewModel<CityMapViewModel>()
        2 -> activity.getViewModel<CommonViewModel>()
        else -> activity.getViewModel<ViewModelBinding>()
    }
}

/** The text of a state: its source's flow holds it. */
class TextStateHolder(val source: TextSource = TextSource())

class TextSource(val flow: MutableFlowState<String?> = MutableStateFlow(null))

/** The city that the sheet searches in: its id and the text shown for it. */
class ViewModelBinding : BaseViewModel() {
    val cityData = CacheMap<Int>()
    val cityTextState = TextStateHolder()

    fun setCityText(text: String) {
        cityTextState.source.flow.value = text
    }

    fun setCityId(id: Int) {
        cityData.value = id
    }
}

/** The search of the find-address sheet: the backend's suggestions for the typed text, and the point picked. */
class CityMapViewModel(
    private val api: ApiInterface,
    private val session: SessionStore,
    private val cities: CityViewModel,
    private val camera: MapCameraController,
    private val citiesRepository: CityPreferences,
) : BaseViewModel() {
    val foundAddress = CacheMap<List<AddressSuggestModel>>()
    val loading = CacheMap(false)
    val selectedLocation = CacheMap<LatLng>()
    val cameraPosition = CacheMap<LatLng>()

    /** An address that opens the sheet's choice at once (the Main and Basket screens follow it). */
    val setupDirectOpen = CacheMap<AddressItem>()
    val resultDataChangeAddress = CacheMap<Boolean>()

    /** The city that the suggestions are limited to; null searches every city. */
    var cityId: Int? = null
    private var search: Job? = null

    /** Asks the backend for the addresses matching [query]; a newer query cancels the one before. */
    fun searchAddress(query: String) {
        search?.cancel()
        search = launchScope().launch {
            loading.value = true
            val params = hashMapOf<String, Any>("term" to query)
            cityId?.let { params["cityId"] = it }
            val found = try {
                api.addressesList(params).await().body()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            foundAddress.value = found.orEmpty().map { AddressSuggestModel(it.address, it.region, it.lat, it.lon, it.hasHouse) }
            loading.value = false
        }
    }

    fun setCameraPosition(target: LatLng, durationMs: Long) {
        cameraPosition.value = target
    }

    // the map screens: the device's fix, and the address under the pin with its city and delivery
    // zone (null until one is found, so the map's accept starts disabled); the pin shows DISABLE
    // outside every zone
    val location = CacheMap<android.location.Location>()
    val selectedCity = CacheMap<String?>()
    val markerState = CacheMap<CustomMarkerView.MarkerState>()
    val address = CacheMap<AddressModel?>(null)
    val addressLiveData: CacheMap<AddressModel?> get() = address
    val addressListLiveData: CacheMap<List<AddressSuggestModel>> get() = foundAddress
    val addressServiceZoneLiveData = CacheMap<Boolean>()
    /** The lookup of the address under the pin, which a moving camera cancels (MapCameraListener). */
    var updateJob: Job? = null

    /** Looks up the address at the camera's [target]; a newer target cancels the lookup before. */
    fun onLocationChanged(target: LatLng, timestamp: Long) {
        updateJob?.cancel()
        markerState.value = CustomMarkerView.MarkerState.LOADING
        updateJob = launchScope().launch {
            val found = try {
                api.addressesInfo(hashMapOf("lat" to target.latitude, "lon" to target.longitude)).await().body()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // No answer (a network or server error) is a failed lookup, not a point outside every zone
            if (found == null) {
                address.value = null
                markerState.value = CustomMarkerView.MarkerState.DOT
                return@launch
            }
            val inZone = found.delivery != null
            address.value = found.let {
                AddressModel(it.address, it.delivery?.let { d -> DeliveryModel(d.minAmount, d.deliveryPrice, d.deliveryItemId, d.deliveryInterval) }, it.city, it.region, it.lat, it.lon)
            }
            found.city?.title?.let { selectedCity.value = it }
            found.city?.id?.let(citiesRepository::setSelectedCityId) // the city of the address under the pin is the app's city
            addressServiceZoneLiveData.value = inZone
            markerState.value = if (inZone) CustomMarkerView.MarkerState.DOT else CustomMarkerView.MarkerState.DISABLE
        }
    }

    // The city picked in the city list (its title in the session) is the map's city, and the
    // camera goes to its centre unless the address under the pin is in it already
    init {
        launchScope().launch {
            session.cityNameFlow.filterNotNull().collect { title ->
                selectedCity.value = title
                val city = cities.interactor.cityStorage.state.cities.value?.findCity(title) ?: return@collect
                if (address.value?.city?.id != city.id) city.getLatLng()?.let { camera.moveCamera(it, 300L) }
            }
        }
    }
}

/** The camera of the map screen: where the screens ask it to go. */
class MapCameraController {
    val target = CacheMap<LatLng>()

    fun moveCamera(latLng: LatLng, durationMs: Long) {
        target.value = latLng
    }
}

/** The point last picked for delivery. */
object SelectedLocation {
    val point = CacheMap<LatLng>()

    fun update(lat: Double?, lon: Double?) {
        if (lat != null && lon != null) point.value = LatLng(lat, lon)
    }
}

/** The sheet's view model that its Main and Basket screens follow. */
fun ChangeAddressFragment.viewModel(): CityMapViewModel = mapViewModel

/** An address given from outside is chosen as a tap on it would. */
fun ChangeAddressFragment.openAddressChangeAutomatic(item: AddressItem) = onItemClick(item)

/** The app's screen navigator, as the sheet names it. */
fun DialogWrapper.navigation(): ScreenNavigator = router()

/** The sheet's bottom-sheet behaviour: whether it skips the collapsed state and opens expanded. */
class SheetSettings(private val behavior: BottomSheetBehavior<*>) {
    var skipCollapsed: Boolean
        get() = behavior.skipCollapsed
        set(value) {
            behavior.skipCollapsed = value
        }
    var expanded: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_EXPANDED
        set(value) {
            behavior.state = if (value) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
}

val BackHandler.sheetSettings: SheetSettings? get() = (dialog as? BottomSheetDialog)?.behavior?.let(::SheetSettings)

fun applyFullScreen(sheet: BackHandler) = sheet.applyWindowSettings()

fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Whether a screen of that class name is shown in the activity's navigation host. */
fun hasFragment(fragment: Fragment, name: String): Boolean {
    val host = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return false
    return host.childFragmentManager.fragments.any { it.javaClass.simpleName == name }
}

/** Hands each value to [block]; [flag] named the observer in the original switch and picks nothing. */
class ObserverWrapper(val flag: Int, val block: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = block(value)
}

/**
 * The sheet's observers: 0 the suggestions (none shows the empty state), 1 the city to search in,
 * 2 the saved addresses, 3 and 4 their loading and the search's.
 */
fun ChangeAddressObserver(fragment: ChangeAddressFragment, case: Int): (Any?) -> Unit = { value ->
    val views = fragment.views
    when (case) {
        0 -> {
            val found = (value as List<*>?).orEmpty()
            fragment.adapterManualInput.submitItems(found)
            val empty = found.isEmpty() && fragment.currentQuery.length > 3
            views.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            if (empty) fragment.analyticsTracker.trackAddressEmptySuggestions(fragment.currentQuery)
        }
        1 -> fragment.mapViewModel.cityId = value as Int?
        2 -> fragment.adapterChangeAddress.submitItems((value as List<*>?).orEmpty())
        else -> views.loading.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}

/** The sheet's buttons: 0 the city, 1 back, 2 clears the query, 3 points on the map. */
fun deliveryClick(fragment: ChangeAddressFragment, case: Int) = View.OnClickListener {
    when (case) {
        0 -> fragment.navigation().navigateTo(ScreenProvider.MAIN_CITIES())
        2 -> fragment.views.editText.setText("")
        3 -> {
            fragment.close()
            fragment.navigation().navigateTo(ScreenProvider.MAIN_MAP())
        }
        else -> fragment.close()
    }
}

/** Case 2: the typed query is searched (see ChangeAddressFragment.updateSearchState). */
class IUserMap(val fragment: ChangeAddressFragment, val case: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.currentQuery = s.toString()
        fragment.updateSearchState()
    }
}

/** The sheet's rows: the address and its region; a tap goes to [callback]. */
class AddressAdapter(val callback: AddressCallback<AddressItem>, val viewType: Int) : RecyclerView.Adapter<AddressAdapter.Holder>() {
    private var items: List<AddressItem> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(list: List<*>) {
        items = list.filterIsInstance<AddressItem>()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_address, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = when (item) {
            is AddressSuggestModel -> listOfNotNull(item.address, item.region).joinToString("\n")
            is UserAddressModel -> listOfNotNull(item.title, item.address).joinToString("\n")
            else -> item.toString()
        }
        holder.text.setOnClickListener { callback.onItemClick(item) }
    }
}
