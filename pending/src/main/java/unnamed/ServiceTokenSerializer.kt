/*
 * Serializable wrapper for one token string, stored under a fixed explicit serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.core.network.models.trust.ServiceToken")
public data class ServiceToken(public val value: String)
