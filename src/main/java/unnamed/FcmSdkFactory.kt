/*
 * Names this push provider "FCM" and wraps the given logger in an FcmSdkLogger.
 */
package unnamed

internal object FcmSdkFactory : MindboxPushService {

  @JvmField
  val lazyLogger = lazy(Initializers.fcm)
  override fun name(): String = "FCM"
  override fun createLogger(logger: MindboxLogger): SdkLogger {
    return FcmSdkLogger(logger)
  }

  override fun toString(): String = "FCM"
}
