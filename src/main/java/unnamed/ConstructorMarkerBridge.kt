/*
 * Holds no state and ignores the nullable DefaultConstructorMarker its constructor takes.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerBridge(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
