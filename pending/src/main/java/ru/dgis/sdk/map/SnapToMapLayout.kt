/*
 * Places child views over a map at the screen projection of each child's geographic point. On
 * attach it finds the enclosing MapView, waits for the map, keeps its camera and subscribes to
 * camera position changes, each of which marks all children for repositioning and requests layout.
 * onLayout projects each point through the camera and moves the child by translation, adjusted by
 * anchor and offsets. The camera and the subscription sit in closeables, which are closed and
 * emptied on detach.
 */
package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import ru.dgis.sdk.geometry.GeoPointWithElevation

class SnapToMapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ViewGroup(context, attrs, defStyle) {
    private var camera: Camera? = null
    private val closeables = ArrayList<AutoCloseable>()
    /**
     * Starts true so the first layout with a camera places every child; it is reset after each
     * layout pass that has a camera.
     */
    private var needUpdateAllChildren = true

    class LayoutParams : ViewGroup.LayoutParams {
        constructor(
            width: Int,
            height: Int,
            position: GeoPointWithElevation,
            anchor: Anchor = Anchor(),
            offsetX: Float = 0f,
            offsetY: Float = 0f,
        ) : super(width, height) {
            this.position = position
            this.anchor = anchor
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            // Children inflated from XML start at point (0.0, 0.0) with zero offsets until
            // position is assigned in code.
            this.position = GeoPointWithElevation(0.0, 0.0)
            this.anchor = Anchor()
            this.offsetX = 0f
            this.offsetY = 0f
        }

        internal constructor(source: ViewGroup.LayoutParams) : super(source) {
            // Only another SnapToMapLayout.LayoutParams supplies geographic fields; other sources
            // keep their width and height and get the same defaults as XML inflation.
            val source = source as? LayoutParams
            this.position = source?.position ?: GeoPointWithElevation(0.0, 0.0)
            this.anchor = source?.anchor ?: Anchor()
            this.offsetX = source?.offsetX ?: 0f
            this.offsetY = source?.offsetY ?: 0f
        }

        var position: GeoPointWithElevation

        var anchor: Anchor

        var offsetX: Float

        var offsetY: Float
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (this.isInEditMode) {
            return
        }

        val mapView = findMapView(this) ?: throw RuntimeException("SnapToMapLayout should be placed inside MapView")
        mapView.getMapAsync { map ->
            if (!isAttachedToWindow) {
                return@getMapAsync
            }

            camera = map.camera.also {
                closeables.add(it)
            }
            closeables.add(camera!!.positionChannel.connect {
                needUpdateAllChildren = true
                requestLayout()
            })
        }
    }

    override fun onDetachedFromWindow() {
        camera = null

        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()

        super.onDetachedFromWindow()
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return if (p != null) LayoutParams(p) else null
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams? {
        return if (attrs != null) LayoutParams(context, attrs) else null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        camera?.also { nonNullCamera ->
            nonNullCamera.projection.use { projection ->
                for (i in 0 until childCount) {
                    val child = getChildAt(i)

                    if (child.visibility == GONE) {
                        continue
                    }

                    if (child.isLayoutRequested) {
                        // UNSPECIFIED lets each child take its own preferred size; the child is
                        // laid out at the origin and is then moved only by translation.
                        val unknownWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        val unknownHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        child.measure(unknownWidthMeasureSpec, unknownHeightMeasureSpec)
                        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                    } else {
                        // A child that did not request layout is moved only after a camera change
                        // has set needUpdateAllChildren.
                        if (!needUpdateAllChildren) {
                            continue
                        }
                    }

                    val childLayoutParams = child.layoutParams as LayoutParams
                    val childScreenPosition = projection.mapToScreen(childLayoutParams.position)
                    if (childScreenPosition == null) {
                        // Move the child far off screen when its position cannot be projected
                        child.translationX = 1e6f
                        child.translationY = 1e6f
                        continue
                    }
                    // Anchor scales the child's size: anchor (0.5, 1.0) on a 100x40 child gives
                    // offsets -50 and -40, which puts its bottom centre on the projected point
                    // before offsetX and offsetY are added.
                    val anchorOffsetX = -child.width * childLayoutParams.anchor.x
                    val anchorOffsetY = -child.height * childLayoutParams.anchor.y
                    val offsetX = anchorOffsetX + childLayoutParams.offsetX
                    val offsetY = anchorOffsetY + childLayoutParams.offsetY
                    child.translationX = childScreenPosition.x + offsetX
                    child.translationY = childScreenPosition.y + offsetY
                }
            }

            // This is reached only when a camera exists, so layouts before the map is ready keep
            // the flag set.
            needUpdateAllChildren = false
        }
    }
}
