/*
 * Companion operators that return new insertion-ordered sets: minus drops the first element equal
 * to the argument and plus appends one. The receiver is never modified.
 */
package unnamed

public open class SetOperations : SetOperationsBase(0) {
    public companion object {
        @JvmStatic
        public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
            val result = LinkedHashSet<T>(capacityForSize(size))
            // removed ensures that at most one element is dropped.
            var removed = false
            this.filterTo(result) {
                if (!removed && it == element) {
                    removed = true
                    false
                } else {
                    true
                }
            }
            return result
        }

        @JvmStatic
        public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
            // Sized for one extra element. Adding an element that is already present leaves size
            // and order unchanged.
            val result = LinkedHashSet<T>(capacityForSize(size + 1))
            result.addAll(this)
            result.add(element)
            return result
        }
    }
}
