/*
 * Packs an index and a mode into a one-argument function that casts its input and then reads an
 * indexed value, removes a list element, or compares a view's id.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Lambda

// One class shared by several small lambdas; `kind` picks the behaviour.
class SelectorFunction(val argument: Int, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * An input of the wrong type fails its cast with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Kinds 0 and 3, and any unlisted kind, all read valueAt(argument).
        0 -> (p0 as IndexedContainer).valueAt(argument)
        1 -> {
            (p0 as MutableList<Any?>).removeAt(argument)
            Unit
        }
        // This returns a Boolean. For example, an argument of 5 matches only a view whose id is 5.
        2 -> (p0 as View).id == argument
        3 -> (p0 as IndexedContainer).valueAt(argument)
        else -> (p0 as IndexedContainer).valueAt(argument)
    }
}
