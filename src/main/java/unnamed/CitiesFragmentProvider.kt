/*
 * Supplies on demand the fragment's host activity for kinds 0 and 1, or the fragment itself for
 * any other kind.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment

internal class Closure(
    private val fragment: CitiesFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        1 -> fragment.requireActivity()
        else -> fragment
    }
}
