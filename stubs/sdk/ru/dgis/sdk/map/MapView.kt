// Stand-in for the map SDK's renderer view (its MapView, whose drawing and hit testing the native engine
// does): a plain FrameLayout that takes the size offered to it, owns one Map, sizes the map's camera to
// itself, hands a finger's drag to the engine (which moves the camera and reports its states) and turns a
// tap into the objects drawn under it. Its engine calls are answered by the engine stand-in in stubs/engine.
@file:JvmName("MapViewEngine")

package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import ru.dgis.sdk.Future
import ru.dgis.sdk.ScreenSize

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

    /** Where the finger last was, and whether it has gone past a tap's slop since it touched. */
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    /** The map is ready as soon as the view exists. */
    fun getMapAsync(callback: (Map) -> Unit) = callback(map)

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    /** The objects drawn within [radius] of [point], nearest first. */
    fun getRenderedObjects(point: ScreenPoint, radius: ScreenDistance = ScreenDistance(5f)): Future<List<RenderedObjectInfo>> =
        renderedObjects(map, point, radius)

    /** Takes the whole size offered, as a renderer's surface does (a FrameLayout with no child would take none under "at most"). */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.camera.size = ScreenSize(w, h)
    }

    /** A touch that moves past the slop drags the map; one that does not is a tap. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (dragging || Math.hypot((event.x - lastX).toDouble(), (event.y - lastY).toDouble()) > slop) {
                    dragging = true
                    drag(map, event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                drag(map, event.x - lastX, event.y - lastY)
                release(map)
            } else touchEventsObserver?.onTap(ScreenPoint(event.x, event.y))
        }
        return true
    }
}

private external fun createMap(options: MapOptions): Long

private external fun renderedObjects(map: Map, point: ScreenPoint, radius: ScreenDistance): Future<List<RenderedObjectInfo>>

private external fun drag(map: Map, dx: Float, dy: Float)

private external fun release(map: Map)
