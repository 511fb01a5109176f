/*
 * Represents a font weight as an integer checked to lie from 1 to 1000, compared, equated and
 * hashed by that number alone, with companion instances for the steps from 100 to 900.
 */
package unnamed

class FontWeight2(
    val weight: Int
) : Comparable<FontWeight2> {

    init {
        // Values outside the range, such as 0 or 1001, are passed to IllegalArgumentThrower with
        // the offending value in the message.
        if (!(weight in 1..1000)) {
            IllegalArgumentThrower.throwIllegalArgument("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    fun compareWeight(other: FontWeight2): Int {
        return weight.compareTo(other.weight)
    }

    override fun compareTo(other: FontWeight2): Int = compareWeight(other)

    /**
     * Equality uses only weight, so a new FontWeight2(400) equals Normal even though it is a
     * different instance, and both hash to 400.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight2) return false

        return weight == other.weight
    }

    override fun hashCode(): Int = weight

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val W400: FontWeight2
        val W500: FontWeight2
        val W600: FontWeight2

        val Normal: FontWeight2

        val Medium: FontWeight2

        val Bold: FontWeight2

        init {
            val w100 = FontWeight2(100)
            val w200 = FontWeight2(200)
            val w300 = FontWeight2(300)
            W400 = FontWeight2(400)
            W500 = FontWeight2(500)
            W600 = FontWeight2(600)
            val w700 = FontWeight2(700)
            val w800 = FontWeight2(800)
            val w900 = FontWeight2(900)
            // Normal, Medium and Bold are the same instances as W400, W500 and w700, not new
            // objects.
            Normal = W400
            Medium = W500
            Bold = w700
            ArrayUtils.asList(w100, w200, w300, Normal, Medium, W600, Bold, w800, w900)
        }
    }
}
