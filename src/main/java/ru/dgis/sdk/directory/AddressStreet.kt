/*
 * Street address component pairing a street name with a house number, both strings.
 */
package ru.dgis.sdk.directory

data class AddressStreet(val street: String, val number: String) {
    companion object
}
