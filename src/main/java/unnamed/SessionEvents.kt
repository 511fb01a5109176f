package unnamed

/** Session events (sign-in, sign-out) that MainActivity observes while started. */
object SessionEvents {
    val stream = CacheMap<Any?>()
}
