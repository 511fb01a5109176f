/*
 * Holds no state; its constructor ignores the DefaultConstructorMarker it receives.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

internal class SyntheticConstructorMarker(marker: DefaultConstructorMarker)
