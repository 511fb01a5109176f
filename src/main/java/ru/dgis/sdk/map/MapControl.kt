package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view laid over the map that works on the map it is attached to, until it is detached. */
abstract class MapControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    abstract fun attachToMap(map: Map)

    abstract fun detachFromMap(map: Map)
}
