/*
 * Bundles an id, two nullable version limits, a targeting filter and a form.
 */
package unnamed

data class InAppMessage(
    val id: String,
    val minVersion: Int?,
    val maxVersion: Int?,
    val targeting: FilterNode,
    val form: FormModel,
)
