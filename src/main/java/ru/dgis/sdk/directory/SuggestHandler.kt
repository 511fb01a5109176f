/*
 * Holds exactly one of three handler kinds, tagged by a byte index that the matching internal
 * constructor sets. Callers branch with match or with the is/as accessors, and all of these read
 * that index.
 */
package ru.dgis.sdk.directory

/**
 * The private constructor keeps value and index paired: index 0 always holds a
 * SuggestObjectHandler, 1 a PerformSearchHandler, and 2 an IncompleteTextHandler.
 */
class SuggestHandler private constructor(val value: Any, private val index: Byte) {

    internal constructor(objectHandler: SuggestObjectHandler) : this(objectHandler, 0)

    internal constructor(performSearchHandler: PerformSearchHandler) : this(performSearchHandler, 1)

    internal constructor(incompleteTextHandler: IncompleteTextHandler) : this(incompleteTextHandler, 2)

    /**
     * Calls only the lambda for the stored variant and returns its result. For example, a handler
     * built from a PerformSearchHandler has index 1 and runs performSearchHandler.
     */
    fun <T> match(
        objectHandler: (SuggestObjectHandler) -> T,
        performSearchHandler: (PerformSearchHandler) -> T,
        incompleteTextHandler: (IncompleteTextHandler) -> T
    ): T {
        return when (index) {
            0.toByte() -> objectHandler(value as SuggestObjectHandler)
            1.toByte() -> performSearchHandler(value as PerformSearchHandler)
            2.toByte() -> incompleteTextHandler(value as IncompleteTextHandler)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    fun isObjectHandler(): Boolean {
        return index == 0.toByte()
    }

    val asObjectHandler: SuggestObjectHandler?
        get() = if (index == 0.toByte()) value as SuggestObjectHandler else null

    fun isPerformSearchHandler(): Boolean {
        return index == 1.toByte()
    }

    val asPerformSearchHandler: PerformSearchHandler?
        get() = if (index == 1.toByte()) value as PerformSearchHandler else null

    fun isIncompleteTextHandler(): Boolean {
        return index == 2.toByte()
    }

    val asIncompleteTextHandler: IncompleteTextHandler?
        get() = if (index == 2.toByte()) value as IncompleteTextHandler else null

    override fun toString(): String {
        return "SuggestHandler($value)"
    }

    /**
     * Equal only when both the variant index and the wrapped value match, and hashCode combines
     * the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestHandler) return false

        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }


    companion object
}
