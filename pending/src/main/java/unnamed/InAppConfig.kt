/*
 * Holds a config's in-apps, monitoring entries, operations map and A/B tests, with value equality:
 * two configs are equal when all four collections are equal.
 */
package unnamed

class InAppConfig(
    val inApps: List<InAppDto>,
    val monitoring: List<MonitoringDto>,
    val operations: Map<Any, Any>,

    val abtests: List<AbTestDto>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppConfig) return false

        if (inApps != other.inApps) return false
        if (monitoring != other.monitoring) return false
        if (operations != other.operations) return false
        if (abtests != other.abtests) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with factor 31, in the same order that equals compares them, so
        // equal configs hash alike.
        var result = inApps.hashCode()
        result = 31 * result + monitoring.hashCode()
        result = 31 * result + operations.hashCode()
        result = 31 * result + abtests.hashCode()
        return result
    }

    override fun toString(): String {
        return "InAppConfig(inApps=$inApps, monitoring=$monitoring, operations=$operations, abtests=$abtests)"
    }
}
