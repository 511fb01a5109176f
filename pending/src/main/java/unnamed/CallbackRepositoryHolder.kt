/*
 * Holds one CallbackRepository, exposed to Java as a plain field.
 */
package unnamed

class CallbackRepositoryHolder(
    @JvmField val callbackRepository: CallbackRepository
)
