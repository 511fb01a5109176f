/*
 * A kotlinx.serialization DTO holding only a feature flag's name.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagDto(
    val name: String
)
