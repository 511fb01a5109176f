/*
 * Bundles many single-argument callbacks into one Function1 that branches on a kind tag. Each
 * constructor fixes kind and up to three captured values in first, second and third, and invoke
 * casts those fields to the types its branch expects, so one instance always runs the same branch.
 * The branches bind div properties to views, toggle pager infinite scrolling, filter cursor rows,
 * walk drag-and-drop and focus trees, track fragment lifecycles, cancel paired jobs, launch a
 * progress animation, remove pre-draw listeners and paint masking rectangles. A captured value of
 * the wrong type for its kind fails with ClassCastException only when invoke runs.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Every constructor calls super(1), and invoke takes exactly one argument.
 */
class SwitchFunction1 : AbstractLambda, Function1<Any?, Any?> {
    /**
     * Chooses the invoke branch. Values 0 to 25 have their own branches, and any other value runs
     * the final masking branch.
     */
    @JvmField
    val kind: Int

    /**
     * Captured values whose meaning depends on kind. Some constructors store parameters out of
     * declaration order, so check the constructor for a kind before reading these fields.
     */
    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    @JvmField
    val second: Any?

    constructor(
        parentDiv: SeparatorOptions?,
        pagerView: ClickEvent?,
        onInterceptTouchEventListener: DivPagerAdapter?,
        onTouchEventListener: ClickEvent?
    ) : super(1) {
        // Kind 4 reads first as the separator options, second as the layout that receives the
        // divider and third as the resolver.
        kind = 4
        first = parentDiv
        second = onInterceptTouchEventListener
        third = onTouchEventListener
    }

