/*
 * Factory helpers around ListBuilder: build freezes a builder and returns it, or returns the
 * shared Empty instance when nothing was added.
 */
package unnamed

open class ListBuilders() {

    constructor(unused: Int) : this()

    companion object {
        @JvmStatic
        fun build(builder: ListBuilder): ListBuilder {
            builder.checkIsMutable()
            builder.isReadOnly = true
            // A zero-length builder yields ListBuilder.Empty, and the frozen builder itself is not
            // returned.
            return if (builder.length > 0) builder else ListBuilder.Empty // empty list
        }

        @JvmStatic
        fun newBuilder(): ListBuilder = ListBuilder()

        @JvmStatic
        fun <T> singletonList2(element: T): List<T> {
            return java.util.Collections.singletonList(element)
        }
    }
}
