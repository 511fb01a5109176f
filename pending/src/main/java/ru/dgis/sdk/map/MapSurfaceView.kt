/*
 * Hosts the map renderer in a SurfaceView and forwards surface lifecycle and touch input to
 * whichever provider and gesture manager are attached. Holder callbacks track the current Surface
 * and pass it, its resizes and its destruction to the provider. attachToMap may come before or
 * after the surface exists, and detachFromMap drops both references, after which touches return
 * false.
 */
package ru.dgis.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import ru.dgis.sdk.ScreenSize

internal class MapSurfaceView(
    context: Context
):SurfaceView(context), MapViewImpl, SurfaceHolder.Callback {
    private var surface: Surface? = null
    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestureRecognitionManager: MapGestureRecognitionManager? = null

    init {
        // Without this registration no surface callbacks arrive and the provider never gets a
        // Surface.
        holder.addCallback(this)
    }

    override fun attachToMap(
        surfaceProvider: MapSurfaceProvider,
        mapGestureRecognitionManager: MapGestureRecognitionManager,
    ) {
        this.surfaceProvider = surfaceProvider
        this.gestureRecognitionManager = mapGestureRecognitionManager

        // A surface that already exists at attach time is handed over now, sized by the view;
        // otherwise the provider waits for the next surfaceChanged.
        surface?.let {
            surfaceProvider.setSurface(it, ScreenSize(width, height))
        }
    }

    override fun detachFromMap() {
        surfaceProvider?.destroySurfaceAsync()
        surfaceProvider = null
        gestureRecognitionManager = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureRecognitionManager?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
    }

    /**
     * Nothing is done here; surfaceChanged follows with the size that setSurface needs.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The same Surface object means only its size or format changed, so a resize is enough; a
        // different one replaces the old, which is destroyed first.
        if (surface == holder.surface) {
            surfaceProvider?.resizeSurface(ScreenSize(width, height))
        } else {
            if(surface != null) {
                surfaceProvider?.destroySurface()
            }
            surface = holder.surface
            surfaceProvider?.setSurface(surface!!, ScreenSize(width, height))
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared first so the next surfaceChanged takes the replacement branch without destroying
        // a second time.
        surface = null
        surfaceProvider?.destroySurface()
    }

    override fun getView(): View = this
}
