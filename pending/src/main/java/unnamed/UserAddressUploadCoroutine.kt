/*
 * Uploads a user address through the API, filling a missing city from the selected one, and the
 * model's id decides which call is made.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import retrofit2.Response
import timber.log.Timber

suspend fun uploadUserAddress(service: UserAddressRepository, model: UserAddressModel): Response<*> {
    // This writes to the passed model, so the caller sees the filled-in city afterwards.
    model.cityId = model.cityId ?: service.citiesRepository.selectedCityId
    Timber.i("USER ADDRESS UPLOAD - CITYID - ${model.cityId} FULLMODEL - ${model}")
    val itemId = model.id
    // With an id the body is sent together with that id; without one the body is sent alone, and
    // both bodies start with null.
    return if (itemId != null) {
        service.api.userAddress(UserAddressResponse(null, model.cityId, model.address,
            model.apartments,
            model.entrance,
            model.floor,
            model.intercom,
            model.region,
            model.lat,
            model.lon),
            itemId)
    } else {
        service.api.userAddress(UserAddressResponse(null, model.cityId, model.address,
            model.apartments,
            model.entrance,
            model.floor,
            model.intercom,
            model.region,
            model.lat,
            model.lon))
    }
}
