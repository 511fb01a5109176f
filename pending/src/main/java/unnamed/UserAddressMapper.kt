/*
 * Converts a network address response into the core address model, copying fields one to one
 * except that address becomes street and the city title comes from the nested city.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse

class UserAddressMapper {
    operator fun invoke(response: UserAddressResponse): UserAddressModel {
        return response.run {
            // cityTitle is null when the response has no city.
            UserAddressModel(
                id = id,
                cityId = cityId,
                street = address,
                apartments = apartments,
                entrance = entrance,
                floor = floor,
                intercom = intercom,
                region = region,
                lat = lat,
                lon = lon,
                cityTitle = city?.title
            )
        }
    }
}
