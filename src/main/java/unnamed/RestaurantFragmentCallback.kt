/*
 * Handles values pushed to a Restaurant2GISFragment, and the constructor's state number chooses
 * the branch. In state 1 a restaurant list is stored, any pending restaurant id is turned into a
 * selection, and the markers are refreshed. In state 0 the chosen restaurant's info panel is
 * filled: the accept button's action, title, metro, today's closing time, photos and the weekly
 * schedule. In any other state the selection is recorded and the camera moves to the restaurant.
 * The branches share the static RestaurantsFragment.skipRestaurantPreselect flag, which state 1
 * sets and state 0 reads, and the view model's pendingRestaurantId.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getLatLng
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.dorsaza.tanuki.ui.restaurants.RestaurantsFragment
import com.dorsaza.tanuki.ui.view.ScheduleItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar
import timber.log.Timber

class RestaurantFragmentCallback(val owner: Restaurant2GISFragment, val state: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (state) {
            1 -> {
                // The cast is unchecked, so the caller must deliver a List<RestaurantModel> here.
                val data = value as List<RestaurantModel>
                owner.restaurants = data
                // A pending id is used only once. It is cleared even when no restaurant in the new
                // list matches it, and then the current selection is left unchanged.
                val pending = owner.restaurantViewModel().pendingRestaurantId.value
                if (pending != null) {
                    // Once this is set, state 0 on the basket delivery payment screen offers a
                    // call button and not the take-away button.
                    RestaurantsFragment.skipRestaurantPreselect = true
                    val found: RestaurantModel? = owner.restaurants.firstOrNull { it.id == pending }
                    if (found != null) {
                        owner.restaurantViewModel().selectedRestaurant.value = found
                    }
                    owner.restaurantViewModel().pendingRestaurantId.value = null
                }
                // Markers are redrawn after every list, whether or not a pending id was present.
                owner.refreshMarkers()
            }

            0 -> {
                val restaurant = value as RestaurantModel?
                if (restaurant == null) {
                    // A null restaurant hides the info layout, the accept button and the other
                    // view, and the title asks the user to pick a place on the map.
                    owner.getView()?.findViewById<ConstraintLayout?>(R.id.optionalInfoLayout)?.setVisibility(View.GONE)
                    owner.getAcceptButton()?.setVisibility(View.GONE)
                    owner.getOtherView()?.setVisibility(View.GONE)
                    val title = owner.getView()?.findViewById<MaterialTextView?>(R.id.titleTextView)
                    if (title != null) {
                        title.setText(owner.getString(R.string.select_on_the_map))
                    }
                } else {
                    val sp = RestaurantsFragment.screenProvider
                    Timber.d("safeArgs.screenCode " + sp)
                    // On DEFAULT and MAIN_WEBVIEW screens the accept button's listener and text
                    // stay as they were, yet the button is still made visible below.
                    if (sp != ScreenProvider.DEFAULT && sp !is ScreenProvider.MAIN_WEBVIEW) {
                        if (sp is ScreenProvider.BASKET_DELIVERY_PAYMENT) {
                            if (RestaurantsFragment.skipRestaurantPreselect) {
                                val callNumber: String? = restaurant.phone
                                // With no phone number, the button keeps whatever listener and
                                // text it had from an earlier restaurant.
                                if (callNumber != null) {
                                    owner.getAcceptButton()?.setOnClickListener(PhoneCallClickListener(callNumber, 27, owner))
                                    owner.getAcceptButton()?.text = owner.getString(R.string.call)
                                }
                            } else {
                                owner.getAcceptButton()?.setOnClickListener(TakeAwayClickListener(owner, restaurant, sp, 7))
                                owner.getAcceptButton()?.text = owner.getString(R.string.take_away_from_here)
                            }
                        } else {
                            val callNumber = restaurant.phone
                            if (callNumber != null) {
                                owner.getAcceptButton()?.setOnClickListener(PhoneCallClickListener(callNumber, 27, owner))
                                owner.getAcceptButton()?.text = owner.getString(R.string.call)
                            }
                        }
                    }
                    owner.getView()?.findViewById<ConstraintLayout?>(R.id.optionalInfoLayout)?.setVisibility(View.VISIBLE)
                    owner.getAcceptButton()?.setVisibility(View.VISIBLE)
                    val titleTv = owner.getView()?.findViewById<MaterialTextView?>(R.id.titleTextView)
                    if (titleTv != null) {
                        titleTv.setText(restaurant.title)
                    }
                    val address = owner.getView()?.findViewById<MaterialTextView?>(R.id.addressDescriptionTextView)
                    if (address != null) {
                        address.setText(restaurant.metro)
                    }
                    // Day i (Monday = 1) is matched against Calendar.DAY_OF_WEEK, where Monday = 2
                    for (i in 1..7) {
                        var dayTime: String?
                        dayTime = when (i) {
                            1 -> restaurant.schedule?.monday
                            2 -> restaurant.schedule?.tuesday
                            3 -> restaurant.schedule?.wednesday
                            4 -> restaurant.schedule?.thursday
                            5 -> restaurant.schedule?.friday
                            6 -> restaurant.schedule?.saturday
                            7 -> restaurant.schedule?.sunday
                            else -> null
                        }
                        if (dayTime != null) {
                            // i % 7 + 1 turns the Monday-first index into Calendar's Sunday-first
                            // numbering. For example, Sunday i = 7 gives 1, which is
                            // Calendar.SUNDAY, and Monday i = 1 gives 2, which is Calendar.MONDAY.
                            if ((i % 7 + 1) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                                val scheduleTitle = owner.getView()?.findViewById<MaterialTextView?>(R.id.scheduleTextView)
                                scheduleTitle?.text = owner.getString(
                                    R.string.open_until,
                                    dayTime.substring(dayTime.length - 5, dayTime.length)
                                )
                            }
                        }
                    }
                    val images = restaurant.images
                    if (images != null) {
                        // Only FileModel elements reach the photo adapter, and any other element
                        // types are dropped.
                        val list = images.filterIsInstance(
                            FileModel::class.java
                        )
                        // When no FileModel remains, the container is hidden and the adapter is
                        // not updated. If images is null, the container's visibility is not
                        // touched at all.
                        if (list.isEmpty()) {
                            if (list.isEmpty()) {
                                owner.getView()?.findViewById<RecyclerView?>(R.id.photo_container)
                                    ?.setVisibility(View.GONE)
                            }
                        } else {
                            owner.getView()?.findViewById<RecyclerView?>(R.id.photo_container)
                                ?.setVisibility(View.VISIBLE)
                            owner.photoAdapter.setItems(list)
                        }
                    }
                    val sched = restaurant.schedule
                    // The array is indexed by i - 1 and bound to scheduleMonday first, so it needs
                    // at least seven entries in Monday-first order.
                    val dayNames = owner.requireContext().getResources().getStringArray(R.array.days_of_week)
                    for (i in 1..7) {
                        val colorRes: Int
                        // Today's row gets the alertPositive colour and the other days get
                        // onSurfaceP2High. Today is found with the same index mapping used for the
                        // closing time.
                        colorRes = if ((i % 7 + 1) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                            PathBuilderFactory.resolveAttribute(
                                owner.requireContext().getTheme(),
                                R.attr.alertPositive,
                                true
                            ).data
                        } else {
                            PathBuilderFactory.resolveAttribute(
                                owner.requireContext().getTheme(),
                                R.attr.onSurfaceP2High,
                                true
                            ).data
                        }
                        // Each day is bound even when its schedule entry is null, so ScheduleItem
                        // receives null for closed or missing days.
                        when (i) {
                            1 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleMonday)?.bind(colorRes, dayNames[i - 1], sched?.monday)
                            }

                            2 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleTuesday)?.bind(colorRes, dayNames[i - 1], sched?.tuesday)
                            }

                            3 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleWednesday)?.bind(colorRes, dayNames[i - 1], sched?.wednesday)
                            }

                            4 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleThursday)?.bind(colorRes, dayNames[i - 1], sched?.thursday)
                            }

                            5 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleFriday)?.bind(colorRes, dayNames[i - 1], sched?.friday)
                            }

                            6 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleSaturday)?.bind(colorRes, dayNames[i - 1], sched?.saturday)
                            }

                            7 -> {
                                owner.getView()?.findViewById<ScheduleItem?>(R.id.scheduleSunday)?.bind(colorRes, dayNames[i - 1], sched?.sunday)
                            }
                        }
                    }
                }
            }

            else -> {
                // This branch runs for every state other than 0 and 1.
                val restaurant = value as RestaurantModel?
                if (restaurant != null) {
                    owner.selectedRestaurantId = restaurant.id
                } else {
                    // A null value resets only selectedIndex to -1. selectedRestaurantId keeps its
                    // previous value.
                    owner.selectedIndex = -1
                }
                if (restaurant != null) {
                    val coords: LatLng? = restaurant.getLatLng()
                    if (coords != null) {
                        // The camera move waits 300 ms, then passes the restaurant's point, 1000
                        // and the owner's selectedZoom. A restaurant without coordinates causes no
                        // camera move.
                        Delays.runDelayed(300L) { owner.moveCamera(coords.toGeoPoint(), 1000, owner.selectedZoom) }
                    }
                }
                // Markers are refreshed for both a null and a non-null selection, so the
                // highlighted marker follows the new selection.
                owner.refreshMarkers()
            }
        }
    }
}
