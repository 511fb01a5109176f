package com.dorsaza.tanuki.ui.restaurants

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BaseLifecycleFragment
import unnamed.restaurantViewModel

class RestaurantsFragment : BaseLifecycleFragment(R.layout.fragment_main_restaurant_map) {

    companion object {
        @JvmField
        var skipRestaurantPreselect = false

        @JvmField
        var screenProvider: ScreenProvider = ScreenProvider.DEFAULT
    }

    /**
     * The flag lives in the companion, so it outlives instances. Each new fragment resets it.
     */
    init {
        skipRestaurantPreselect = false
    }

    override fun onRefresh() {
        restaurantViewModel().cachedRestaurants.observe(this) { model ->
            val navController = findNavController()
            // A non-empty cache opens yandexMapFragment. A null or empty cache opens
            // restaurant2GISFragment.
            val hasCache = !model.isNullOrEmpty()
            val newDest = if (hasCache)
                R.id.yandexMapFragment
            else
                R.id.restaurant2GISFragment
            val currentDest = navController.currentDestination?.id
            // Navigate only on a change, so repeated emissions do not push the same destination
            // again. The map takes this screen's place, so that leaving the map leaves the restaurants.
            if (newDest != currentDest) {
                navController.navigate(newDest, null, navOptions { popUpTo(R.id.restaurantsFragment) { inclusive = true } })
            }
        }
    }
}
