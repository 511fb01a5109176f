package unnamed

import java.util.Collections

open class BuilderHelpers() {
    constructor(ignored: Int) : this()

    companion object {
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton<Any?>(element)
        }

        // Seals the builder and hands back the shared empty instance when nothing was added.
        @JvmStatic
        fun resolveBuilder(builder: Builder2): Builder2 {
            // Sealing happens before the size check, so an empty builder is sealed even though it
            // is discarded.
            builder.backing.seal()
            return if (builder.backing.size > 0) builder else Builder2.EMPTY
        }
    }

}
