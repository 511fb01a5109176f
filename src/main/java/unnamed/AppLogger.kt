package unnamed

import timber.log.Timber

/** Logs a line under the given owner's name. */
object AppLogger {
    /** The logger itself, as the push service names it. */
    @JvmStatic
    val instance: AppLogger get() = this

    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun log(owner: Any, message: String) {
        Timber.tag(owner.javaClass.simpleName).d(message)
    }
}
