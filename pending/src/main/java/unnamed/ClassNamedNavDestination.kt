/*
 * Navigation destination that adds a class name, read from XML attributes when inflated, to the
 * base destination's equality, hash and string form.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

public class ClassNamedNavDestination(
    navigator: DestinationNavigator
) : BaseNavDestination(navigator) {
    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ClassNamedNavDestination) return false
        return super.equals(other) &&
            className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className hashes to 0 through Kotlin's nullable hashCode, which agrees with
        // equals treating two nulls as equal.
        result = 31 * result + className.hashCode()
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)

        context.resources.obtainAttributes(attrs, StyleableIds.FragmentNavigator).run {
            // Only a present attribute overwrites className, so a missing one keeps any earlier
            // value; recycle must follow to release the TypedArray.
            getString(0)?.let { className = it }
            recycle()
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        if (className == null) {
            sb.append("null")
        } else {
            sb.append(className)
        }
        return sb.toString()
    }
}
