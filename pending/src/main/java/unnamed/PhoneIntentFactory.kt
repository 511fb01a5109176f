/*
 * Opens the phone dialer and the delivery page, and keeps the shown phone number matched to the
 * user's region. All dependencies come lazily from Koin. Construction runs updatePhone, which
 * takes the region from the address view model and waits for cities if they are not loaded. It
 * then sends the phone of the first city whose title appears in the region to the phone view
 * model. dialPhone uses that phone by default and records different analytics for contact-button
 * calls.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.data.network.model.response.getTitleOrEmpty
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhoneIntentFactory : KoinComponent {

    private val sessionStore by inject<SessionStore>()
    private val userProfile by inject<UserProfileRepository>()
    private val addressViewModel by inject<AddressViewModel>()
    private val cityViewModel by inject<CityViewModel>()
    private val contextHolder by inject<ActivityContextHolder>()
    private val phoneViewModel by inject<PhoneViewModel>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val deliveryInfo by inject<OpenDeliveryUseCase>()
    private val brandProvider by inject<BrandProvider>()

    /**
     * Returns null, without dialing or tracking, when no activity is held.
     */
    fun dialPhone(setPhone: String = phoneViewModel.phone.value ?: "+70001234567", isContact: Boolean = false): Unit? =
        contextHolder.activity?.run {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$setPhone"))
            startActivity(intent)

            if (isContact) {
                AmplitudeTracker.trackContactEvent(
                    event = AmplitudeEvents.CONTACT_BUTTON_CLICK.event,
                    contactType = AmplitudeEvents.CONTACT_TYPE_CALL_US.event,
                )
                analyticsTracker.setBrandSystemName(brandProvider.currentBrand()?.systemName)
            } else {
                AmplitudeTracker.trackOtherEvent(AmplitudeEvents.PHONE_CALL_CLICK.event)
            }
        }

    init {
        updatePhone()
    }

    fun updatePhone() {
        // Leaves the phone unchanged when no region is known.
        val address = addressViewModel.regionCodeSource.value?.region?.lowercase() ?: return
        val cities = cityViewModel.cities()
        if (cities == null) {
            // cities are not loaded yet: start loading them in the view model's scope
            cityViewModel.citiesRequest.loader.onLoaded(cityViewModel.scope()) { updatePhone() }
            return
        }
        // A region "moscow oblast" matches the title "Moscow". Empty titles are skipped because
        // every string contains "".
        cities.find { city ->
            city.getTitleOrEmpty().let { title -> title.isNotEmpty() && address.contains(title.lowercase()) }
        }?.let { city -> phoneViewModel.update(city.phone) }
    }

    fun openDeliveryPage(context: Context) {
        AmplitudeTracker.trackOtherEvent(AmplitudeEvents.ABOUT_DELIVERY_CLICK.event)

        analyticsTracker.reportEvent(deliveryInfo.currentScreen())

        // Falls back to a country code derived from the context, which fills the %s in the URL.
        val countryCode = (userProfile.getCountryCode() ?: defaultCountryCode(context))
        val url = "https://%s.shop.example/delivery/".format(countryCode)
        openUrl(context, url)
    }
}
