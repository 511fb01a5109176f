/*
 * Serializable wrapper for one token string, whose toString includes the raw value.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ServiceToken(val value: String) {
	override fun toString(): String {
		return "ServiceToken(value=$value)"
	}

	companion object {
	}
}
