package unnamed

import timber.log.Timber

/** Runs a block and logs what it throws instead of passing it on. */
class SafeRunner {
    fun <T> runOrDefault(default: T, block: () -> T): T = try {
        block()
    } catch (e: Exception) {
        Timber.e(e)
        default
    }

    fun run(block: () -> Unit) {
        runOrDefault(Unit, block)
    }

    companion object {
        @JvmField
        val instance = SafeRunner()
    }
}
