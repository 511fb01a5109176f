package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Its only constructor takes the synthetic default-argument marker and does nothing with it.
class DefaultsMarkerTwo(marker: DefaultConstructorMarker?)
