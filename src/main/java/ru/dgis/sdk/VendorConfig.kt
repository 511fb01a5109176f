/*
 * A tagged union holding one of four variants: no configuration, or a source from an asset, a file
 * or a string. The byte index records which variant the untyped value holds. Each public
 * constructor pairs its payload with a fixed index from 0 to 3. The is and as accessors and match
 * read that index before casting the value.
 */
package ru.dgis.sdk

/**
 * Vendor configuration: none, or one read from an asset, a file or a string.
 */
class VendorConfig private constructor(
    val value: Any?,
    private val index: Byte
) {
    val isNone: Boolean
        get() = index == 0.toByte()

    val isFromAsset: Boolean
        get() = index == 1.toByte()

    val asFromAsset: VendorConfigFromAsset?
        get() {
            // Returns null instead of throwing a cast error when another variant is held; the two
            // other as accessors do the same.
            return if (index == 1.toByte()) value as VendorConfigFromAsset else null
        }

    val isFromFile: Boolean
        get() = index == 2.toByte()

    val asFromFile: VendorConfigFromFile?
        get() {
            return if (index == 2.toByte()) value as VendorConfigFromFile else null
        }

    val isFromString: Boolean
        get() = index == 3.toByte()

    val asFromString: VendorConfigFromString?
        get() {
            return if (index == 3.toByte()) value as VendorConfigFromString else null
        }

    /* constructors */
    /**
     * No configuration.
     */
    constructor() : this(Unit, 0)

    /**
     * Use the configuration from the asset.
     */
    constructor(fromAsset: VendorConfigFromAsset) : this(fromAsset, 1)

    /**
     * Use the configuration from the file.
     */
    constructor(fromFile: VendorConfigFromFile) : this(fromFile, 2)

    /**
     * Use the configuration from the string.
     */
    constructor(fromString: VendorConfigFromString) : this(fromString, 3)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorConfig) return false
        // The index is compared as well as the payload, so two configs are equal only when they
        // hold the same variant with equal payloads.
        return this.index == other.index && this.value == other.value
    }

    override fun hashCode(): Int {
        // The byte index is promoted to Int. For the none variant 0 * 31 is 0, so the hash is just
        // Unit's hash.
        return this.index * 31 + this.value.hashCode()
    }

    override fun toString(): String {
        // The none variant holds Unit, so it prints as "VendorConfig(kotlin.Unit)".
        return "VendorConfig(" + value + ')'
    }

    /**
     * Invokes a lambda associated with the current variant.
     */
    fun <T> match(
        none: () -> T,
        fromAsset: (VendorConfigFromAsset) -> T,
        fromFile: (VendorConfigFromFile) -> T,
        fromString: (VendorConfigFromString) -> T,
    ): T {
        // The else branch is reached only through the private constructor, since the public ones
        // pass only 0 to 3.
        return when (index.toInt()) {
            0 -> none()
            1 -> fromAsset(value as VendorConfigFromAsset)
            2 -> fromFile(value as VendorConfigFromFile)
            3 -> fromString(value as VendorConfigFromString)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    companion object
}
