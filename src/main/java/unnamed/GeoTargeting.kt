/*
 * Holds city, region and country identifiers as strings, compared by value as a data class.
 */
package unnamed

data class GeoTargeting(
    val cityId: String,
    val regionId: String,
    val countryId: String,
)
