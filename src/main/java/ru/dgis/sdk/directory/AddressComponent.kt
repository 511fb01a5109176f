/*
 * Tagged union that holds exactly one of a street, a number or a location. Each public constructor
 * fixes a variant index. The getters, flags and match all dispatch on that index.
 */
package ru.dgis.sdk.directory

/**
 * Only the typed constructors below call this one, so the index always agrees with the type of
 * value and each cast below matches.
 */
class AddressComponent private constructor(val value: Any, private val index: Byte) {
    constructor (streetAddress: AddressStreet) : this(streetAddress, 0)
    constructor (number: AddressNumber) : this(number, 1)
    constructor (location: AddressLocation) : this(location, 2)
    fun getAsStreetAddress(): AddressStreet? {
        return when (index) {
            0.toByte() -> value as AddressStreet
            else -> null
        }
    }

    fun getAsNumber(): AddressNumber? {
        return when (index) {
            1.toByte() -> value as AddressNumber
            else -> null
        }
    }

    fun getAsLocation(): AddressLocation? {
        return when (index) {
            2.toByte() -> value as AddressLocation
            else -> null
        }
    }

    val isStreetAddress get() = index == 0.toByte()
    val isNumber get() = index == 1.toByte()
    val isLocation get() = index == 2.toByte()
    /**
     * Calls the one handler for the stored variant and returns its result. The else branch is
     * unreachable through the public constructors.
     */
    fun <T> match(streetAddress: (it: AddressStreet) -> T, number: (it: AddressNumber) -> T, location: (it: AddressLocation) -> T) = when (index) {
        0.toByte() -> streetAddress(value as AddressStreet)
        1.toByte() -> number(value as AddressNumber)
        2.toByte() -> location(value as AddressLocation)
        else -> throw RuntimeException("Invalid variant index")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressComponent) return false
        // Two components are equal only when both their index and value match, which keeps this
        // consistent with hashCode.
        return !(index != other.index || value != other.value)
    }

    /**
     * Mixes the variant index into the value's hash, so index 1 adds 31 to it.
     */
    override fun hashCode() = 31 * index + value.hashCode()

    override fun toString() = "AddressComponent(${value})"

    companion object
}
