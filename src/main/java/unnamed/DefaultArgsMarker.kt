/*
 * Accepts a nullable DefaultConstructorMarker in its constructor but stores nothing.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsMarker(marker: DefaultConstructorMarker?)
