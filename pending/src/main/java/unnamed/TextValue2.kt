/*
 * Text value holding the string form of any Serializable body. render returns the raw body, while
 * toString escapes it when escaped is set.
 */
package unnamed

import java.io.Serializable

class TextValue2(body: Serializable, val escaped: Boolean, val inlineType: ElementDescriptor?) : SerializableValue() {
    val body: String = body.toString()

    init {
        // A non-null inlineType must report isInline, otherwise construction throws
        // IllegalArgumentException.
        require(inlineType == null || inlineType.isInline)
    }

    /**
     * Equality and hashCode use only escaped and body; values differing only in inlineType compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValue2) return false

        if (escaped != other.escaped) return false
        if (body != other.body) return false

        return true
    }

    override fun render(): String = body

    override fun hashCode(): Int {
        var result = escaped.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String = buildString { if (escaped) appendEscaped(body) else append(body) }
}
