/*
 * Hosts the map renderer in a TextureView, wrapping each available SurfaceTexture in a Surface
 * that is handed to the attached provider with its size. Size changes become resize calls, and
 * touches go to the attached gesture engine. On destruction the Surface and SurfaceTexture are
 * released only after the provider's asynchronous teardown reports a result, or at once if nothing
 * is attached. attachToMap passes an existing surface immediately, so attach and texture creation
 * may happen in either order.
 */
package ru.dgis.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View

import ru.dgis.sdk.ScreenSize

internal class MapTextureView(
    context: Context
) : TextureView(context), TextureView.SurfaceTextureListener, MapViewImpl {
    private var surface: Surface? = null
    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestureRecognitionManager: MapGestureRecognitionManager? = null

    init {
        surfaceTextureListener = this
    }

    override fun attachToMap(
        surfaceProvider: MapSurfaceProvider,
        mapGestureRecognitionManager: MapGestureRecognitionManager
    ) {
        this.surfaceProvider = surfaceProvider
        this.gestureRecognitionManager = mapGestureRecognitionManager

        // Covers the case where the texture became available before any provider was attached.
        surface?.let {
            surfaceProvider.setSurface(it, ScreenSize(width, height))
        }
    }

    override fun detachFromMap() {
        surfaceProvider?.destroySurfaceAsync()
        surfaceProvider = null
        gestureRecognitionManager = null
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // A new Surface is made for each SurfaceTexture and is released in
        // onSurfaceTextureDestroyed.
        surface = Surface(surfaceTexture)
        surfaceProvider?.setSurface(surface!!, ScreenSize(width, height))
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Held locally because the field is cleared at once while the release may run later in the
        // callback.
        val surfaceToDestroy = surface
        surface = null
        val provider = surfaceProvider
        if (provider != null) {
            // The Surface and texture stay valid until the asynchronous destroy reports its
            // result.
            provider.destroySurfaceAsync().onResult {
                surfaceToDestroy?.release()
                surfaceTexture.release()
            }
        } else {
            surfaceToDestroy?.release()
            surfaceTexture.release()
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, since this
        // method does it.
        return false
    }

    // This callback will be invoked when, for instance, the screen is rotated.
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surfaceProvider?.resizeSurface(ScreenSize(width, height))
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureRecognitionManager?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
    }

    override fun getView(): View = this
}
