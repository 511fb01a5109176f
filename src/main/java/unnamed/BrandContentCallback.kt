/*
 * Routes each observed value to the branch chosen by callbackId, casting the untyped value to the
 * type that branch expects. The branches select the city and retag stories for a chosen address,
 * and fill the adapter with content or skeleton placeholders. They also open booking pages, show a
 * delay notice, toggle the email subscription prompt, and navigate to tips or an address
 * confirmation dialog. All state lives on the fragment and its view models. The shared loaded flag
 * lets only the first of the tips and confirmation navigations happen.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.inappstory.sdk.InAppStoryManager
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.EmptyModel
import com.dorsaza.tanuki.core.model.LatLngModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.getLocation
import com.dorsaza.tanuki.core.model.isEmailEmpty
import com.dorsaza.tanuki.core.model.toLocation
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.ui.brand.BrandContentFragment

// One observer of BrandContentFragment; callbackId picks which one this instance serves.
class BrandContentCallback(
    val fragment: BrandContentFragment,
    val callbackId: Int,
) : Function1<Any?, Unit> {

    /**
     * A value whose runtime type does not match the branch throws ClassCastException. The
     * suppression covers the generic list casts in branches 6 and 8.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                val model = value as UserAddressModel?
                if (model != null) {
                    // A null cityId returns from invoke, leaving the city, tags and category
                    // unchanged.
                    val cityId = model.cityId ?: return
                    fragment.mainViewModel.selectCity(cityId)
                    // Spaces become underscores, e.g. "Old Town" becomes "Old_Town". A null title
                    // puts a null tag into the list.
                    val cityTag = model.title?.replace(" ", "_")
                    // Tags are set only when the stories manager instance exists. The list holds
                    // the city tag plus the current stories tag.
                    if (InAppStoryManager.getInstance() != null) {
                        InAppStoryManager.getInstance().setTags(arrayListOf(cityTag, fragment.storiesViewModel.currentTag()))
                    }
                    fragment.updateSelectedCategory()
                }
            }
            1 -> {
                val state = value as ModelState
                when (state) {
                    is ModelState.Filled -> fragment.adapter.submitList(state.data)
                    // Builds one banner item holding emptyItemsCount placeholders and submits that
                    // same item twice, e.g. a count of 3 gives two entries of three placeholders
                    // each. It then requests a refresh.
                    ModelState.Empty -> {
                        val placeholders = ArrayList<EmptyModel>()
                        for (i in 0 until fragment.emptyItemsCount) {
                            placeholders.add(EmptyModel())
                        }
                        val item = NewBannerResponseItem(skeleton = placeholders)
                        fragment.adapter.submitList(listOf(item, item))
                        refresh(fragment.brandContentViewModel)
                    }
                }
            }
            2 -> {
                val bookingModel = value as BookingSettingsModel
                fragment.storiesViewModel.selectBooking(bookingModel)
                // The booking is selected even without a link, but navigation to the web view
                // happens only when mapLink is non-null.
                val url = bookingModel.mapLink
                if (url != null) {
                    fragment.profileViewModel.navigate(ScreenProvider.BOOKING_WEBVIEW(url))
                }
            }
            3 -> {
                val model = value as AddressModel?
                if (model != null) {
                    // A missing city or city id returns early. The tag is taken from the city
                    // title.
                    val city = model.city ?: return
                    val cityId = city.id ?: return
                    fragment.mainViewModel.selectCity(cityId)
                    val cityTag = model.city?.title?.replace(" ", "_")
                    if (InAppStoryManager.getInstance() != null) {
                        InAppStoryManager.getInstance().setTags(arrayListOf(cityTag, fragment.storiesViewModel.currentTag()))
                    }
                    fragment.updateSelectedCategory()
                } else {
                    // With no address chosen, an empty address list sends the user to the main map
                    // with a cleared back stack. A non-empty list posts an empty event, and a null
                    // list does nothing.
                    val addresses = fragment.popupViewModel.addresses.value
                    if (addresses != null) {
                        if (addresses.size == 0) {
                            fragment.profileViewModel.navigate(ScreenProvider.MAIN_MAP_WITH_CLEAR_BACKSTACK())
                        } else {
                            postEvent {}
                        }
                    }
                }
            }
            4 -> {
                fragment.updateSelectedCategory()
            }
            5 -> {
                val index = value as Int?
                if (index != null) {
                    // Only a changed index updates lastPosition and refreshes, so repeated
                    // emissions of the same index do not reload.
                    if (fragment.lastPosition != index) {
                        fragment.lastPosition = index
                        refresh(fragment.brandContentViewModel)
                    }
                }
            }
            6 -> {
                val bookings = value as List<BookingSettingsModel>?
                val bookingModel = bookings!!.firstOrNull { it.isMain }
                if (bookingModel != null) {
                    fragment.views.composeView.setContent {
                        BookingSettingsContent(bookingModel, bookings, fragment)
                    }
                }
            }
            7 -> {
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("main_screen", null)
                // The event is logged on every call. Tips open only on the MAIN_BRAND screen when
                // nothing has loaded yet and stories were not called. Setting loaded then blocks
                // this and the address confirmation branch.
                if (fragment.delegate.currentScreen.value is ScreenProvider.MAIN_BRAND && !fragment.loaded
                    && !fragment.settingsViewModel.isStoriesCalled
                ) {
                    fragment.loaded = true
                    fragment.profileViewModel.navigate(ScreenProvider.TIPS_MAIN(null, false))
                }
            }
            8 -> {
                val notices = value as List<DelayNoticeModel>?
                val model = notices!!.firstOrNull()
                if (model == null) {
                    fragment.views.errorText.visibility = View.GONE
                } else {
                    // Missing colours fall back to a white background and black text. Any
                    // exception, such as Color.parseColor rejecting a malformed colour, hides the
                    // notice instead.
                    try {
                        val backgroundColor = model.backgroundColor?.let { ContentFormats.normalizeHexColor(it) }
                        fragment.views.errorText.backgroundTintList = ColorStateList.valueOf(
                            if (backgroundColor != null) Color.parseColor(backgroundColor) else Color.WHITE
                        )
                        val textColor = model.textColor?.let { ContentFormats.normalizeHexColor(it) }
                        fragment.views.errorText.setTextColor(
                            if (textColor != null) Color.parseColor(textColor) else Color.BLACK
                        )
                        fragment.views.errorText.text = model.message
                        fragment.views.errorText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        fragment.views.errorText.visibility = View.GONE
                    }
                }
            }
            9 -> {
                val model = value as UserModel?
                fragment.views.subscribeContainer.visibility = View.GONE
                if (fragment.popupViewModel.user != null && model?.isEmailEmpty() == true) {
                    fragment.views.subscribeContainer.visibility = View.VISIBLE
                }
                if (fragment.storiesEnabled) {
                    // A null model or id falls back to an empty string as the stories user id.
                    InAppStoryManager.getInstance().setUserId(model?.id?.toString() ?: "")
                }
            }
            else -> {
                // Every other callbackId expects a LatLngModel. If the device location is more
                // than 1000 from the brand address and nothing has loaded, the confirmation dialog
                // opens, e.g. 1500 opens it and 800 does not.
                val location = (value as LatLngModel).toLocation()
                if (location != null) {
                    val address = fragment.brandViewModel.brandState.value
                    val addressLocation = address?.getLocation()
                    if (addressLocation != null && addressLocation.distanceTo(location) > 1000 && !fragment.loaded
                        && !fragment.settingsViewModel.isStoriesCalled
                    ) {
                        fragment.loaded = true
                        fragment.profileViewModel.navigate(ScreenProvider.MAIN_ADDRESS_CONFIRMATION_DIALOG())
                    }
                }
            }
        }
    }
}
