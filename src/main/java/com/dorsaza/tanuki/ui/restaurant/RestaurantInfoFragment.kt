/*
 * Shows the restaurant that is selected in the shared restaurant view model. onViewCreated
 * observes that selection and, for each non-null value, calls show. show fills the title, address
 * and metro fields, binds seven schedule rows, shows today's closing time, and sets the pick-up
 * button's listener.
 */
package com.dorsaza.tanuki.ui.restaurant

import android.view.View
import android.widget.TextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.ui.restaurants.RestaurantsFragment
import com.dorsaza.tanuki.ui.view.ScheduleItem
import java.util.Calendar
import unnamed.BackHandler
import unnamed.TakeAwayClickListener
import unnamed.ThemeAttributes
import unnamed.restaurantViewModel

class RestaurantInfoFragment : BackHandler(R.layout.fragment_restaurant_info) {

    override fun onViewCreated(view: View) {
        isCollapsed = false
        // map: the restaurant picked in the list (RestaurantViewModel.selectedRestaurant)
        restaurantViewModel().selectedRestaurant.observe(viewLifecycleOwner) { it?.let { restaurant -> show(view, restaurant) } }
    }

    /** The restaurant's title, address and metro, today's closing time, the week's schedule (today stands out) and its pick-up. */
    fun show(view: View, restaurant: RestaurantModel) {
        view.findViewById<TextView>(R.id.titleTextView).text = restaurant.title
        view.findViewById<TextView>(R.id.addressTextView).text = restaurant.address
        view.findViewById<TextView>(R.id.addressDescriptionTextView).text = restaurant.metro
        val s = restaurant.schedule
        // A null schedule makes all seven entries null, so every row is bound without hours and
        // the closing-time text is cleared.
        val times = listOf(s?.monday, s?.tuesday, s?.wednesday, s?.thursday, s?.friday, s?.saturday, s?.sunday)
        val rows = listOf(R.id.scheduleMonday, R.id.scheduleTuesday, R.id.scheduleWednesday, R.id.scheduleThursday,
            R.id.scheduleFriday, R.id.scheduleSaturday, R.id.scheduleSunday)
        // The rows are labelled with days[i] for i from 0 to 6, so the array needs at least seven
        // entries in the same Monday-first order as rows.
        val days = resources.getStringArray(R.array.days_of_week)
        // Calendar counts from Sunday (1); the rows from Monday (0).
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        // The day index works out as follows: on a Sunday, DAY_OF_WEEK is 1 and (1 + 5) % 7 = 6,
        // which is the Sunday row; on a Monday it is 2, giving 0. Only that row takes the
        // alertPositive colour.
        rows.forEachIndexed { i, id ->
            val color = ThemeAttributes.resolve(requireContext().theme, if (i == today) R.attr.alertPositive else R.attr.onSurfaceP2High, true).data
            view.findViewById<ScheduleItem>(id).bind(color, days[i], times[i])
        }
        // takeLast(5) keeps the last five characters of today's entry, so an entry ending in
        // "22:00" shows "22:00". A null entry sets the text to null.
        view.findViewById<TextView>(R.id.scheduleTextView).text = times[today]?.let { getString(R.string.open_until, it.takeLast(5)) }
        view.findViewById<View>(R.id.acceptButton).setOnClickListener(TakeAwayClickListener(this, restaurant, RestaurantsFragment.screenProvider, 7))
    }
}
