/*
 * Applies one of several binding updates, selected by kind, using up to four captured values that
 * each branch casts to the types it needs. Kinds 0 to 18 each have their own branch, and any other
 * kind takes the final state-restore branch. Most branches read expressions through a resolver and
 * then set a view property, such as divider margins, gravity, font, padding, pager decorations or
 * a typeface. Kind 1 returns a changed JSON array, and every other branch returns Unit. A caller
 * must use a kind whose branch casts match the values it passes, or the casts throw.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View

import org.json.JSONArray

/**
 * Each secondary constructor places its arguments into first to fourth in the order the matching
 * branch reads them. The kind decides which argument sits in which slot.
 */
class BindingAction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : LambdaBase(1), Function1<Any?, Any?> {

    /**
     * Always builds kind 12. The builder argument is not stored, and the SparseArray becomes
     * fourth for the page transformer.
     */
    constructor(div: DataValue, resolver: ClickEvent, pagerView: TouchInterceptor, builder: ExpressionBuilder, array: SparseArray<*>) : this(12, div, resolver, pagerView, array)

    /**
     * Stores owner as first, target as second, data as third and valueResolver as fourth. The
     * resolver argument is not stored.
     */
    constructor(owner: JsonConvertible, resolver: ClickEvent, target: Any?, data: Any?, valueResolver: ClickEvent, kind: Int) : this(kind, owner, target, data, valueResolver)

