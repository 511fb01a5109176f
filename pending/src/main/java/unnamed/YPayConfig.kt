/*
 * Value holder pairing merchant data with an environment. equals and hashCode both use the two
 * fields, so configs with equal fields compare equal and hash alike, and toString prints both.
 */
package unnamed

class YPayConfig(
    val merchantData: C61,
    val environment: Mo2
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is YPayConfig) {
            return false
        }

        if (merchantData != other.merchantData) {
            return false
        }

        return environment == other.environment
    }

    override fun hashCode(): Int {
        var result = merchantData.hashCode()
        // The factor 31 makes the hash depend on field order as well as on the two values.
        result = 31 * result + environment.hashCode()
        return result
    }

    override fun toString(): String =
        "YPayConfig(" +
                "merchantData=$merchantData, " +
                "environment=$environment" +
                ")"
}
