/*
 * Reacts to install state updates. On status 11 it registers a prompt that shows the app name and
 * an OK action. On status 4 it removes this handler from the cached handler's listener registry,
 * holding both the handler and registry locks.
 */
package unnamed

import com.google.android.play.core.install.zza

class InstallStateHandler {
  // install status codes: 4 is installed, 11 is downloaded
  fun onInstallStateUpdated(state: zza) {
    val status = state.a
    if (status != 4) {
      if (status == 11) {
        val context = ContextHolderSource.context
        val accessor = BuildAccessor.instance
          ?: throw IllegalStateException("Init accessor via build before")
        val appName = accessor.getConfig().getAppName()
        val form = LengthForm.LONG
        val sameAccessor = BuildAccessor.instance
          ?: throw IllegalStateException("Init accessor via build before")
        sameAccessor.getConfig()
        val action = ActionLambdas(6)
        context.register(LengthRule(appName, form, "OK", action))
      }
    } else {
      val handler = UiHelpers2.cachedHandler
      if (handler != null) {
        // Locks are taken handler first, then registry, so removal and change notification happen
        // as one step.
        synchronized(handler) {
          val registry = handler.listenerRegistry
          synchronized(registry) {
            registry.logger.debug("unregisterListener")
            registry.listeners.remove(this)
            registry.notifyChanged()
          }
        }
      }
    }
  }
}
