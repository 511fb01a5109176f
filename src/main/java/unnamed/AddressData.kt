/*
 * Holds one address string, with data-class equality and copy.
 */
package unnamed

data class AddressData(val address: String)
