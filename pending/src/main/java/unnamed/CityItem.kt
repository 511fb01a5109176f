package unnamed

import com.dorsaza.tanuki.data.network.model.response.CityResponse

/**
 * Wraps one CityResponse so that it can be sent as a CityIntent.
 */
class CityItem(
    val data: CityResponse
) : CityIntent
