/*
 * Immutable value holder bundling session id, merchant id and environment.
 */
package unnamed

data class SessionConfig(
    val sessionId: String,
    val merchantId: MerchantId,
    val environment: Environment
)
