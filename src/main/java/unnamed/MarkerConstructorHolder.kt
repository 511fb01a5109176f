/*
 * Class with one constructor taking a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class MarkerConstructorHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
