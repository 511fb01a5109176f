/*
 * Map screen for adding an address. It observes the address, address-list, service-zone,
 * change-address and error streams from three view models, sets click listeners on the map
 * controls, and requests location permission during screen setup. The profile and map view models
 * are built lazily through an initializer. Two controllers are built lazily from fragment-bound
 * lambdas. onViewBound also writes a callback into a static slot on ChangeAddressFragment, so the
 * most recently bound instance of this fragment is the one that receives address changes.
 */
package com.dorsaza.tanuki.ui.profile.address

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import unnamed.AddressViewModelInitializer
import unnamed.BaseMapFragment
import unnamed.ChangeAddressFragment
import unnamed.MapCallback
import unnamed.MapClickListener
import unnamed.MapFragmentLambda
import unnamed.MapObserverLambda
import unnamed.MapViewModel
import unnamed.ObserverAdapter
import unnamed.PermissionUtils
import unnamed.ProfileViewModel

class AddAddressMap2gisFragment : BaseMapFragment(R.layout.fragment_main_2gis_add_address_map) {

    /**
     * NONE mode does no locking, so the first access must happen on a single thread.
     */
    val profileViewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        AddressViewModelInitializer(this, 0, MapFragmentLambda(this, 2))
    )

    val mapViewModel: MapViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        AddressViewModelInitializer<MapViewModel>(this, 1, MapFragmentLambda(this, 3))
    )

    /**
     * SYNCHRONIZED mode builds the value once under a lock, whichever thread touches it first.
     */
    val markerController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MapFragmentLambda(this, 0))

    val locationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MapFragmentLambda(this, 1))

    var shouldCenterMap = true

    override fun observeData() {
        // Every observer here is tied to the fragment itself (this), not to viewLifecycleOwner, so
        // it stays active until the fragment is destroyed.
        mapScreenViewModel().addressListLiveData.observe(this, ObserverAdapter(1, MapObserverLambda(this, 3)))
        profileViewModel.changeAddressLiveData.observe(this, ObserverAdapter(1, MapObserverLambda(this, 4)))
        mapViewModel.error.observe(this, ObserverAdapter(1, MapObserverLambda(this, 5)))
        mapScreenViewModel().addressLiveData.observe(this, ObserverAdapter(1, MapObserverLambda(this, 0)))
        profileViewModel.error.observe(this, ObserverAdapter(1, MapObserverLambda(this, 1)))
        mapScreenViewModel().addressServiceZoneLiveData.observe(this, ObserverAdapter(1, MapObserverLambda(this, 2)))
    }

    override fun onViewBound(view: View) {
        // views are looked up on the fragment's own root view, not on the passed one
        this.view?.findViewById<CustomMarkerView>(R.id.customMarkerView)?.setState(CustomMarkerView.MarkerState.DOT)
        this.view?.findViewById<FloatingActionButton>(R.id.backImageView)?.setOnClickListener(MapClickListener(this, 0))
        this.view?.findViewById<ConstraintLayout>(R.id.change_address_area)?.setOnClickListener(MapClickListener(this, 1))
        this.view?.findViewById<FloatingActionButton>(R.id.locationImageView)?.setOnClickListener(MapClickListener(this, 2))
        this.view?.findViewById<MaterialTextView>(R.id.change_city_text_view)?.setOnClickListener(MapClickListener(this, 3))
        this.view?.findViewById<CustomButton>(R.id.acceptButton)?.setOnClickListener(MapClickListener(this, 4))
        // A static slot: each bind replaces the previous callback, and the slot keeps this
        // fragment referenced until it is replaced.
        ChangeAddressFragment.onAddressChanged = MapCallback(this, 1)
    }

    override fun setupScreen() {
        PermissionUtils.requestLocation(this, MapCallback(this, 0))
    }
}
