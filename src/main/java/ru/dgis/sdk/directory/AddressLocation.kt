/*
 * Location address component carrying only free text, compared by that text.
 */
package ru.dgis.sdk.directory

data class AddressLocation(val comment: String) {
    companion object
}
