package com.dorsaza.tanuki.map

import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.brand.allowLocation
import com.dorsaza.tanuki.brand.allowOnMap
import com.dorsaza.tanuki.brand.openMap
import com.dorsaza.tanuki.brand.typeOnMap
import com.dorsaza.tanuki.ui.map.mapViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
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
        assertEquals(55.7577 to 37.6132, camera.latitude.value to camera.longitude.value)
        accept.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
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
}
