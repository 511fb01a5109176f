/*
 * Handles a network Result for the city map screen, with mode choosing the branch. Mode 0 maps
 * address suggestions into AddressSuggestModel values for loadingState. Any other mode turns a
 * geocoded AddressResponse into an AddressModel, pushes its city id to the address and cities
 * repositories, publishes the model through errorState and the city title through resultState, and
 * sets the marker to DOT. On error it sets the marker to DISABLE and clears errorState.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.AddressSuggestModel
import com.dorsaza.tanuki.core.model.DeliveryModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.toAddressModel
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.AddressResponse
import com.dorsaza.tanuki.data.network.model.response.AddressSuggestResponse
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import timber.log.Timber

class AddressResultCallback(val viewModel: CityMapViewModel, val mode: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    val v = p1 as Result<*>
    when (mode) {
      0 -> {
        val b = viewModel
        when (v) {
          is Result.Success -> {
            val data = v.data as Iterable<AddressSuggestResponse>
            b.loadingState.value = data.map { AddressSuggestModel(it.address, it.region, it.lat, it.lon, it.hasHouse) }
          }
          is Result.Error -> {}
        }
        // This runs after both outcomes, so the loading flag drops even when the request failed.
        b.loadingFlag.value = false
      }
      else -> {
        val b = viewModel
        when (v) {
          is Result.Success -> {
            (b.addressRepository as AddressRepositoryImpl).setMarkerState(CustomMarkerView.MarkerState.DOT)
            val data = v.data as AddressResponse
            val model = AddressModel().apply {
              lat = data.lat
              lon = data.lon
              // Null response fields leave the AddressModel's own defaults in place.
              data.address?.let { address = it }
              data.city?.let { city = it }
              data.region?.let { region = it }
              data.delivery?.let {
                delivery = DeliveryModel(it.minAmount, it.deliveryPrice, it.deliveryItemId, it.deliveryInterval)
              }
            }
            // Both repositories are updated only when the city and its id are non-null, so the
            // previous city id stays otherwise.
            model.city?.id?.let {
              val i = it
              (b.addressRepository as AddressRepositoryImpl).cityId.update(i)
              b.citiesRepository.update(i)
            }
            b.errorState.value = model
            model.city?.title?.let { b.resultState.value = it }
            val repository = b.addressRepository as AddressRepositoryImpl
            // The stored user address is read here only to log it.
            val userAddress = (repository.userStore.value as UserAddressStore).userAddress.value as UserAddressModel?
            Timber.d("Address: ${userAddress?.toAddressModel()}")
          }
          is Result.Error -> {
            (b.addressRepository as AddressRepositoryImpl).setMarkerState(CustomMarkerView.MarkerState.DISABLE)
            b.errorState.value = null
          }
        }
        return
      }
    }
    return
  }
}
