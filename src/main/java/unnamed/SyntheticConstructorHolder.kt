/*
 * Class whose only constructor takes a nullable DefaultConstructorMarker and does not store it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorHolder(marker: DefaultConstructorMarker?)
