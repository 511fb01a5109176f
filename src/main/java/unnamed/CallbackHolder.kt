package unnamed

/** Holds a callback that a repository calls back later. */
class CallbackHolder<T> {
    var callback: T? = null
}
