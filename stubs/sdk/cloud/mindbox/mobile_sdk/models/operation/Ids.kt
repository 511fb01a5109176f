// A stand-in for the Mindbox SDK's Ids model, not the SDK.
package cloud.mindbox.mobile_sdk.models.operation

class Ids(vararg pairs: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*pairs)

    override fun equals(other: Any?) = other is Ids && other.ids == ids

    override fun hashCode() = ids.hashCode()

    override fun toString() = "Ids($ids)"
}
