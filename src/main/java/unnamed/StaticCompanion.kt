/*
 * Declares a class with no body whose only constructor takes a DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class StaticCompanion(
    marker: DefaultConstructorMarker
)
