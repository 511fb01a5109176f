package com.dorsaza.tanuki.feature.restaurantslist

import com.dorsaza.tanuki.core.model.RestaurantModel

/** What the restaurants' list shows (RestaurantsListViewModel.createState): the brand's restaurants, the tab and whether the basket goes by delivery. */
data class RestaurantsListState(
    val restaurants: List<RestaurantModel> = emptyList(),
    val selectedTabIndex: Int = 0,
    val isDelivery: Boolean = false,
)
