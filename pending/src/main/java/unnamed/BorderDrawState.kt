/*
 * Keeps the border state of one view: a drawing flag, a clipping flag and a BorderDrawer that is
 * created only once a non-null border arrives. setBorder compares the incoming border with the one
 * the drawer already holds. It rebuilds the drawer only when some part differs, and subscribes to
 * every non-constant expression so later value changes reach the drawer through one shared
 * callback. The clipping flag is kept here even while no drawer exists and is copied onto the
 * drawer near the end of setBorder. A null border resets the view's outline and elevation and
 * discards the drawer.
 */
package unnamed

import android.view.View
import android.view.ViewOutlineProvider

class BorderDrawState : BorderDrawerHolder {

    private var drawing: Boolean = false
    private var needClipping = false
    private var borderDrawer: BorderDrawer? = null

    override fun isDrawing(): Boolean = drawing

    override fun getDivBorderDrawer(): BorderDrawer? = borderDrawer

    override fun getNeedClipping(): Boolean = needClipping

    override fun setBorder(border: Border?, resolver: ClickEvent, view: View) {
        // A drawer is made only for a non-null border; with a null border and no drawer, the
        // comparison below is skipped and only the reset further down runs.
        if (borderDrawer == null && border != null) {
            borderDrawer = BorderDrawer(view)
        }

        borderDrawer?.let { drawer ->
            val current = drawer.border
            // Both null means nothing was drawn and nothing is asked for, so there is nothing to
            // compare.
            if (border != null || current != null) {
                val corners = border?.corners
                val currentCorners = current?.corners
                val shadow = border?.shadow
                val currentShadow = current?.shadow
                val offset = shadow?.offset
                val currentOffset = currentShadow?.offset

                // Nothing to redo when every part matches the border already applied
                val unchanged = expressionsEqual(border?.radius, current?.radius) &&
                    ((corners == null && currentCorners == null) ||
                        (expressionsEqual(corners?.topLeft, currentCorners?.topLeft) &&
                            expressionsEqual(corners?.topRight, currentCorners?.topRight) &&
                            expressionsEqual(corners?.bottomLeft, currentCorners?.bottomLeft) &&
                            expressionsEqual(corners?.bottomRight, currentCorners?.bottomRight))) &&
                    expressionsEqual(border?.hasShadow, current?.hasShadow) &&
                    ((shadow == null && currentShadow == null) ||
                        (expressionsEqual(shadow?.alpha, currentShadow?.alpha) &&
                            expressionsEqual(shadow?.blur, currentShadow?.blur) &&
                            expressionsEqual(shadow?.color, currentShadow?.color) &&
                            ((offset == null && currentOffset == null) ||
                                (dimensionsEqual(offset?.x, currentOffset?.x) &&
                                    dimensionsEqual(offset?.y, currentOffset?.y))))) &&
                    strokesEqual(border?.stroke, current?.stroke)

                // For example, if only the stroke width differs, strokesEqual fails, unchanged is
                // false, and the drawer is released, given the new border and applied with
                // resolver.
                if (!unchanged) {
                    // release runs while drawer.border still holds the previous border; only then
                    // is the new one stored and applied.
                    drawer.release()
                    drawer.border = border
                    drawer.applyBorder(border, resolver)

                    // A null border is applied above but gets no subscriptions; the drawer itself
                    // is discarded further down.
                    if (border != null) {
                        val stroke = border.stroke
                        val offsetX = offset?.x
                        val offsetY = offset?.y

                        // Constant expressions never change, so they need no subscriptions
                        val constant = isConstantOrNull(border.radius) &&
                            (corners == null ||
                                (isConstantOrNull(corners.topLeft) &&
                                    isConstantOrNull(corners.topRight) &&
                                    isConstantOrNull(corners.bottomLeft) &&
                                    isConstantOrNull(corners.bottomRight))) &&
                            isConstant(border.hasShadow) &&
                            (shadow == null ||
                                (isConstant(shadow.alpha) &&
                                    isConstant(shadow.blur) &&
                                    isConstant(shadow.color) &&
                                    (offsetX == null || (isConstant(offsetX.unit) && isConstant(offsetX.value))) &&
                                    (offsetY == null || (isConstant(offsetY.unit) && isConstant(offsetY.value))))) &&
                            isStrokeConstant(stroke)

                        // Radius and corners are optional and checked with isConstantOrNull, while
                        // hasShadow and the shadow fields use isConstant.
                        if (!constant) {
                            // One callback instance serves every subscription, so a change in any
                            // observed expression runs the same handler built from this drawer,
                            // border and resolver.
                            val callback = SwitchFunction1(drawer, border, resolver, 1)

                            // For an absent part the safe call yields null, and that null is still
                            // passed to addSubscription.
                            drawer.addSubscription(border.radius?.observe(resolver, callback))
                            drawer.addSubscription(corners?.topLeft?.observe(resolver, callback))
                            drawer.addSubscription(corners?.topRight?.observe(resolver, callback))
                            drawer.addSubscription(corners?.bottomLeft?.observe(resolver, callback))
                            drawer.addSubscription(corners?.bottomRight?.observe(resolver, callback))
                            drawer.addSubscription(border.hasShadow.observe(resolver, callback))
                            drawer.addSubscription(stroke?.color?.observe(resolver, callback))
                            drawer.addSubscription(stroke?.width?.observe(resolver, callback))
                            drawer.addSubscription(stroke?.unit?.observe(resolver, callback))
                            drawer.addSubscription(shadow?.alpha?.observe(resolver, callback))
                            drawer.addSubscription(shadow?.blur?.observe(resolver, callback))
                            drawer.addSubscription(shadow?.color?.observe(resolver, callback))

                            drawer.addSubscription(
                                shadow?.offset
                                    ?.x
                                    ?.unit
                                    ?.observe(resolver, callback),
                            )
                            drawer.addSubscription(
                                shadow?.offset
                                    ?.x
                                    ?.value
                                    ?.observe(resolver, callback),
                            )
                            drawer.addSubscription(
                                shadow?.offset
                                    ?.y
                                    ?.unit
                                    ?.observe(resolver, callback),
                            )
                            drawer.addSubscription(
                                shadow?.offset
                                    ?.y
                                    ?.value
                                    ?.observe(resolver, callback),
                            )
                        }
                    }
                }
            }
        }

        borderDrawer?.let { drawer ->
            val clipping = needClipping
            // needClipping may have been set through setNeedClipping while no drawer existed; this
            // copies it onto a freshly created drawer, refreshing and redrawing only when the
            // value differs.
            if (drawer.needClipping != clipping) {
                drawer.needClipping = clipping
                drawer.refresh()
                drawer.view.invalidate()
            }
        }
        // Turning the border off restores view defaults: no elevation, no outline clipping, and an
        // outline taken from the background.
        if (border == null) {
            view.elevation = 0F
            view.clipToOutline = false
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            borderDrawer?.release()
            borderDrawer = null
        }

        view.invalidate()
    }

    override fun setDrawing(drawing: Boolean) {
        this.drawing = drawing
    }

    override fun setNeedClipping(needClipping: Boolean) {
        val drawer = borderDrawer
        // Without a drawer only the field is stored; setBorder copies it once a drawer exists.
        if (drawer != null && drawer.needClipping != needClipping) {
            drawer.needClipping = needClipping
            drawer.refresh()
            drawer.view.invalidate()
        }
        this.needClipping = needClipping
    }
}
