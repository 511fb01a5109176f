/*
 * Wraps a feature name string as a flag and compares, hashes and prints it by that string alone,
 * so FeatureFlag("SBP") equals FeatureFlag.SBP. The companion holds four predefined flags.
 */
package unnamed

public class FeatureFlag(@JvmField public val value: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureFlag) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "FeatureFlag(value=${value})"
    }

    public companion object {
        public val SBP: FeatureFlag = FeatureFlag("SBP")

        public val DSC: FeatureFlag = FeatureFlag("DSC")

        public val PRE2: FeatureFlag = FeatureFlag("PRE2")

        public val WEB: FeatureFlag = FeatureFlag("WEB")
    }
}
