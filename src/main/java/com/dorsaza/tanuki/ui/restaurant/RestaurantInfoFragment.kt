package com.dorsaza.tanuki.ui.restaurant

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BackHandler

class RestaurantInfoFragment : BackHandler(R.layout.fragment_restaurant_info) {

    override fun onViewCreated(view: View) {
        // Each time the view is created, the panel starts expanded.
        isCollapsed = false
    }
}
