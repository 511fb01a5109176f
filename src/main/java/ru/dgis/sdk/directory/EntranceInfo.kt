/*
 * One entrance record in which only id and apartmentRanges are non-null, and geometry is optional.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.DgisObjectId

data class EntranceInfo (
        val id: DgisObjectId,
        val buildingNumber: String?,
        val porchName: String?,
        val porchNumber: String?,
        val apartmentRanges: List<ApartmentRange>,
        val geometry: EntranceGeometry?) {
    companion object
}
