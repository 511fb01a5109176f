package unnamed

/** True for a collection that holds at least one element; null counts as empty. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
