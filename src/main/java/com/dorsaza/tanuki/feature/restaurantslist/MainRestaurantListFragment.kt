/*
 * Hosts a Compose restaurant list screen inside a fragment. It watches the router's home screen
 * mode, and when that mode becomes the restaurants list it replaces the home container with
 * another list fragment.
 */
package com.dorsaza.tanuki.feature.restaurantslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.dorsaza.tanuki.R

import unnamed.BaseDivFragment
import unnamed.HomeRestaurantsListFragment
import unnamed.HomeScreenMode
import unnamed.RestaurantListScreen

class MainRestaurantListFragment : BaseDivFragment(0) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposal follows the view tree's lifecycle instead of window detachment, so the
        // composition lives as long as this fragment's view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            RestaurantListScreen()
        }
    }

    override fun observeData() {
        // Each emission of RestaurantsList commits a new replace transaction, and other modes are
        // ignored.
        router().homeScreenMode.observe(this) { mode ->
            if (mode is HomeScreenMode.RestaurantsList) {
                // Adding the transaction to the back stack lets back navigation return to this
                // screen.
                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fcvHome,
                        HomeRestaurantsListFragment()
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
