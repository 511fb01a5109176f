/*
 * A screen with no content of its own. On its first refresh it forwards to one of three map
 * screens, chosen by the secondary screen held in the router, and then resets that value to
 * DEFAULT. onCreate reads the value before onRefresh uses it, and firstRun makes later refreshes
 * of the same instance do nothing.
 */
package com.dorsaza.tanuki.ui.empty

import android.os.Bundle
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BaseFragment
import unnamed.NavAction
import unnamed.SharedUtils

class EmptyMapFragment : BaseFragment() {

    /**
     * Stays null only until onCreate. There a missing router value becomes DEFAULT.
     */
    private var screenProvider: ScreenProvider? = null
    /**
     * A new instance starts at true again, but by then the router holds DEFAULT, so it would pick
     * the main map action.
     */
    private var firstRun = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenProvider = router().secondaryScreen.getValue() ?: ScreenProvider.DEFAULT
    }

    private val mapFragmentAction = NavAction(R.id.action_emptyMapFragment_to_mapFragment2GIS)
    private val addAddressAction = NavAction(R.id.action_emptyMapFragment_to_addAddressMap2gisFragment)
    private val restaurantAction = NavAction(R.id.action_emptyMapFragment_to_restaurant2GISFragment)
    override fun onRefresh() {
        if (firstRun) {
            firstRun = false
            // Example: MAIN_MAP_CHANGE_ADDRESS selects addAddressAction, MAIN_MAP_RESTAURANT
            // selects restaurantAction, and DEFAULT falls through to mapFragmentAction.
            val action = when (screenProvider) {
                is ScreenProvider.MAIN_MAP_ADD_ADDRESS,
                is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS,
                -> addAddressAction
                is ScreenProvider.MAIN_MAP_RESTAURANT -> restaurantAction
                else -> mapFragmentAction
            }
            SharedUtils.navigateTo(this, action)
            // handled: the navigator's screen is not opened again by the screens that follow it
            router().setSecondaryScreen(ScreenProvider.DEFAULT)
        }
    }
}
