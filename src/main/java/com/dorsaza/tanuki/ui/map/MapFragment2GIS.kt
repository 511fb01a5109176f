/*
 * Runs a city-and-address map screen whose view models are shared with the parent fragment when
 * there is one. setupViews wires each control to a navigation action and may offer a
 * location-permission prompt. observeData then keeps the view current: selectedCity feeds
 * selectCity, which updates the city label, cityViewModel and the stored city list, while marker
 * state and address drive the marker and the accept button. A saved address, the accept button and
 * back press all leave through navigateBack.
 */
package com.dorsaza.tanuki.ui.map

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import unnamed.AddressViewModel
import unnamed.BaseMapFragment
import unnamed.CityViewModel
import unnamed.CommonViewModel
import unnamed.MapNavigationAction
import unnamed.MenuViewModel
import unnamed.ProfileViewModel
import unnamed.doOnBackPressed
import unnamed.inject
import unnamed.onNextHandler
import unnamed.viewModel

class MapFragment2GIS : BaseMapFragment(R.layout.fragment_map_2gis) {

    private val locationViewModel by viewModel<ProfileViewModel>(LazyThreadSafetyMode.NONE) { parentFragment ?: this }
    private val mainViewModel by viewModel<CommonViewModel>(LazyThreadSafetyMode.NONE) { parentFragment ?: this }
    private val citySelectionViewModel by inject<CityViewModel>()
    private val addressViewModel by inject<AddressViewModel>()
    private val permissionViewModel by inject<MenuViewModel>()

    /**
     * Null is ignored. Each entry is copied with isSelected true only if its title matches and its
     * id is non-null, and a matching title also sets selectedCity and saves the id. For example,
     * city "B" with [A/5, B/null] sets selectedCity to "B", saves no id and leaves both entries
     * unselected.
     */
    fun selectCity(city: String?) {
        if (city != null) {
            view?.findViewById<MaterialTextView>(R.id.change_city_text_view)?.text = city
            cityViewModel.updateCity(city)
            val cityStorage = cityViewModel.interactor.cityStorage
            val citiesState = cityStorage.state
            val cities = citiesState.cities.value
            // Before the list has loaded, only the label and cityViewModel change.
            if (cities != null) {
                val list = cities.map { response: CityResponse ->
                    val isSelected = response.title == city && response.id != null
                    if (response.title == city) {
                        val title = response.title
                        if (title != null) {
                            // replaces the selected city title atomically
                            do {
                                // The value is reread on each pass, so compareAndSet retries
                                // whenever another writer changed it in between.
                                val selectedCity = citiesState.selectedCity
                                val current = selectedCity.value
                            } while (!selectedCity.compareAndSet(current, title))
                        }
                        val id = response.id
                        if (id != null) {
                            // With duplicate titles each match saves its id in turn, so the last
                            // matching entry's id is the one that stays saved.
                            cityStorage.settings.storage.saveCityId(id.toInt())
                        }
                    }
                    response.copy(isSelected = isSelected)
                }
                citiesState.updateCities(list)
            }
        }
    }

    override fun setupViews(view: View) {
        // The permission prompt only appears when there is neither a location nor a guest value,
        // and only while the map is still started a second later (a map left by then shows none).
        if (mapViewModel.location.value == null && addressViewModel.viewGuest.value == null) {
            1000L.onNextHandler { if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) RequestGeoPermissionDialog().show(childFragmentManager, null) }
        }

        // The marker starts as a dot until markerState emits.
        this.view?.findViewById<CustomMarkerView>(R.id.customMarkerView)?.setState(CustomMarkerView.MarkerState.DOT)
        this.view?.findViewById<MaterialTextView>(R.id.change_city_text_view)?.setOnClickListener { navigate(MapNavigationAction.City()) }
        this.view?.findViewById<FloatingActionButton>(R.id.locationImageView)?.setOnClickListener { navigate(MapNavigationAction.Location()) }
        this.view?.findViewById<ConstraintLayout>(R.id.change_address_area)?.setOnClickListener { navigate(MapNavigationAction.Address()) }
        this.view?.findViewById<CustomButton>(R.id.acceptButton)?.setOnClickListener { navigateBack() }

        doOnBackPressed { navigateBack() }
    }

    override fun observeData() {
        mapViewModel.selectedCity.observe(this) { selectCity(it) }
        mapViewModel.markerState.observe(this) {
            view?.findViewById<CustomMarkerView>(R.id.customMarkerView)?.setState(it)
        }
        locationViewModel.savedAddress.observe(this) { navigateBack() }
        mapViewModel.address.observe(this) {
            // Accepting is possible only while an address is present.
            view?.findViewById<CustomButton>(R.id.acceptButton)?.isEnabled = it != null
        }
        // Unlike selectCity, this leaves the label and the stored list untouched.
        mainViewModel.userCity.observe(this) { cityViewModel.updateCity(it) }
    }
}
