package unnamed

/** A load's state: under way, done with a value, or failed. */
sealed class Loadable<out T> {
    object Loading : Loadable<Nothing>()
    data class Success<T>(val value: T) : Loadable<T>()
    data class Failure(val error: Throwable) : Loadable<Nothing>() {
        fun getErrorMessage(): String = error.message ?: error.javaClass.simpleName
    }
}
