/*
 * Gives Java callers a static extension that collects an iterable's elements of a given class into
 * a new ArrayList.
 */
package unnamed

open class CollectionsHelper : CollectionsBase {

    constructor() : super(0)

    @Suppress("UNUSED_PARAMETER")
    constructor(value: Int) : super(0)

    companion object {

        @JvmStatic
        public fun <T : Any> Iterable<*>.filterIsInstance(klass: Class<T>): ArrayList<T> {
            return filterIsInstanceTo(ArrayList(), klass)
        }
    }
}
