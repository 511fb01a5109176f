// Stand-in for the map SDK's renderer view (its MapView, whose drawing and hit testing the native engine
// does): a plain FrameLayout that owns one Map, sizes the map's camera to itself and turns a tap into the
// objects drawn under it. Its two engine calls are answered by the engine stand-in in stubs/engine.
@file:JvmName("MapViewEngine")

package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import ru.alneria.sdk.Future
import ru.alneria.sdk.ScreenSize

/** Told of the taps on a [MapView]. */
interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {}
}

class MapView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, options: MapOptions = MapOptions()) : super(context) {
        map = Map(createMap(options))
    }

    /** From a layout: the view keeps the layout's attributes (its id among them). */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        map = Map(createMap(MapOptions.fromAttributes(context, attrs)))
    }

    private val map: Map

    private var touchEventsObserver: TouchEventsObserver? = null

    /** The map is ready as soon as the view exists. */
    fun getMapAsync(callback: (Map) -> Unit) = callback(map)

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    /** The objects drawn within [radius] of [point], nearest first. */
    fun getRenderedObjects(point: ScreenPoint, radius: ScreenDistance = ScreenDistance(5f)): Future<List<RenderedObjectInfo>> =
        renderedObjects(map, point, radius)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.camera.size = ScreenSize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) touchEventsObserver?.onTap(ScreenPoint(event.x, event.y))
        return true
    }
}

private external fun createMap(options: MapOptions): Long

private external fun renderedObjects(map: Map, point: ScreenPoint, radius: ScreenDistance): Future<List<RenderedObjectInfo>>
