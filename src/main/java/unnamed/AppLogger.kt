package unnamed

import timber.log.Timber

/** Logs a line under the given owner's name. */
object AppLogger {
    @JvmStatic
    fun log(owner: Any, message: String) {
        Timber.tag(owner.javaClass.simpleName).d(message)
    }
}
