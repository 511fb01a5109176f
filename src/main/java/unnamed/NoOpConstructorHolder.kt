/*
 * Holds no state or members; the constructor ignores its marker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class NoOpConstructorHolder(marker: DefaultConstructorMarker?)
