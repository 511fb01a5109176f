/*
 * Routes one callback to one of several changes to the fragment, chosen by the case id fixed at
 * construction. Each case casts the incoming data to the type it expects and pushes it into the
 * fragment's adapters, text fields, view models or loading view. Cases 0 to 2 take a string result
 * list, a city id and the user's address list. Case 3 and every other id toggle
 * findAddressLoading.
 */
package unnamed

import androidx.core.view.isVisible
import com.dorsaza.tanuki.core.model.UserAddressModel

class AddressPickerCallback(
    private val fragment: ChangeAddressFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {

    /**
     * A data value of the wrong type for the chosen case throws ClassCastException. Cases 3 and
     * above also throw on null, since they cast to non-null Boolean.
     */
    override operator fun invoke(data: Any?) {

        when (caseId) {
            0 -> {
                val list = data as List<String>?

                if (list == null || list.isEmpty()) {
                    // A null or empty list logs the address field's current text as an empty
                    // search. The adapter below still gets an empty list through orEmpty.
                    fragment.analyticsTracker.value.logEmptySearch(
                        fragment.views.addressEditText.text?.toString()
                    )
                }

                fragment.adapterManualInput.setItems(list.orEmpty())
            }

            1 -> {
                val id = data as Int?
                fragment.updateSearchState()

                // A null id, or one that matches no city, leaves cityModel null, so setAddressText
                // receives null.
                val cityModel = fragment.addressInputViewModel.getCities()?.find {
                    it.id == id
                }

                fragment.setAddressText(cityModel?.title)
            }

            2 -> {
                val list = data as List<UserAddressModel>?

                if (fragment.hasInitialText) {
                    // The change-address adapter is only filled when hasInitialText is true.
                    // Otherwise it keeps its earlier items.
                    fragment.adapterChangeAddress.setItems(list.orEmpty())
                }

                if (!list.isNullOrEmpty()) {
                    // Every selected entry writes its title in turn, so with several selected the
                    // last one wins.
                    list.forEach {
                        if (it.isSelected)
                            fragment.setAddressText(it.title)
                    }

                    fragment.addressInputViewModel.selectedCityId.value?.let {
                        // Only when selectedCityId holds 0 is it replaced by the first address's
                        // city. For example, a first cityId of 5 calls selectCity(5) and shows
                        // that address's title. A null selected id or null cityId skips this.
                        if (it == 0) {
                            list.first().cityId?.let { ci ->
                                fragment.addressInputViewModel.selectCity(ci)
                                fragment.setAddressText(list.first().title)
                            }
                        }
                    }
                }

                (fragment.addressChangeHandler.value.addressProvider.addressStore.value.selectedAddress.value as UserAddressModel?)?.let { addr ->
                    val viewAddress = fragment.userAddressViewModel.currentAddress.value?.address
                    // Runs only when the stored selected address differs from the view model's
                    // current one. Each listed address is then marked selected only if it equals
                    // the stored one.
                    if (viewAddress != addr.address) {
                        fragment.userAddressViewModel.addresses.value?.forEach {
                            it.isSelected = addr == it
                        }

                        // The city title is preferred and the address title is the fallback. When
                        // both are null, the city input is left unchanged.
                        var title = addr.city?.title
                        if (title != null) {
                            fragment.views.cityInput.setText(title)
                            fragment.addressInputViewModel.setCityTitle(title)
                        } else {
                            title = addr.title
                            if (title != null) {
                                fragment.views.cityInput.setText(title)
                                fragment.addressInputViewModel.setCityTitle(title)
                            }
                        }
                    }
                }

            }

            // Case 3 and the else branch do exactly the same thing.
            3 -> {
                val b = data as Boolean
                fragment.views.findAddressLoading.isVisible = b
            }

            else -> {
                val b = data as Boolean
                fragment.views.findAddressLoading.isVisible = b
            }
        }

    }

}
