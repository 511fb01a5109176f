/*
 * Holds a density and a Long of constraints, exposing maxWidth and value equality over both.
 */
package unnamed

internal class BoxWithConstraintsScopeImpl(
  private val density: BZ1,
  private val constraints: Long,
) : `as` {

  val maxWidth: Float
    get() {
      val constraintsVal = constraints
      // Returns positive infinity when tL.d is false, otherwise passes tL.h of the constraints
      // through density.I.
      return if (tL.d(constraintsVal)) {
        density.I(tL.h(constraintsVal))
      } else {
        Float.POSITIVE_INFINITY
      }
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoxWithConstraintsScopeImpl) return false
    if (density != other.density) return false
    // Constraints are compared through tL.b, while hashCode hashes the raw Long.
    if (!tL.b(constraints, other.constraints)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = density.hashCode()
    result = 31 * result + constraints.hashCode()
    return result
  }

  override fun toString(): String {
    return "BoxWithConstraintsScopeImpl(density=$density, constraints=${tL.l(constraints)})"
  }
}
