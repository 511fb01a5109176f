/*
 * Holds a redirect URL, payload, dismiss flag and optional completion callback.
 */
package unnamed

public data class InAppActionResult(
	val redirectUrl: String,
	val payload: String,
	val shouldDismiss: Boolean,
	val onCompleted: (() -> Unit)?,
)
