package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Empty holder created only through the synthetic default-constructor marker.
class UtilityConstructorTag(marker: DefaultConstructorMarker?)
