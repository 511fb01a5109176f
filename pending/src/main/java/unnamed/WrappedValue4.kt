package unnamed

/**
 * A Sealed subtype that carries exactly one SealedValue.
 */
internal class SingleValue(val value: SealedValue)
        : Sealed()
