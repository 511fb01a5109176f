/*
 * A sheet for changing the current address: the user either picks a saved address or types a
 * query, which is sent to the map view model for suggestions once it is longer than three
 * characters. onViewCreated wires the text field, the buttons and the two lists, observeViewModels
 * subscribes to five live values, and onItemClick turns a picked item into a map move, a selected
 * location, analytics events and usually a close. Three view models and three helpers are created
 * lazily. onDestroy pushes the selected address's city back and may restore a stored screen.
 */
package unnamed

import android.app.Dialog
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.AddressSuggestModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.core.model.getName
import com.dorsaza.tanuki.core.model.toAddressModel
import com.dorsaza.tanuki.core.model.toUserAddress
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentBasket
import timber.log.Timber

open class ChangeAddressFragment :
    BackHandler(R.layout.find_address_with_change_address_fragment),
    AddressCallback<AddressItem> {

    val views: FindAddressWithChangeAddressFragmentBinding by ViewBindingDelegates.viewBinding(this, ViewBindingFactory(1, 10))

    /**
     * The three view models are built on first access with no synchronization (NONE), which
     * assumes single-thread use; each pairs a loader slot with a dependency slot (1/4, 2/5, 3/6).
     */
    val mapViewModel: CityMapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLoader(this, 1, DependencyProvider(this, 4)).invoke() as CityMapViewModel
    }

    val userAddressViewModel: CommonViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLoader(this, 2, DependencyProvider(this, 5)).invoke() as CommonViewModel
    }

    val addressInputViewModel: ViewModelBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLoader(this, 3, DependencyProvider(this, 6)).invoke() as ViewModelBinding
    }

    var pendingTarget: Any? = null
    /**
     * Unlike the view models, these helpers use the default synchronized lazy.
     */
    val mapManager: MapCameraController by lazy { DependencyProvider(this, 1).invoke() as MapCameraController }
    val addressChangeHandler: AddressSelectionHandler by lazy { DependencyProvider(this, 2).invoke() as AddressSelectionHandler }
    val analyticsTracker: AmplitudeEventsKeyboardAdapter by lazy { DependencyProvider(this, 3).invoke() as AmplitudeEventsKeyboardAdapter }
    /**
     * Read by updateSearchState, whose length check decides which list is shown.
     */
    var currentQuery = ""
    val hasInitialText: Boolean

    /**
     * The preferences lazy is forced at once during construction, so hasInitialText is true only
     * if the initial text was non-null and non-empty at that moment.
     */
    init {
        val preferences = lazy { DependencyProvider(this, 0).invoke() as UserPreferences }
        val s = preferences.value.initialText()
        hasInitialText = !s.isNullOrEmpty()
    }

    /**
     * Both adapters are created at construction; the lateinit fields below point to them only
     * after onViewCreated, and onItemClick uses adapterChangeAddress, so a pick must not be
     * handled before then.
     */
    val manualInputAdapter: AddressAdapter = AddressAdapter(this, 5)
    val changeAddressAdapter: AddressAdapter = AddressAdapter(this, 4)
    lateinit var adapterManualInput: AddressAdapter
    lateinit var adapterChangeAddress: AddressAdapter
    var screenProvider: ScreenProvider? = null

    /**
     * Opens the sheet fully expanded with no collapsed state, then applies full-screen mode; if
     * sheetSettings is null, only the flag and applyFullScreen take effect.
     */
    override fun setupFullScreen() {
        val settings = sheetSettings
        if (settings != null) {
            settings.skipCollapsed = true
        }
        if (settings != null) {
            settings.expanded = true
        }
        isFullScreen = true
        applyFullScreen(this)
    }

    /**
     * Queries longer than three characters trigger a search and show the suggestions list, while
     * shorter ones show the saved addresses: "abcd" (4) searches and "abc" (3) does not. The clear
     * button shows for any non-empty query, even one too short to search.
     */
    fun updateSearchState() {
        if (currentQuery.length > 3) {
            mapViewModel.searchAddress(currentQuery)
            views.manualInputList.visibility = View.VISIBLE
            views.changeAddressList.visibility = View.GONE
        } else {
            views.manualInputList.visibility = View.GONE
            views.changeAddressList.visibility = View.VISIBLE
        }
        views.clearButton.visibility = if (currentQuery.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Kept in the companion, so one callback is shared by every instance and outlives any
         * single fragment; it starts as a no-op and is invoked after a saved address is chosen.
         */
        var onAddressSaved: Function0<Unit> = {}

        /** The add-address map's name for [onAddressSaved]. */
        var onAddressChanged: Function0<Unit>
            get() = onAddressSaved
            set(value) {
                onAddressSaved = value
            }

        @JvmStatic
        fun moveMapTo(fragment: ChangeAddressFragment, latLng: LatLng) {
            // Moves the camera and records the same position in the map view model, both with
            // 300L, so the two stay in step.
            fragment.mapManager.moveCamera(latLng, 300L)
            fragment.mapViewModel.setCameraPosition(latLng, 300L)
        }
    }

    fun setAddressText(s: String?) {
        // Null is ignored; otherwise the label and the view model's city text receive the same
        // string.
        if (s != null) {
            views.addressText.setText(s)
            addressInputViewModel.setCityText(s)
        }
    }

    fun showActionButtonIfMatches(screenProvider: ScreenProvider, comparableSP: ScreenProvider) {
        // Shows the action button only when both providers report the same name; it is never
        // hidden here, so a mismatch leaves the earlier visibility.
        if (screenProvider.getName() == comparableSP.getName()) {
            views.actionButton.visibility = View.VISIBLE
            views.actionButton.setOnClickListener(deliveryClick(this, 3))
        }
    }

    override fun onItemClick(data: AddressItem) {
        // Handles a tap on a saved address or on a search suggestion; any other item type is only
        // logged.
        when (data) {
            is UserAddressModel -> {
                val item: UserAddressModel = data
                val collection = userAddressViewModel.addresses.getValue() as Collection<*>?
                if (collection != null && !collection.isEmpty()) {
                    val list = userAddressViewModel.addresses.getValue() as List<UserAddressModel>?
                    if (list != null) {
                        // Only entries whose id matches the tapped one end up selected; the models
                        // held by the live value are changed in place.
                        val it = list.iterator()
                        while (it.hasNext()) {
                            val userAddressModel: UserAddressModel = it.next()
                            userAddressModel.selected = false
                            if (userAddressModel.id == item.id) {
                                userAddressModel.selected = true
                            }
                        }
                    }
                    // On the profile address list, a pick only sets the location, moves the map
                    // and closes; no selection, callback or analytics follow.
                    if (navigation().currentScreen.getValue() == ScreenProvider.PROFILE_ADDRESS_LIST()) {
                        // Missing coordinates return early and leave the sheet open.
                        if (item.lat == null || item.lon == null) return
                        val latLng: LatLng = LatLng(item.lat!!, item.lon!!)
                        this.mapViewModel.selectedLocation.setValue(latLng)
                        moveMapTo(this, latLng)
                        Timber.i("ADDRESS CHANGE - 1 - ${item}")
                        close()
                    } else {
                        views.editText.setText(item.address)
                        setAddressText(item.address)
                        val addressModel: AddressModel? = item.toAddressModel()
                        // Without a model or coordinates the text is already updated, but nothing
                        // else happens and the sheet stays open.
                        if (addressModel == null || item.lat == null || item.lon == null) return
                        // When either map fragment is present, the camera moves here and again
                        // below, ending at the AddressModel's coordinates.
                        if (hasFragment(this, "MapFragment") || hasFragment(this, "PerAreaAddAddressMapFragment")) {
                            moveMapTo(this, LatLng(item.lat!!, item.lon!!))
                            Timber.i("ADDRESS CHANGE - 2 - ${item}")
                        }
                        SelectedLocation.update(item.lat, item.lon)
                        val p: CityMapViewModel = mapViewModel
                        val latLng: LatLng? = item.getLatLng()
                        if (latLng != null) {
                            p.selectedLocation.setValue(latLng)
                        }
                        Timber.i("ADDRESS CHANGE - 5 - ${item}")
                        moveMapTo(this, LatLng(addressModel.lat, addressModel.lon))
                        userAddressViewModel.selectAddress(item)
                        val previousAddressList: AmplitudeEvents = AmplitudeEvents.PREVIOUS_ADDRESS_LIST
                        EventLogger.logEvent(previousAddressList.event)
                        analyticsTracker.trackEvent(previousAddressList.event, item.address)
                        addressChangeHandler.onAddressSelected(item)
                        onAddressSaved.invoke()
                        // The adapter refresh, keyboard hide and close only happen when there is a
                        // city id; without one the selection and callback still apply, but the
                        // sheet stays open.
                        val cityId = item.cityId
                        if (cityId != null) {
                            addressInputViewModel.setCityId(cityId)
                            val addresses = userAddressViewModel.addresses.getValue() as List<*>?
                            if (addresses != null) {
                                adapterChangeAddress.submitItems(addresses)
                            }
                            hideKeyboard(this)
                            close()
                        }
                    }
                }
            }
            is AddressSuggestModel -> {
                val item: AddressSuggestModel = data
                val a: AmplitudeEventsKeyboardAdapter = analyticsTracker
                val text: Editable? = views.editText.text
                // Logs the text the user typed before it is replaced by the suggestion.
                a.trackSuggestion(text?.toString(), item.address)
                views.editText.setText(item.address)
                // Puts the cursor after the inserted address.
                views.editText.setSelection(item.address.length)
                if (navigation().currentScreen.getValue() == ScreenProvider.PROFILE_ADDRESS_LIST()) {
                    val latLng: LatLng = LatLng(item.lat, item.lon)
                    this.mapViewModel.selectedLocation.setValue(latLng)
                    moveMapTo(this, latLng)
                    Timber.i("ADDRESS CHANGE - 3 - ${item}")
                    close()
                } else if (item.hasHouse) {
                    val latLng: LatLng = LatLng(item.lat, item.lon)
                    Timber.i("ADDRESS CHANGE - 4 - ${item}")
                    val p: CityMapViewModel = mapViewModel
                    // selectedLocation is set twice; the second value, taken from the suggestion's
                    // own lat and lon, is the one that remains.
                    val userAddressModel: UserAddressModel = item.toUserAddress()
                    val addressLatLng: LatLng? = userAddressModel.getLatLng()
                    if (addressLatLng != null) {
                        p.selectedLocation.setValue(addressLatLng)
                    }
                    mapViewModel.selectedLocation.setValue(latLng)
                    val type: AmplitudeEvents = AmplitudeEvents.TYPE
                    EventLogger.logEvent(type.event)
                    analyticsTracker.trackEvent(type.event, item.address)
                    moveMapTo(this, latLng)
                    SelectedLocation.update(item.lat, item.lon)
                    // A missing current screen counts as DEFAULT; the handler hears about the
                    // address only in the basket subclass or when the current or primary screen is
                    // MAIN_BRAND.
                    val screenProv: ScreenProvider = navigation().currentScreen.getValue() as ScreenProvider? ?: ScreenProvider.DEFAULT
                    val targetProv: ScreenProvider = navigation().getPrimaryScreen()
                    val isMainBrand = screenProv is ScreenProvider.MAIN_BRAND || targetProv is ScreenProvider.MAIN_BRAND
                    if (this is FindAddressWithChangeAddressFragmentBasket || isMainBrand) {
                        addressChangeHandler.onAddressSelected(item.toUserAddress())
                    }
                    hideKeyboard(this)
                    close()
                }
            }
            else -> {
                Timber.d("else")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pushes the selected address's city into the input view model so it outlives this sheet;
        // no selection or no city id leaves it unchanged.
        val addressModel: UserAddressModel? = userAddressViewModel.selectedAddress.getValue() as UserAddressModel?
        if (addressModel != null) {
            val cityId = addressModel.cityId
            if (cityId != null) {
                addressInputViewModel.setCityId(cityId)
            }
        }
        // Restores the stored screen unless navigation is already on the main map.
        screenProvider?.let { prev ->
            if (navigation().currentScreen.getValue() !is ScreenProvider.MAIN_MAP) {
                navigation().setCurrentScreen(prev)
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Sheet configuration runs after the base dialog setup.
        configureSheet()
    }

    override fun observeViewModels() {
        // All five observers share one class and are told apart by index, 0 to 4 in this order:
        // found address, city data, addresses, address loading, map loading.
        val foundAddress: ObservableData = mapViewModel.foundAddress
        foundAddress.observe(this, ObserverWrapper(18, ChangeAddressObserver(this, 0)))
        val cityData: ObservableData = addressInputViewModel.cityData
        cityData.observe(this, ObserverWrapper(18, ChangeAddressObserver(this, 1)))
        val addresses: ObservableData = userAddressViewModel.addresses
        addresses.observe(this, ObserverWrapper(18, ChangeAddressObserver(this, 2)))
        val loadingState: ObservableData = userAddressViewModel.loadingState
        loadingState.observe(this, ObserverWrapper(18, ChangeAddressObserver(this, 3)))
        val mapLoading: ObservableData = mapViewModel.loading
        mapLoading.observe(this, ObserverWrapper(18, ChangeAddressObserver(this, 4)))
    }

    override fun onViewCreated(view: View) {
        val vm: CommonViewModel = userAddressViewModel
        // Saved addresses are loaded only when none are present yet, so reopening the sheet reuses
        // a list that is already loaded.
        if (vm.addresses.getValue() as List<*>? == null) {
            vm.loadAddresses(0L)
        }
        // Restores the current city text from the view model's flow state into the label.
        val it = ((addressInputViewModel.cityTextState as TextStateHolder).source.flow as MutableFlowState<*>).value as String?
        if (it != null) {
            setAddressText(it)
        }
        views.addressText.setOnClickListener(deliveryClick(this, 0))
        views.backButton.setOnClickListener(deliveryClick(this, 1))
        val editText: TextView = views.editText
        editText.addTextChangedListener(IUserMap(this, 2))
        views.clearButton.setOnClickListener(deliveryClick(this, 2))
        // Assigns the lateinit adapters before attaching them to their lists, each with its own
        // vertical LinearLayoutManager.
        adapterManualInput = manualInputAdapter
        val manualInputList: RecyclerView = views.manualInputList
        manualInputList.setLayoutManager(LinearLayoutManager(context))
        views.manualInputList.setAdapter(adapterManualInput)
        adapterChangeAddress = changeAddressAdapter
        val changeAddressList: RecyclerView = views.changeAddressList
        changeAddressList.setLayoutManager(LinearLayoutManager(context))
        views.changeAddressList.setAdapter(adapterChangeAddress)
    }
}
