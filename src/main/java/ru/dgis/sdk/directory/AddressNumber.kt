/*
 * Number-only address component holding the number as a string, compared by value.
 */
package ru.dgis.sdk.directory

data class AddressNumber(val number: String) {
    companion object
}