    /**
     * Stores view as first and value as fourth. The owner argument is not stored.
     */
    constructor(owner: Any?, view: View, target: Any?, data: Any?, value: ResolvableValue, kind: Int) : this(kind, view, target, data, value)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, first, second, third, fourth)

    /**
     * The argument o is used only by kinds 0, 1, 9, 13 and the fallback branch. The other kinds
     * ignore it.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val node = o as GeometryNode
                // Writes the node's left and top into first and second. Third and fourth keep
                // their old values when the twice-copied node has no parent.
                val bounds = FunctionCallHelper.boundsOf(node)
                (first as MutableFloatStateHolder).setValue(bounds.left)
                (second as MutableFloatStateHolder).setValue(bounds.top)
                val copy = node.copy()
                val parentNode = copy?.copy()?.parent()
                if (parentNode != null) {
                    val parentBounds = FunctionCallHelper.boundsOf(parentNode)
                    (third as MutableFloatStateHolder).setValue(parentBounds.right)
                    (fourth as MutableFloatStateHolder).setValue(parentBounds.top)
                }
                return Unit
            }
            1 -> {
                // Example with length 3: index null or 3 takes the ArrayMutation path, and index 2
                // takes the indexed ActionLambda path. Index 5 or -1 reports the error and returns
                // the array unchanged.
                var array = o as JSONArray
                val length = array.length()
                val index = first as Int?
                if (index == null || index == length) {
                    array = MapUtils.mutate(array, ArrayMutation(fourth, 0))
                }
                else if (MathUtils2.until(0, length).contains(index)) {
                    array = MapUtils.mutate(array, ActionLambda(index, 12, fourth))
                }
                else {
                    // third is cast to String only to build the message. second receives the error
                    // as a DivContainer.
                    val message = "Index out of bound (" + index + ") for mutation " + third as String + " (" + length + ")"
                    val error = IndexOutOfBoundsException(message)
                    Bits.reportError(second as DivContainer, error)
                }
                return array
            }
            2 -> {
                var layout: OrientableLayout = third as OrientableLayout
                var resources = layout.getResources()
                // The four margins come from dividerMargins and are copied onto the layout.
                // requestLayout makes the new margins take effect.
                val rect = KeySerialization.dividerMargins(second as KeySerialization, first as EdgeInsets2, resources, fourth as ClickEvent)
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                layout.dividerMarginLeft = left
                layout.dividerMarginRight = right
                layout.dividerMarginTop = top
                layout.dividerMarginBottom = bottom
                layout.requestLayout()
                return Unit
            }
            3 -> {
                val resolver = fourth as ClickEvent
                val separator = first as SeparatorOptions
                // The result of showDividers is set on second as the layout's divider mode.
                val showDividers = KeySerialization.showDividers(third as KeySerialization, separator, resolver)
                (second as OrientableLayout).setShowDividers(showDividers)
                return Unit
            }
            4 -> {
                val model = third as DivModel
                val context = fourth as BindingContext
                (first as DivModelBinder).bind(second as DivModelView, model, context)
                return Unit
            }
            5 -> {
                val horizontal = third as ResolvableValue
                val resolver = second as ClickEvent
                // Here the resolver is second and the horizontal value is third. Kind 7 swaps
                // these two slots, so both must be read separately.
                val gravity = DimensionUtils.toGravity(horizontal.evaluate(resolver) as HorizontalAlignment, (fourth as ResolvableValue).evaluate(resolver) as VerticalAlignment)
                (first as ImageTarget).setGravity(gravity)
                return Unit
            }
            6 -> {
                val view = second as View
                // first is only type-checked by the cast. The work is done by the static applyTo
                // on fourth and the view.
                first as CursorColumns
                CursorColumns.applyTo(fourth as ChildNode, third as ClickEvent, view)
                return Unit
            }
            7 -> {
                val horizontal = second as ResolvableValue
                val resolver = third as ClickEvent
                val gravity = DimensionUtils.toGravity(horizontal.evaluate(resolver) as HorizontalAlignment, (fourth as ResolvableValue).evaluate(resolver) as VerticalAlignment)
                (first as DivViewWrapper).setGravity(gravity)
                return Unit
            }
            8 -> {
                // The evaluated size may be null and is passed on as it is, together with the
                // unit, to applyFontSize.
                val fontSize = (second as ResolvableValue).evaluate(third as ClickEvent) as Long?
                val unit = fourth as Length
                DimensionUtils.applyFontSize(first as FocusableView, fontSize, unit)
                return Unit
            }
            9 -> {
                // A null Editable is treated as an empty string.
                val editable = o as Editable?
                var value = editable?.toString() ?: ""
                val ref = first as Action3
                val state = ref.value as TextEditState?
                if (state != null && state.currentText() != value) {
                    val input = third as FocusableView
                    var current: String
                    val inputText = input.getText()
                    if (inputText != null) {
                        current = inputText.toString()
                    }
                    else {
                        current = ""
                    }
                    state.applyEdit(current, input.getSelectionStart())
                    input.setText(state.currentText())
                    input.setSelection(state.cursor)
                    val updated = state.currentText()
                    (fourth as ActionLambda).invoke(updated)
                }
                val stateAfter = ref.value as TextEditState?
                if (stateAfter != null) {
                    // Reads the state again after the edit and replaces commas with dots, so "1,5"
                    // becomes "1.5". With no state or no raw text, the plain text goes to second.
                    val normalized = stateAfter.rawText()?.replace(',', '.')
                    if (normalized != null) {
                        value = normalized
                    }
                }
                (second as ValueListener).invoke(value)
                return Unit
            }
            10 -> {
                val horizontal = second as ResolvableValue
                val resolver = third as ClickEvent
                val horizontalAlignment = horizontal.evaluate(resolver) as HorizontalAlignment
                val verticalAlignment = (fourth as ResolvableValue).evaluate(resolver) as VerticalAlignment
                FontApplier.applyAlignment(first as FocusableView, horizontalAlignment, verticalAlignment)
                return Unit
            }
            11 -> {
                val font = third as FontSpec
                val resolver = fourth as ClickEvent
                (first as FontApplier).applyFont(second as FocusableView, font, resolver)
                return Unit
            }
            12 -> {
                val div = first as DataValue
                val orientation = div.orientation
                val resolver = second as ClickEvent
                // horizontal is 1 for a horizontal pager and 0 otherwise. The xor flips it, so
                // pageOrientation is 0 for horizontal and 1 for vertical.
                val horizontal = if (orientation.evaluate(resolver) == PagerOrientation.HORIZONTAL) 1 else 0
                val pageOrientation = horizontal xor 1
                val pagerView = third as TouchInterceptor
                pagerView.setOrientation(pageOrientation)
                val displayMetrics = pagerView.resources.displayMetrics
                val viewPager = pagerView.viewPager
                val leftMetrics = pagerView.resources.displayMetrics
                val isRtl = ViewUtils.isLayoutRtl(pagerView)
                val paddings = div.paddings
                val paddingLeft: Float
                // The left padding uses the logical paddings only when horizontal: end under RTL
                // and start under LTR. Otherwise it uses the physical left, and it is 0 with no
                // paddings. Example: horizontal, RTL, start 8 and end 16 gives left from 16 and
                // right from 8.
                if (paddings == null) {
                    paddingLeft = 0.0f
                }
                else {
                    val end = paddings.end
                    if (horizontal != 0 && isRtl && end != null) {
                        paddingLeft = DimensionUtils.toPxFloat(end.evaluate(resolver) as Long?, leftMetrics)
                    }
                    else {
                        val start = paddings.start
                        if (horizontal != 0 && !isRtl && start != null) {
                            paddingLeft = DimensionUtils.toPxFloat(start.evaluate(resolver) as Long?, leftMetrics)
                        }
                        else {
                            paddingLeft = DimensionUtils.toPxFloat(paddings.left.evaluate(resolver) as Number, leftMetrics)
                        }
                    }
                }
                val rightMetrics = pagerView.resources.displayMetrics
                val isRtlRight = ViewUtils.isLayoutRtl(pagerView)
                val paddingRight: Float
                if (paddings == null) {
                    paddingRight = 0.0f
                }
                else {
                    // Mirrors the left-padding choice. Start is used under RTL, end under LTR, and
                    // the physical right is the fallback.
                    val start = paddings.start
                    if (horizontal != 0 && isRtlRight && start != null) {
                        paddingRight = DimensionUtils.toPxFloat(start.evaluate(resolver) as Long?, rightMetrics)
                    }
                    else {
                        val end = paddings.end
                        if (horizontal != 0 && !isRtlRight && end != null) {
                            paddingRight = DimensionUtils.toPxFloat(end.evaluate(resolver) as Long?, rightMetrics)
                        }
                        else {
                            paddingRight = DimensionUtils.toPxFloat(paddings.right.evaluate(resolver) as Number, rightMetrics)
                        }
                    }
                }
                val topValue = paddings?.top?.evaluate(resolver) as Long?
                val paddingTop = DimensionUtils.toPxFloat(topValue, displayMetrics)
                val bottomValue = paddings?.bottom?.evaluate(resolver) as Long?
                val paddingBottom = DimensionUtils.toPxFloat(bottomValue, displayMetrics)
                // The page size is the pager's width for horizontal paging and its height for
                // vertical paging.
                val pageSize = if (horizontal != 0) pagerView.viewPager.getWidth() else pagerView.viewPager.getHeight()
                val itemSpacing = DimensionUtils.sizeToPxFloat(div.itemSpacing, displayMetrics, resolver)
                val layoutMode = div.layoutMode
                val decoration = PageItemDecoration(layoutMode, displayMetrics, resolver, paddingLeft, paddingRight, paddingTop, paddingBottom, pageSize, itemSpacing, pageOrientation)
                val itemDecorationCount = viewPager.itemDecorationCount
                // Removes every existing decoration from the last index down. Counting down keeps
                // the remaining indexes valid while removing, so only the new decoration stays.
                for (index in itemDecorationCount - 1 downTo 0) {
                    viewPager.mRecyclerView.removeItemDecorationAt(index)
                }
                viewPager.mRecyclerView.addItemDecoration(decoration)
                val mode = div.layoutMode
                // The offscreen limit is raised to 1 only for a percent size below 100 or a fixed
                // size above 0. A layout mode of any other type throws
                // NoWhenBranchMatchedException.
                run offscreen@{
                    if (mode is ElementWrapper) {
                        if (!((mode.element.size.percent.evaluate(resolver) as Number).toDouble() < 100.0)) return@offscreen
                    }
                    else if (mode is ExpressionVariant) {
                        if ((mode.value.size.value.evaluate(resolver) as Number).toLong() <= 0L) return@offscreen
                    }
                    else throw NoWhenBranchMatchedException()
                    if (pagerView.viewPager.offscreenPageLimit != 1) pagerView.viewPager.offscreenPageLimit = 1
                }
                val array = fourth as SparseArray<*>
                pagerView.setPageTransformer(PagerPageTransformer(pagerView, div, resolver, array))
                return Unit
            }
            13 -> {
                val index = (o as Number).toInt()
                // o is the chosen index. It selects both the shown text from second and the option
                // whose value is sent to the view's valueUpdater, if one is set.
                val sequence = (second as ArrayList<*>).get(index) as CharSequence
                val view = first as TextValueView
                view.setText(sequence)
                val valueUpdater = view.valueUpdater
                if (valueUpdater != null) {
                    valueUpdater.invoke((third as SelectElement).options.get(index).value.evaluate((fourth as BindingContext).expressionResolver) as String)
                }
                return Unit
            }
            14 -> {
                val size = first as ResolvableValue
                val resolver = second as ClickEvent
                val longValue = (size.evaluate(resolver) as Number).toLong()
                val unit = (third as SelectElement).fontSizeUnit.evaluate(resolver) as Length
                val fontSize: Long = longValue
                val view = fourth as TextValueView
                var displayMetrics = view.resources.displayMetrics
                // The line height is the font size converted with its own unit. Then the same size
                // and unit set the font size.
                view.lineHeight = DimensionUtils.toPxWithUnit(fontSize, displayMetrics, unit)
                DimensionUtils.applyFontSize(view, longValue, unit)
                return Unit
            }
            15 -> {
                val select = third as SelectElement
                val resolver = fourth as ClickEvent
                (first as SelectBinder).bind(second as TextValueView, select, resolver)
                return Unit
            }
            16 -> {
                val insets = first as EdgeInsets2
                val start = insets.start
                val bottom = insets.bottom
                val top = insets.top
                val end = insets.end
                val view = second as PaddedView
                val metrics = fourth as DisplayMetrics
                val resolver = third as ClickEvent
                // With neither start nor end set, left and right act as start and end in
                // setPaddingRelative. Otherwise start and end are used, and a missing one passes
                // null to toPx.
                if (start == null && end == null) {
                    val leftValue = insets.left.evaluate(resolver) as Long?
                    val startPx = DimensionUtils.toPx(leftValue, metrics)
                    val topValue = top.evaluate(resolver) as Long?
                    val topPx = DimensionUtils.toPx(topValue, metrics)
                    val rightValue = insets.right.evaluate(resolver) as Long?
                    val endPx = DimensionUtils.toPx(rightValue, metrics)
                    val bottomValue = bottom.evaluate(resolver) as Long?
                    val bottomPx = DimensionUtils.toPx(bottomValue, metrics)
                    val tags = ViewCompatHelper.tags
                    view.setPaddingRelative(startPx, topPx, endPx, bottomPx)
                }
                else {
                    val startValue = start?.evaluate(resolver) as Long?
                    val startPx = DimensionUtils.toPx(startValue, metrics)
                    val topValue = top.evaluate(resolver) as Long?
                    val topPx = DimensionUtils.toPx(topValue, metrics)
                    val endValue = end?.evaluate(resolver) as Long?
                    val endPx = DimensionUtils.toPx(endValue, metrics)
                    val bottomValue = bottom.evaluate(resolver) as Long?
                    val bottomPx = DimensionUtils.toPx(bottomValue, metrics)
                    val tags = ViewCompatHelper.tags
                    view.setPaddingRelative(startPx, topPx, endPx, bottomPx)
                }
                return Unit
            }
            17 -> {
                val gradient = third as GradientValue
                var angle = gradient.angle
                val resolver = fourth as ClickEvent
                // The angle is evaluated as a whole number. The evaluated color list goes with it
                // to applyGradient.
                val longValue = (angle.evaluate(resolver) as Number).toLong()
                val list = gradient.colors.evaluate(resolver) as List<*>
                (first as SuspendMutex).applyGradient(second as TypefaceTarget, longValue, list)
                return Unit
            }
            18 -> {
                val style = third as TextStyleData
                val fontFamily = style.fontFamily
                val resolver = fourth as ClickEvent
                // Family and size may be null when the style lacks them. The weight is always
                // evaluated.
                val family = fontFamily?.evaluate(resolver) as String?
                val weight = style.fontWeight.evaluate(resolver) as FontWeight
                val fontSize = style.fontSize
                val size = fontSize?.evaluate(resolver) as Long?
                val typeface = ((first as SuspendMutex).typefaceProvider as TypefaceProvider).createTypeface(family, weight, size)
                (second as TypefaceTarget).setTypeface(typeface)
                return Unit
            }
            else -> {
                // Reached for kinds that no branch above handles. The flag is set to true before
                // restore runs, and the restore gets an empty list.
                var entry = o as ViewEntry
                (first as BooleanFlag).value = true
                val empty = EmptyList
                val restorer = third as ViewRestorer
                var bundle = fourth as Bundle?
                (second as StateRestorer).restore(restorer, bundle, entry, empty)
                return Unit
            }
        }
    }
}
