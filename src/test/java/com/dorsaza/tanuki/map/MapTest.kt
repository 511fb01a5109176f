package com.dorsaza.tanuki.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentMain
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.map.MapFragment2GIS
import com.dorsaza.tanuki.ui.map.RequestGeoPermissionDialog
import com.dorsaza.tanuki.ui.map.mapViewModel
import com.dorsaza.tanuki.ui.view.CustomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AddressRepository
import unnamed.AppPreferences
import unnamed.CustomMarkerViewBinding

/** The delivery address on the map: the location sheet, the camera on the device or on a typed address, the pin's address. */
class MapTest : AppTest() {

    /** Starts the app as a guest who has seen the onboarding and has no address: the splash opens the map. */
    private fun openMap(): Pair<MainActivity, MapFragment2GIS> {
        AppPreferences(RuntimeEnvironment.getApplication()).isOnBoardingShown = true
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id == R.id.map }
        lateinit var map: MapFragment2GIS
        waitFor { shown(activity).childFragmentManager.fragments.filterIsInstance<MapFragment2GIS>().firstOrNull()?.view?.also { map = shown(activity).childFragmentManager.fragments.filterIsInstance<MapFragment2GIS>().first() } != null }
        return activity to map
    }

    private fun shown(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last { it.isAdded && it !is androidx.fragment.app.DialogFragment }

    @Test
    fun allowedLocationCentresTheMapAndItsAddressIsTakenForDelivery() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7577; longitude = 37.6132; time = 1 })

        val (activity, map) = openMap()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        lateinit var sheet: RequestGeoPermissionDialog
        waitFor { map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().firstOrNull()?.view?.also { sheet = map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().first() } != null }
        sheet.requireView().findViewById<Button>(R.id.acceptBtn).performClick()

        val accept = map.requireView().findViewById<CustomButton>(R.id.acceptButton)
        waitFor { map.mapViewModel.address.value != null && accept.isEnabled }
        val camera = map.map!!.camera.position.point
        assertEquals(55.7577 to 37.6132, camera.latitude.value to camera.longitude.value)
        accept.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        assertEquals("Тверская улица, 7", GlobalContext.get().get<AddressRepository>().currentAddress()!!.address)
    }

    @Test
    fun typedAddressOutsideTheDeliveryZoneDisablesThePin() {
        val (activity, map) = openMap()
        map.requireView().findViewById<android.view.View>(R.id.change_address_area).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.fragments.any { it is FindAddressWithChangeAddressFragmentMain && it.view != null } }
        val find = host.childFragmentManager.fragments.filterIsInstance<FindAddressWithChangeAddressFragmentMain>().single()
        find.views.editText.setText("профсоюзная 130")
        val list = find.views.manualInputList
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()

        val camera = { map.map!!.camera.position.point }
        waitFor { camera().latitude.value == 55.634 }
        val pin = CustomMarkerViewBinding.bind(map.requireView().findViewById(R.id.customMarkerView))
        waitFor { map.mapViewModel.address.value != null && !pin.markerIcon.isEnabled }
        assertFalse(map.mapViewModel.addressServiceZoneLiveData.value!!)
    }
}
