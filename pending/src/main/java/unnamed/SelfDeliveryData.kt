/*
 * Value type holding an interval and a distance. Two instances are equal only when both strings
 * match, nulls included.
 */
package unnamed

class SelfDeliveryData(
    val interval: String?,
    val distance: String?
) : DeliveryInfo(6) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfDeliveryData) return false

        if (interval != other.interval) return false
        if (distance != other.distance) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so when both are null the result is 31 * 0 + 0 = 0.
        var result = interval.hashCode()
        result = 31 * result + distance.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelfDeliveryData(interval=$interval, distance=$distance)"
    }
}
