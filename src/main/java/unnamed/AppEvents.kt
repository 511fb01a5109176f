package unnamed

/** App-wide events that MainActivity observes. */
object AppEvents {
    val stream = CacheMap<Any?>()
}
