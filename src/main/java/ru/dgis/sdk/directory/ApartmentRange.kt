/*
 * Apartment range from start to an optional end, which is null when omitted.
 */
package ru.dgis.sdk.directory

data class ApartmentRange(val start: String, val end: String? = null) {
    companion object
}
