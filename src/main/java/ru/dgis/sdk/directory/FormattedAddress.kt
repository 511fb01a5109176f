/*
 * Address split into four text parts, any of which may be null.
 */
package ru.dgis.sdk.directory

data class FormattedAddress (
        val drilldownAddress: String?,
        val streetAddress: String?,
        val addressComment: String?,
        val postCode: String?) {
    companion object
}
