package com.dorsaza.tanuki.feature.home.network.models

import unnamed.JsonFieldName

/**
 * city is required, while sections may be null and must be handled.
 */
data class HomeResponse(
    @JsonFieldName(value = "city")
    val city: CityResponse,
    @JsonFieldName(value = "sections")
    val sections: SectionsResponse?
)
