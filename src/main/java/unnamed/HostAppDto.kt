/*
 * Serializable host app entry: package name, fingerprints, redirection strategy and two minimum
 * SDK versions.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class HostAppDto(
    val packageName: String,
    val fingerprints: List<String>,
    val redirectionStrategy: String,
    val minPaySdkVersion: Int,
    val minAmSdkVersion: Int,
)
