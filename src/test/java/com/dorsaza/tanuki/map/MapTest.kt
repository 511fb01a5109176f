package com.dorsaza.tanuki.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.MapView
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

    /** The device is at Тверская 7; the guest opens the map and allows the location on its sheet; the system answers its prompt. */
    private fun locate(): Pair<MainActivity, MapFragment2GIS> {
        val app = RuntimeEnvironment.getApplication()
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7577; longitude = 37.6132; time = 1 })
        val (activity, map) = openMap()
        // the system's prompt: the user refuses the start's own asks and allows the map's; only what the manifest declares is granted
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().toSet()
        fun answer(allow: Boolean) {
            val ask = shadowOf(activity).nextStartedActivityForResult.intent
            val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            val granted = names.filter { allow && it in declared }
            shadowOf(app).grantPermissions(*granted.toTypedArray())
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", names.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()))
        }
        while (shadowOf(activity).peekNextStartedActivityForResult() != null) answer(allow = false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        waitFor { map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().firstOrNull()?.view != null }
        map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().first().requireView().findViewById<Button>(R.id.acceptBtn).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answer(allow = true)
        waitFor { map.mapViewModel.address.value != null }
        return activity to map
    }

    private fun MapView.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun locationAllowedOnTheSystemsPromptCentresTheMap() {
        val (_, map) = locate()
        val camera = map.map!!.camera.position.point
        assertEquals(55.7577 to 37.6132, camera.latitude.value to camera.longitude.value)
        assertEquals("Тверская улица, 7", map.mapViewModel.address.value!!.address)
    }

    @Test
    fun draggedMapMovesTheCameraAndThePinTakesTheAddressUnderIt() {
        val (activity, map) = locate()
        val view = map.mapView!!
        val from = map.map!!.camera.projection.mapToScreen(GeoPoint(55.7664, 37.6027))!!
        val pin = CustomMarkerViewBinding.bind(map.requireView().findViewById(R.id.customMarkerView))
        view.touch(MotionEvent.ACTION_DOWN, from.x, from.y)
        view.touch(MotionEvent.ACTION_MOVE, (from.x + view.width / 2f) / 2, (from.y + view.height / 2f) / 2)
        idle()
        assertEquals(R.drawable.ic_marker_fly, shadowOf(pin.markerIcon.drawable).createdFromResId) // the pin flies while the map is dragged
        view.touch(MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
        waitFor { map.mapViewModel.address.value?.address == "Тверская улица, 18" }
        assertEquals(55.7664, map.map!!.camera.position.point.latitude.value, 1e-4)
        map.requireView().findViewById<CustomButton>(R.id.acceptButton).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        assertEquals("Тверская улица, 18", GlobalContext.get().get<AddressRepository>().currentAddress()!!.address)
    }

    @Test
    fun cityPickedInTheListNamesTheMapAndTakesItsCamera() {
        val (activity, map) = openMap()
        map.requireView().findViewById<View>(R.id.change_city_text_view).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val list = { host.childFragmentManager.fragments.filterIsInstance<CitiesFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvCities) }
        waitFor { activity.navController().currentDestination?.id == R.id.citiesFragment && list().adapter?.itemCount == 3 }
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        list().getChildAt(1).performClick()
        host.childFragmentManager.fragments.filterIsInstance<CitiesFragment>().single().requireView().findViewById<View>(R.id.btnBack).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.map }
        assertEquals("Санкт-Петербург", map.requireView().findViewById<TextView>(R.id.change_city_text_view).text.toString())
        val camera = map.map!!.camera.position.point
        assertEquals(59.9386 to 30.3141, camera.latitude.value to camera.longitude.value)
    }
}
