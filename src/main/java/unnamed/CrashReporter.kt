package unnamed

import timber.log.Timber

/** Reports a fault that the app survives: it is logged, and the caller goes on. */
object CrashReporter {
    @JvmStatic
    fun report(e: Throwable) = Timber.e(e)
}
