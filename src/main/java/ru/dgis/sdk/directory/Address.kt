/*
 * Holds an address as administrative drill-down plus components, with optional building, postal
 * and comment details.
 */
package ru.dgis.sdk.directory

data class Address(
    val drillDown: List<AddressAdmDiv>,
    val components: List<AddressComponent>,
    val buildingName: String?,
    val postCode: String?,
    val buildingCode: String?,
    val addressComment: String?,
) {
    companion object
}
