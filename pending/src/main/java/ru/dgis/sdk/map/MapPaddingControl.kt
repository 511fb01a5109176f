/*
 * Keeps the map camera's padding in step with the padding computed for this control from its
 * enclosing map view, and reapplies it after every global layout pass. attachToMap saves the
 * camera's current padding and registers the listener. detachFromMap unregisters it, restores the
 * saved padding and closes the camera.
 */
package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

/**
 * Виджет, синхронизирующий [MapView.padding] с паддингом [Camera], и автоматически обновляющий его при layout.
 */
class MapPaddingControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MapControl(context, attrs, defStyle),
    ViewTreeObserver.OnGlobalLayoutListener {

    private var camera: Camera? = null
    private var prevPadding: Padding? = null

    /**
     * When no enclosing map view is found, the camera is left unchanged.
     */
    private fun applyPadding(camera: Camera) = findMapView(this)?.let {
        camera.setPadding(getPadding(this@MapPaddingControl, it))
    } ?: Unit

    override fun attachToMap(map: Map) {
        viewTreeObserver.addOnGlobalLayoutListener(this)

        camera = map.camera.apply {
            prevPadding = padding
            applyPadding(this)
        }
    }

    override fun detachFromMap(map: Map) {
        viewTreeObserver.removeOnGlobalLayoutListener(this)

        camera?.apply {
            prevPadding?.apply { camera?.setPadding(this) }
            camera = null
            prevPadding = null
            close()
        }
    }

    override fun onGlobalLayout() {
        // The camera is null while detached, so layout passes then change nothing.
        camera?.apply(::applyPadding)
    }
}
