/*
 * Extension functions on sequences. Map, mapNotNull and filter wrap the sequence without consuming
 * it. toList and toSet consume it, and return a shared empty or singleton result for zero or one
 * element.
 */
package unnamed

fun <T, R> Sequence<T>.mapSequence(transform: (T) -> R) =
    MappedSequence(this, transform, 1)

// Maps the elements and drops the null results
fun <T, R : Any> Sequence<T>.mapNotNullSequence(transform: (T) -> R?) =
    FilteredSequence(MappedSequence(this, transform, 1), false) { it == null }

/**
 * true keeps the elements that match the predicate; mapNotNullSequence passes false to drop the
 * null results instead.
 */
fun <T> Sequence<T>.filterSequence(predicate: (T) -> Boolean) =
    FilteredSequence(this, true, predicate)

fun <T> Sequence<T>.toList(): List<T> {
    val iterator = this.iterator()
    // No elements and one element get a shared or singleton list; only two or more elements build
    // an ArrayList.
    if (!iterator.hasNext()) {
        return EmptyReadOnlyList
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return ListBuilders.singletonList2(first)
    }
    val list = ArrayList<T>()
    list.add(first)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}

fun <T> IterableSource<T>.toSet(): Set<T> {
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        return EmptyReadOnlySet
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return SetBuilders.singletonSet(first)
    }
    // LinkedHashSet keeps elements in first-seen order and drops duplicates.
    val set = LinkedHashSet<T>()
    set.add(first)
    while (iterator.hasNext()) {
        set.add(iterator.next())
    }
    return set
}

fun <T> Sequence<T>.containsElement(element: T): Boolean {
    var index = 0
    for (item in this) {
        // index only guards against counting past Int.MAX_VALUE; it is never returned.
        if (index < 0) ArrayUtils.throwIndexOverflow()
        if (element == item) return true
        index++
    }
    return false
}

fun <T> Sequence<T>.firstOrNull(): T? {
    val iterator = this.iterator()
    if (!iterator.hasNext()) return null
    return iterator.next()
}
