/*
 * Accepts a DefaultConstructorMarker but neither stores it nor holds any state.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder3(
    marker: DefaultConstructorMarker?,
)
