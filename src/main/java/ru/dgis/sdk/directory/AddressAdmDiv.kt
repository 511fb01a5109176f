/*
 * Pairs an administrative division's type with its name, compared by value.
 */
package ru.dgis.sdk.directory

data class AddressAdmDiv(val type: String, val name: String) {
    companion object
}
