/*
 * One function object whose behaviour depends on kind. Kinds 0 and 2 and the default compare
 * target with a pair's first item, a string, or an IdentifiedData id. Kinds 1 and 3 apply target
 * to a SemanticsConfiguration and return Unit.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration
import kotlin.Unit

class PredicateLambda(
    private val target: String,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as Pair<*, *>).first == target
            1 -> {
                val configuration = value as SemanticsConfiguration
                SemanticsProperties.d.a(configuration, target)
                SemanticsProperties.s.a(configuration, 0f)
                Unit
            }
            2 -> (value as String) == target
            3 -> {
                SemanticsPropertiesKt.b(value as SemanticsConfiguration, target)
                Unit
            }
            else -> (value as IdentifiedData).id == target
        }
    }
}