    /**
     * Only some branches read arg: the draw scope, a Boolean, a cursor provider, a tree node, a
     * layout placer, a focus node, a lifecycle event, a number or a hierarchy node. The others
     * depend on captured values alone.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 draws the hosted view into the draw scope's native canvas unless the view is
            // GONE. isDrawing is true only while this branch runs its draw.
            0 -> {
                val drawCanvas = (arg as DrawScopeReceiver).drawContext().canvas()
                val holder: ViewHolderBase = first as HostedViewHolder
                if (holder.view.visibility != View.GONE) {
                    holder.isDrawing = true
                    val owner = (third as ComposeNode).owner
                    // With no owner the drawing step is skipped, but isDrawing is still set and
                    // then cleared.
                    if (owner != null) {
                        val canvas = CanvasUtils.nativeCanvas(drawCanvas)
                        // Resolves the owner's views handler before drawing
                        owner.androidViewsHandler
                        (second as HostedViewHolder).draw(canvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
            // Kind 1 applies the border style with the resolver and then invalidates the view so
            // it redraws with the new border.
            1 -> {
                val style = second as BorderStyle
                val resolver = third as ClickEvent
                val drawer = first as BorderDrawer
                drawer.applyBorder(style, resolver)
                drawer.view.invalidate()
                return Unit
            }
            // Kinds 2 and 3 run the same logic on different view types. Both evaluate the
            // horizontal and vertical alignment expressions and merge them into one gravity value.
            2 -> {
                val div = first as AlignedDiv
                val horizontalExpression = div.horizontalAlignment
                val resolver = second as ClickEvent
                val horizontal = horizontalExpression.evaluate(resolver)
                val vertical = div.verticalAlignment.evaluate(resolver) as VerticalAlignment
                val alignment = horizontal as HorizontalAlignment
                (third as DivPagerAdapter).setGravity(ViewUtils.toGravity(alignment, vertical))
                return Unit
            }
            3 -> {
                val div = first as AlignedDiv
                val horizontalExpression = div.horizontalAlignment
                val resolver = second as ClickEvent
                val horizontal = horizontalExpression.evaluate(resolver)
                val vertical = div.verticalAlignment.evaluate(resolver) as VerticalAlignment
                val alignment = horizontal as HorizontalAlignment
                (third as GravityLayout).setGravity(ViewUtils.toGravity(alignment, vertical))
                return Unit
            }
            // Kind 4 leaves drawable null when the options or their style are null, so
            // setDividerDrawable then receives null. Otherwise it builds the drawable with the
            // layout's display metrics.
            4 -> {
                var drawable: Drawable? = null
                val options = first as SeparatorOptions?
                val style = if (options != null) options.style else null
                val layout = second as DivPagerAdapter
                if (style != null) {
                    val displayMetrics = layout.resources.displayMetrics
                    drawable = ViewUtils.toDrawable(style, displayMetrics, third as ClickEvent)
                }
                layout.setDividerDrawable(drawable)
                return Unit
            }
            // Kind 5 builds the items only when the gallery already has an adapter of this type.
            // With a null adapter it does nothing.
            5 -> {
                if ((first as GalleryView).adapter as GalleryAdapter? != null) {
                    val context = third as BindingContext
                    // The built items are not used further
                    DivItems.buildItems(second as DivCollection, context.expressionResolver)
                }
                return Unit
            }
            // Kind 6 binds the input view with the binding context and the div's config.
            6 -> {
                val div = third as InputDiv
                val context = second as BindingContext
                InputBinder.bind(first as InputView, context, div.config)
                return Unit
            }
            // Kind 7 applies the div's style to the view with the resolver.
            7 -> {
                val div = third as StyleDiv
                StyleApplier.apply(first as StyledView, second as ClickEvent, div)
                return Unit
            }
            // Kind 8 switches infinite scrolling on the pager. The Boolean arg is the new setting.
            8 -> {
                val booleanValue = arg as Boolean
                val layout: ViewPagerLayout = first as PagerLayout
                val adapter = layout.viewPager.adapter
                val pagerAdapter: PageItemsAdapter? = if (adapter is PageItemsAdapter) adapter else null
                // The items are rebound only when the setting actually changes, and then every
                // item from 0 to the item count is notified. A repeated value skips the notify.
                if (pagerAdapter != null && pagerAdapter.infiniteScroll != booleanValue) {
                    pagerAdapter.infiniteScroll = booleanValue
                    pagerAdapter.notifyItemRangeChanged(0, pagerAdapter.items.count())
                }
                val recyclerView = third as RecyclerView
                val listenerRef = second as MultiScrollListener
                // The scroll listener is created once and cached in listenerRef.value. Later
                // enable calls reuse the same instance, and disabling removes it but keeps it
                // cached.
                if (booleanValue) {
                    var listener = listenerRef.value as ScrollListener?
                    if (listener == null) {
                        listener = PageScrollListener(layout, 0)
                        listenerRef.value = listener
                    }
                    recyclerView.addOnScrollListener(listener)
                } else {
                    val listener = listenerRef.value as ScrollListener?
                    if (listener != null) {
                        recyclerView.removeOnScrollListener(listener)
                    }
                }
                return Unit
            }
            // Kind 9 mirrors kind 5 but checks the view pager's adapter instead of a gallery
            // adapter.
            9 -> {
                if ((first as PagerLayout).viewPager.adapter as PageItemsAdapter? != null) {
                    val context = third as BindingContext
                    // The built items are not used further
                    DivItems.buildItems(second as DivCollection, context.expressionResolver)
                }
                return Unit
            }
            // Kind 10 applies the text div's font size, unit and letter spacing to the text view.
            10 -> {
                val div = first as TextDiv
                val fontSizeExpression = div.fontSize
                val resolver = second as ClickEvent
                val longValue = (fontSizeExpression.evaluate(resolver) as Number).toLong()
                // Clamps the value to the int range
                val high = longValue shr 31
                val fontSize: Int
                // shr 31 gives 0 for 0..Int.MAX_VALUE and -1 for Int.MIN_VALUE..-1. Any other
                // result means overflow. For example, 3_000_000_000 shr 31 is 1, so the size
                // becomes Int.MAX_VALUE, while 24 shr 31 is 0 and keeps 24.
                if (high != 0L && high != -1L) {
                    if (longValue > 0L) {
                        fontSize = Int.MAX_VALUE
                    } else {
                        fontSize = Int.MIN_VALUE
                    }
                } else {
                    fontSize = longValue.toInt()
                }
                val unit = div.fontSizeUnit.evaluate(resolver) as SizeUnit
                val view = third as DivTextView
                ViewUtils.applyFontSize(view, fontSize, unit)
                // Letter spacing receives the clamped size, so both calls work from the same font
                // size.
                ViewUtils.applyLetterSpacing(view, (div.letterSpacing.evaluate(resolver) as Number).toDouble(), fontSize)
                return Unit
            }
            // Kind 11 binds the span div's text into the span view with the resolver.
            11 -> {
                val resolver = third as ClickEvent
                TextBinder.bindText(first as SpanView, second as SpanDiv, resolver)
                return Unit
            }
            // Kind 12 collects the ids of the cursor rows that the predicate accepts into the
            // shared LinkedHashSet. Duplicate ids are kept once.
            12 -> {
                val provider = arg as CursorProvider
                val cursor = provider.cursor()
                // An empty cursor skips moveToFirst entirely. Otherwise every row is wrapped in a
                // StoredRecord in turn.
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    do {
                        val record = StoredRecord(first as RecordStore, cursor)
                        if ((second as RecordPredicate).invoke(record) as Boolean) {
                            (third as LinkedHashSet<Any?>).add(record.id)
                        }
                        // consumed is set on every record, whether or not the predicate matched
                        // it.
                        record.consumed = true
                    } while (cursor.moveToNext())
                }
                return Unit
            }
            // Kind 13 sizes the tab titles layout to text height plus the style paddings plus the
            // tabs' title paddings. A null title style falls back to the default style.
            13 -> {
                val tabs = first as TabsDiv
                var style = tabs.titleStyle
                if (style == null) {
                    style = TabsBinder.DEFAULT_TITLE_STYLE
                }
                val paddings = style.paddings
                val resolver = second as ClickEvent
                val lineHeight = style.lineHeight
                // Without a line height, the text height is font size times 1.3, truncated. For
                // example, font 12 gives 15.6 and then 15. With paddings 6 and 6 and title
                // paddings 4 and 4, the total is 35, which is then converted to pixels.
                val textHeight = if (lineHeight != null) (lineHeight.evaluate(resolver) as Number).toLong()
                else ((style.fontSize.evaluate(resolver) as Number).toFloat() * 1.3f).toLong()
                val withTop = (paddings.top.evaluate(resolver) as Number).toLong() + textHeight
                val withBottom = (paddings.bottom.evaluate(resolver) as Number).toLong() + withTop
                val titlePaddings = tabs.titlePaddings
                val withOuterTop = (titlePaddings.top.evaluate(resolver) as Number).toLong() + withBottom
                val totalHeight = (titlePaddings.bottom.evaluate(resolver) as Number).toLong() + withOuterTop
                val titles: View = third as TabTitlesLayout
                val displayMetrics = titles.resources.displayMetrics
                val layoutParams = titles.layoutParams
                layoutParams.height = ViewUtils.toPx(totalHeight, displayMetrics)
                return Unit
            }
            // Kind 14 applies the title style to the title layout, using the default style when
            // none was captured.
            14 -> {
                val titleLayout = (first as TabsLayout).titleLayout
                val style = third as TabTitleStyle?
                val titleStyle = if (style == null) TabsBinder.DEFAULT_TITLE_STYLE else style
                TabsBinder.applyTitleStyle(titleLayout, second as ClickEvent, titleStyle)
                return Unit
            }
            // Kind 15 repeats the kind 10 clamping for a tab title view and also applies line
            // height.
            15 -> {
                val style = first as TabTitleStyle
                val fontSizeExpression = style.fontSize
                val resolver = second as ClickEvent
                val longValue = (fontSizeExpression.evaluate(resolver) as Number).toLong()
                // Clamps the value to the int range
                val high = longValue shr 31
                val fontSize: Int
                if (high != 0L && high != -1L) {
                    if (longValue > 0L) {
                        fontSize = Int.MAX_VALUE
                    } else {
                        fontSize = Int.MIN_VALUE
                    }
                } else {
                    fontSize = longValue.toInt()
                }
                val unitExpression = style.fontSizeUnit
                val unit = unitExpression.evaluate(resolver) as SizeUnit
                val view = third as TabTitleView
                ViewUtils.applyFontSize(view, fontSize, unit)
                ViewUtils.applyLetterSpacing(view, (style.letterSpacing.evaluate(resolver) as Number).toDouble(), fontSize)
                val lineHeight = style.lineHeight
                // Line height is passed as null when the style has none. The unit is evaluated
                // again from the same expression instead of reusing unit.
                ViewUtils.applyLineHeight(
                    view,
                    if (lineHeight != null) lineHeight.evaluate(resolver) as Long? else null,
                    unitExpression.evaluate(resolver) as SizeUnit
                )
                return Unit
            }
            // Kind 16 visits nodes at the start of a drag. Detached nodes skip their whole
            // subtree. Attached nodes ask their factory for a target for the event.
            16 -> {
                val node = arg as DragDropNode
                val action: TraversalAction
                if (!node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // selfTarget must be null on entry. A value left over from an earlier session
                    // stops the traversal through Preconditions.fail.
                    if (node.selfTarget != null) {
                        Preconditions.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    val factory = node.targetFactory
                    val target: DragDropNode?
                    if (factory != null) {
                        target = factory.invoke(first as DragDropEvent) as DragDropNode?
                    } else {
                        target = null
                    }
                    node.selfTarget = target
                    val interested = target != null
                    if (interested) {
                        (NodeUtils.requireOwner(second as DragDropNode).dragAndDropManager as DragDropCoordinator).interestedTargets.add(node)
                    }
                    val found = third as FlagHolder
                    // The flag is ORed, so after the traversal it is true if any visited node
                    // produced a target. It never resets to false within one traversal.
                    found.value = found.value || interested
                    action = TraversalAction.ContinueTraversal
                }
                return action
            }
            // Kind 17 finds the first interested node whose bounds contain the event position. It
            // stores that node in first.value and cancels the traversal, so the first match wins.
            17 -> {
                val node = arg as TraversalNode
                val dragNode = node as DragDropNode
                val target = second as DragDropNode
                val action: TraversalAction
                if ((NodeUtils.requireOwner(target).dragAndDropManager as DragDropCoordinator).interestedTargets.contains(dragNode)
                    && DragDropUtils.containsPosition(dragNode, DragEvents.positionOf(third as DragDropEvent))
                ) {
                    (first as MultiScrollListener).value = node
                    action = TraversalAction.CancelTraversal
                } else {
                    action = TraversalAction.ContinueTraversal
                }
                return action
            }
            // Kind 18 places the draggable content at its anchor offset along its orientation.
            18 -> {
                val scope = arg as LayoutPlacer
                val lookahead = (first as MeasureScopeInfo).isLookahead()
                val node = second as DraggableAnchorsNode
                val offset: Float
                // In lookahead the offset is taken from the anchor of the target value. Otherwise
                // it is the current offset from requireOffset.
                if (lookahead) {
                    offset = node.state.anchors().offsetFor(node.state.targetValue.value)
                } else {
                    offset = node.state.requireOffset()
                }
                val axis = node.orientation
                // Only the axis matching the orientation gets the offset. For example, a
                // horizontal offset of 12.6 places the content at (13, 0).
                val x = if (axis == DragAxis.Horizontal) offset else 0.0f
                val y = if (axis != DragAxis.Vertical) 0.0f else offset
                val roundedX = MathUtils.roundToInt(x)
                val roundedY = MathUtils.roundToInt(y)
                LayoutPlacer.place(scope, third as PlaceableItem, roundedX, roundedY)
                return Unit
            }
            // Kind 19 filters nodes during a focus search. It rejects the captured parent, throws
            // if the search reaches the root and otherwise defers to the stored predicate.
            19 -> {
                val node = arg as NodeOwner?
                val result: Boolean
                // Equality uses ==, which calls equals and also matches when both sides are null.
                if (node == first as NodeOwner?) {
                    result = false
                } else {
                    if (node == (second as PredicateLambda).root) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    result = ((third as AbstractLambda) as Function1<Any?, Any?>).invoke(node) as Boolean
                }
                return result
            }
            // Kind 20 reacts to a fragment lifecycle event by attaching a tracking observer to the
            // fragment's view lifecycle.
            20 -> {
                val event = arg as Lifecycle.Event?
                val tracker = first as FragmentViewTracker
                val ignoredFragments = tracker.ignoredFragments
                var isIgnored = false
                val fragment = second as Fragment
                // Skips fragments whose tag is in the ignore list
                for (entry in ignoredFragments) {
                    if ((entry as Pair<*, *>).first == fragment.tag) {
                        isIgnored = true
                        break
                    }
                }
                // A null event or an ignored fragment skips the lookup. viewLifecycleOwner throws
                // IllegalStateException when the fragment has no view.
                if (event != null && !isIgnored) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is added only once the view lifecycle is at least CREATED.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val screen = third as TrackedScreen
                        lifecycle.addObserver(tracker.observerFactory.invoke(screen) as LifecycleObserver)
                    }
                }
                return Unit
            }
            // Kind 21 is paired with kind 22: each one cancels the other job when its gate fails.
            // Here only an exact Boolean false cancels; null or any other value leaves the job
            // running.
            21 -> {
                val job: CancellableJob = first as ContentTask
                if (job.isActive) {
                    val loaded = second as MultiScrollListener
                    if (loaded.value == false) {
                        job.cancel(null)
                        // The message appends the current value, so it ends in "false".
                        val message = "Cancelling targeting checking since content loading is " + loaded.value
                        Errors.log(third as ContentTask, message)
                    }
                }
                return Unit
            }
            // Kind 22 cancels the content-loading job when the targeting flag is false, but only
            // while that job is still active.
            22 -> {
                val job: CancellableJob = first as ContentTask
                if (job.isActive) {
                    val targeted = second as FlagHolder
                    if (!targeted.value) {
                        job.cancel(null)
                        val message = "Cancelling content loading since targeting is " + targeted.value
                        Errors.log(third as ContentTask, message)
                    }
                }
                return Unit
            }
            // Kind 23 launches an animation of the progress state toward the numeric arg. When the
            // launched job completes, a completion action built from the state and the stored
            // callback runs.
            23 -> {
                val floatValue = (arg as Number).toFloat()
                val state = second as ProgressState
                val task = AnimateToTask(state, floatValue, null)
                CoroutineLauncher.launch(first as TaskScope, null, null, task, 3)
                    .onCompletion(CompletionAction(state, third as Function0<Any?>, 1))
                return Unit
            }
            // Kind 24 evaluates the list expression with the resolver and passes the result to the
            // stored function.
            24 -> {
                val list = (second as ListExpression).evaluate(third as ClickEvent)
                ((first as AbstractLambda) as Function1<Any?, Any?>).invoke(list)
                return Unit
            }
            // Kind 25 removes the pre-draw listener.
            25 -> {
                val listener = third as DrawListener
                val observer = second as ViewTreeObserver
                // A ViewTreeObserver that is no longer alive throws when used, so the listener is
                // then removed from the view's current observer instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (first as ViewTarget).view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                return Unit
            }
            else -> {
                val viewHierarchyNode = arg as io.sentry.android.replay.viewhierarchy.d
                // The masking branch paints only when the node's d flag is set and a and b are
                // both positive. Every other node returns true without drawing.
                if (viewHierarchyNode.d && viewHierarchyNode.a > 0 && viewHierarchyNode.b > 0) {
                    val rect = viewHierarchyNode.e
                    // A null e is the only case in which this branch returns false.
                    if (rect == null) {
                        return false
                    }
                    val recorder = first as io.sentry.android.replay.r
                    val draw: Pair<List<Rect>, Int>
                    // For nodes of type b, the color comes from the bitmap. The rect is mapped
                    // through the matrix held in recorder.k and rounded, and then that bitmap
                    // region is drawn into the 1×1 area of the pixel canvas and read back.
                    if (viewHierarchyNode is io.sentry.android.replay.viewhierarchy.b) {
                        val rects = ListUtils.listOf(rect)
                        val scaledRect = Rect(rect)
                        val scaledRectF = RectF(scaledRect)
                        ((recorder.k as LazyHolder).value as Matrix).mapRect(scaledRectF)
                        scaledRectF.round(scaledRect)
                        val pixelCanvas = (recorder.j as LazyHolder).value as Canvas
                        val pixelRect = Rect(0, 0, 1, 1)
                        // Scales the image region down to one pixel to pick its color
                        pixelCanvas.drawBitmap(second as Bitmap, scaledRect, pixelRect, null)
                        val pixel = ((recorder.i as LazyHolder).value as Bitmap).getPixel(0, 0)
                        draw = Pair(rects, pixel)
                    } else {
                        // This constant is the color used unless a text node supplies one.
                        var color = -16777216
                        if (viewHierarchyNode is io.sentry.android.replay.viewhierarchy.c) {
                            val textNode = viewHierarchyNode
                            val layout = textNode.g
                            // The color held by the layout wins over the node's h value. When both
                            // are null, the default stays.
                            val textColor = (if (layout != null) layout.g() else null) ?: textNode.h
                            if (textColor != null) {
                                color = textColor
                            }
                            val rects: List<Rect>
                            if (layout == null) {
                                rects = ListUtils.listOf(rect)
                            } else {
                                val lineRects = ArrayList<Rect>()
                                val lineCount = layout.f()
                                // Each text line gets its own rectangle from that line's start and
                                // end positions. A null layout masks the whole rect instead.
                                for (line in 0 until lineCount) {
                                    val left = layout.b(line, layout.e(line)).toInt()
                                    val ellipsisCount = layout.i(line)
                                    var lineEnd = layout.h(line)
                                    // When the line is ellipsized, the end offset becomes lineEnd
                                    // minus ellipsisCount plus one. For example, a lineEnd of 20
                                    // with 5 ellipsized characters measures at offset 16.
                                    var right = layout.b(line, lineEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)).toInt()
                                    // If the right edge comes out 0 while the line has characters,
                                    // the measurement steps back one offset and adds 1.
                                    if (right == 0 && lineEnd > 0) {
                                        lineEnd--
                                        right = layout.b(line, lineEnd).toInt() + 1
                                    }
                                    val top = layout.a(line)
                                    val bottom = layout.d(line)
                                    val lineRect = Rect()
                                    // Line rects are shifted by the node rect and the node's i and
                                    // j offsets while keeping their width and height. For example,
                                    // with rect.left 100, i 8, left 4 and right 54, the result
                                    // spans 112 to 162.
                                    lineRect.left = rect.left + textNode.i + left
                                    lineRect.right = right - left + lineRect.left
                                    lineRect.top = rect.top + textNode.j + top
                                    lineRect.bottom = bottom - top + lineRect.top
                                    lineRects.add(lineRect)
                                }
                                rects = lineRects
                            }
                            draw = Pair(rects, color)
                        } else {
                            val rects = ListUtils.listOf(rect)
                            draw = Pair(rects, -16777216)
                        }
                    }
                    val firstObj = draw.first
                    val colorValue = (draw.second as Number).toInt()
                    ((recorder.h as LazyHolder).value as Paint).setColor(colorValue)
                    for (maskRect in firstObj) {
                        val rectF = RectF(maskRect)
                        val paint = (recorder.h as LazyHolder).value as Paint
                        (third as Canvas).drawRoundRect(rectF, 10.0f, 10.0f, paint)
                    }
                }
                // True is returned both after painting and when the node was skipped.
                return true
            }
        }
    }

    /**
     * Builds kind 8. The listener holder in second also serves as the cache for the lazily created
     * scroll listener.
     */
    constructor(
        pagerRecyclerView: PagerLayout?,
        view: MultiScrollListener?,
        div: CameraHolder?,
        context: RecyclerView?
    ) : super(1) {
        kind = 8
        first = pagerRecyclerView
        second = view
        third = context
    }

    /**
     * Builds kind 19. fn is stored as an AbstractLambda and must be one, or the cast fails here.
     */
    constructor(parent: NodeOwner?, checkFound: PredicateLambda?, fn: Function1<*, *>?) : super(1) {
        kind = 19
        first = parent
        second = checkFound
        third = fn as AbstractLambda?
    }

    /**
     * Builds kind 0. node goes into third and drawTarget into second, and invoke draws second
     * while toggling isDrawing on first.
     */
    constructor(holder: HostedViewHolder?, node: ComposeNode?, drawTarget: HostedViewHolder?) : super(1) {
        kind = 0
        first = holder
        third = node
        second = drawTarget
    }

    /**
     * source is not stored. view becomes first, and the caller chooses kind directly.
     */
    constructor(source: Any?, view: View?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        first = view
        this.second = second
        this.third = third
    }

    /**
     * General constructor that stores all three values in order under the given kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds kind 24. The function goes into first and must be an AbstractLambda, or the cast
     * fails here.
     */
    constructor(function: Function1<*, *>?, expression: ListExpression?, resolver: ClickEvent?) : super(1) {
        kind = 24
        first = function as AbstractLambda?
        second = expression
        third = resolver
    }
}
