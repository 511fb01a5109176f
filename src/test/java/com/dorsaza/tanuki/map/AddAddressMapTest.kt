package com.dorsaza.tanuki.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.address.AddAddressMap2gisFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile's add-address map, opened by the address list's add button in its host (EmptyMapFragment opens AddAddressMap2gisFragment): it centres on the device, shows the address under its pin and hands it to the form. */
class AddAddressMapTest : AppTest() {

    @Test
    fun addressUnderThePinGoesToTheForm() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.595; time = 1 })
        }
        val activity = launchMain().get()
        waitFor { activity.navController().currentDestination?.id != R.id.splashFragment }
        activity.navController().navigate(R.id.nav_map)
        waitFor { activity.findViewById<View>(R.id.addAddressHeaderButton) != null }
        activity.findViewById<View>(R.id.addAddressHeaderButton).performClick()
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.profileAddAddressMapFragment }
        fun shown() = activity.findViewById<TextView>(R.id.addressTextView)?.text?.toString()
        try {
            waitFor { shown() == "улица Арбат, 20" }
        } catch (e: AssertionError) {
            throw AssertionError("pin address: ${shown()}", e)
        }
        fun shownIn(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + shownIn(it.childFragmentManager) }
        assertTrue(shownIn(activity.supportFragmentManager).any { it is AddAddressMap2gisFragment && it.isResumed })
        activity.findViewById<View>(R.id.acceptButton).performClick()
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); activity.navController().currentDestination?.id == R.id.profileAddAddressFragmentMain }
        waitFor { activity.findViewById<EditText>(R.id.addressInput)?.text?.toString() == "улица Арбат, 20" }
    }
}
