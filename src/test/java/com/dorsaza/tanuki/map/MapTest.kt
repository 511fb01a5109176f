/*
 * Checks the delivery-address map screen through MainActivity: location permission, the camera
 * position, the pin's state, and the address the map resolves, which accept stores in
 * AddressRepository. Each test opens the map with openMap. Those that need the device location
 * first call allowLocation, and allowOnMap returns the view that is later clicked to accept.
 * Permission prompts are answered by hand through Robolectric's shadows, replying to each started
 * request with names and grant results.
 */
package com.dorsaza.tanuki.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.allowLocation
import com.dorsaza.tanuki.brand.allowOnMap
import com.dorsaza.tanuki.brand.openMap
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.typeOnMap
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.ui.map.RequestGeoPermissionDialog
import com.dorsaza.tanuki.ui.map.mapViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.map.MapView
import unnamed.AddressRepository
import unnamed.CustomMarkerViewBinding

/** The delivery address on the map, which a first start opens after the onboarding: the location sheet, the camera on the device or on a typed address, the pin's address. */
class MapTest : AppTest() {

    @Test
    fun allowedLocationCentresTheMapAndItsAddressIsTakenForDelivery() {
        allowLocation()
        val activity = launchMain().get()
        val map = openMap(activity)
        val accept = allowOnMap(map)
        val camera = map.map!!.camera.position.point
        // Exact comparison of the camera's coordinates with the expected point, made as a pair so
        // that one failure shows both values.
        assertEquals(55.7577 to 37.6132, camera.latitude.value to camera.longitude.value)
        accept.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        // After accept the app lands on the brand screen, and AddressRepository holds the address
        // under the pin.
        assertEquals("Тверская улица, 7", GlobalContext.get().get<AddressRepository>().currentAddress()!!.address)
    }

    @Test
    fun typedAddressOutsideTheDeliveryZoneDisablesThePin() {
        val activity = launchMain().get()
        val map = openMap(activity)
        typeOnMap(activity, map, "профсоюзная 130")
        assertEquals(55.634, map.map!!.camera.position.point.latitude.value, 1e-6)
        val pin = CustomMarkerViewBinding.bind(map.requireView().findViewById(R.id.customMarkerView))
        waitFor { map.mapViewModel.addressServiceZoneLiveData.value == false && !pin.markerIcon.isEnabled }
        assertFalse(map.mapViewModel.addressServiceZoneLiveData.value!!)
    }

    @Test
    fun locationAllowedOnTheSystemsPromptCentresTheMap() {
        allowLocation()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // not allowed to the app yet
        val activity = launchMain().get()
        val map = openMap(activity)
        // the system's prompt: the user refuses the start's own asks and allows the map's; it grants only what the manifest declares
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().toSet()
        // Takes the next pending permission request off the activity's queue. It grants the asked
        // names only when allow is true and the manifest declares them, then delivers a result
        // carrying the same names with one grant code per name. For example, with allow true and
        // an ask for one declared and one undeclared permission, the first is granted and the
        // second is reported denied.
        fun answer(allow: Boolean) {
            val ask = shadowOf(activity).nextStartedActivityForResult.intent
            val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            val granted = names.filter { allow && it in declared }
            shadowOf(app).grantPermissions(*granted.toTypedArray())
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", names.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()))
        }
        // Every request already raised at start is refused, leaving the map's own ask as the only
        // one to allow later.
        while (shadowOf(activity).peekNextStartedActivityForResult() != null) answer(allow = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet shows after a second
        waitFor { map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().firstOrNull()?.view != null }
        val accept = map.requireView().findViewById<View>(R.id.acceptButton)
        assertFalse(accept.isEnabled) // no address yet: accept ("Доставить сюда") is disabled under the sheet
        // Tapping the sheet's button makes the map raise its own permission request, which is
        // awaited next.
        map.childFragmentManager.fragments.filterIsInstance<RequestGeoPermissionDialog>().first().requireView().findViewById<Button>(R.id.acceptBtn).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answer(allow = true)
        // After the grant, the resolved address and the enabled accept button are polled together,
        // since the test needs both.
        waitFor { map.mapViewModel.address.value?.address == "Тверская улица, 7" && accept.isEnabled }
        val camera = map.map!!.camera.position.point
        assertEquals(55.7577 to 37.6132, camera.latitude.value to camera.longitude.value)
    }

    @Test
    fun leavingTheAppBeforeTheLocationSheetShowsLeavesItUnshown() {
        val launched = launchMain()
        val map = openMap(launched.get())
        launched.pause().stop() // the home key, within the second before the sheet
        // Time moves past the one-second delay while the activity is stopped, and the sheet must
        // not appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(map.childFragmentManager.fragments.any { it is RequestGeoPermissionDialog })
    }

    /**
     * Builds an event with down time and event time zero and no meta state; every touch in a
     * gesture shares those times.
     */
    private fun MapView.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun draggedMapMovesTheCameraAndThePinTakesTheAddressUnderIt() {
        allowLocation()
        val activity = launchMain().get()
        val map = openMap(activity)
        val accept = allowOnMap(map)
        val view = map.mapView!!
        // The screen point of this coordinate, where the drag starts; the non-null assertion
        // throws if the projection gives none.
        val from = map.map!!.camera.projection.mapToScreen(GeoPoint(55.7664, 37.6027))!!
        val pin = CustomMarkerViewBinding.bind(map.requireView().findViewById(R.id.customMarkerView))
        view.touch(MotionEvent.ACTION_DOWN, from.x, from.y)
        // Moves halfway from the start toward the view centre; for from.x 200 on a 1080-wide view
        // this is (200 + 540) / 2 = 370.
        view.touch(MotionEvent.ACTION_MOVE, (from.x + view.width / 2f) / 2, (from.y + view.height / 2f) / 2)
        idle()
        assertEquals(R.drawable.ic_marker_fly, shadowOf(pin.markerIcon.drawable).createdFromResId) // the pin flies while the map is dragged
        // Lifting at the centre ends a drag that carried the touched point to the middle of the
        // view, so the camera's latitude lands on that point within 1e-4.
        view.touch(MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
        waitFor { map.mapViewModel.address.value?.address == "Тверская улица, 18" }
        assertEquals(55.7664, map.map!!.camera.position.point.latitude.value, 1e-4)
        accept.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
        assertEquals("Тверская улица, 18", GlobalContext.get().get<AddressRepository>().currentAddress()!!.address)
    }

    @Test
    fun cityPickedInTheListNamesTheMapAndTakesItsCamera() {
        val activity = launchMain().get()
        val map = openMap(activity)
        map.requireView().findViewById<View>(R.id.change_city_text_view).performClick()
        // Both lookups run again on each call, so they reach the fragment and list current at that
        // moment rather than ones captured earlier.
        fun cities() = screens(activity).filterIsInstance<CitiesFragment>().single().requireView()
        val list = { cities().findViewById<RecyclerView>(R.id.rvCities) }
        // Three cities are listed. The one at index 1 is picked, and its name and coordinates are
        // then checked on the map.
        waitFor { activity.navController().currentDestination?.id == R.id.citiesFragment && list().adapter?.itemCount == 3 }
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        list().getChildAt(1).performClick()
        cities().findViewById<View>(R.id.btnBack).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.map }
        assertEquals("Санкт-Петербург", map.requireView().findViewById<TextView>(R.id.change_city_text_view).text.toString())
        val camera = map.map!!.camera.position.point
        assertEquals(59.9386 to 30.3141, camera.latitude.value to camera.longitude.value)
    }
}
