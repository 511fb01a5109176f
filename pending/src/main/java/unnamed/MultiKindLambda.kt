/*
 * Implements a one-argument function whose behaviour is picked by kind: values 0 through 14 each
 * select their own branch, and any other value falls to the last one. target and argument carry
 * that branch's inputs as untyped values and are cast on every invoke, so a mismatch between kind
 * and the stored objects surfaces as a ClassCastException only when the function runs. Every
 * branch except kind 8 works by side effect and returns Unit; kind 8 returns the result of
 * registering a draw-behind block, and builds a kind-7 instance itself to do that drawing.
 */
package unnamed

import android.graphics.Rect
import android.view.MotionEvent

import java.io.File
import java.util.Date

class MultiKindLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Function1<Any?, Any?>, AbstractLambda(1) {

    /**
     * Fixes kind at 10: the registry becomes target and the function becomes argument, so invoke
     * calls the function only for values whose name has no non-null entry in the registry's
     * variables map.
     */
    constructor(registry: ExpressionBuilder, function: Function1<*, *>) : this(registry, 10, function)

    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val receiver = arg as EventEmitter
                // The SizeHolder's current SizeValue is read on every call, so the clip follows
                // the latest size; width and height are both unpacked from this packed value.
                val target = ((this.target as SizeHolder).get() as SizeValue).packed
                val argument = this.argument as InsetValues

                val width = SizeValue.width(target)

                // A width of zero or less means there is nothing to cut out, so content is drawn
                // unclipped below.
                if (width > 0.0f) {
                    // Despite its name, halfHeight holds the label padding in pixels; it is
                    // subtracted from the start and added twice to the width, so the gap reaches
                    // that far past the label on each side.
                    val halfHeight = receiver.toPixels(OutlinedFieldDefaults.labelPadding)
                    // Worked example: start padding 16 px, label padding 4 px and width 50 give
                    // left 12 and right 4*2 + 50 + 12 = 70.
                    val left = receiver.toPixels(argument.startPadding(receiver.getLayoutDirection())) - halfHeight
                    val right = halfHeight * 2.0f + (width + left)
                    val canvasScope = receiver.canvasScope

                    // In right-to-left layout the span is mirrored against the canvas width: with
                    // the numbers above and a 300 px canvas, left1 is 300 - 70 = 230 and right1 is
                    // 300 - 12 = 288.
                    val left1: Float = if (receiver.getLayoutDirection() == LayoutDirection.Rtl) {
                        SizeValue.width(canvasScope.size()) - right
                    } else {
                        // Clamping stops the span from starting before the canvas edge when the
                        // padding exceeds the start padding, e.g. 2 - 4 = -2 becomes 0; right is
                        // not clamped.
                        left.coerceAtLeast(0.0f)
                    }

                    val right1: Float = if (receiver.getLayoutDirection() == LayoutDirection.Rtl) {
                        SizeValue.width(canvasScope.size()) - left.coerceAtLeast(0.0f)
                    } else {
                        right
                    }

                    val height = SizeValue.height(target)
                    // The vertical range is centred on y = 0, so a height of 20 clips from -10 to
                    // 10.
                    val top = -height / 2.0f
                    val bottom = height / 2.0f

                    // Draws the content with the computed rectangle clipped, then restores the canvas
                    val drawContext = canvasScope.drawContext
                    // The size is captured before save so that the finally block can pass it to
                    // the restore even if drawContent throws.
                    val previousSize = drawContext.currentSize()
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as DrawTransform).drawContext as DrawingContext).canvas()
                            .clipRect(left1, top, right1, bottom, 0)
                        receiver.drawContent()
                    } finally {
                        CanvasStateHelper.restore(drawContext, previousSize)
                    }
                } else {
                    receiver.drawContent()
                }

                return Unit
            }

            1 -> {
                val event = arg as MotionEvent
                val argument = this.argument as TouchInteropFilter

                // Only ACTION_DOWN (masked action 0) records the handler's answer; later events
                // are still passed on, but their result is discarded, so this branch leaves the
                // state alone until the next down.
                if (event.actionMasked == 0) {
                    val dispatch =
                        argument.onTouchEvent.invoke(event) as Boolean

                    (this.target as DispatchStateHolder).state = if (dispatch) {
                        DispatchState.Dispatching
                    } else {
                        DispatchState.NotDispatching
                    }
                } else {
                    argument.onTouchEvent.invoke(event)
                }

                return Unit
            }

            2 -> {
                val maybe = ErrorReporting.INSTANCE
                val value = this.target as FontLoader
                val callback = ContainerAdapter.dispatcher
                val subscribeOnSuccess = this.argument as String

                // The work is not done inline: a kind-23 MultiKindTask holding the loader and the
                // string is handed to the dispatcher's execute.
                callback.execute(MultiKindTask(value, 23, subscribeOnSuccess))

                return Unit
            }

            3 -> {
                val scope = arg as RulerProviderScope
                val receiver = this.target as RulerInsetsSource

                // With no animations counted, the branch provides no rulers at all and leaves
                // scope.active untouched.
                if (receiver.windowState.animations.count() > 0) {
                    scope.active = true

                    val node = scope.node
                    val density = node.coordinates()

                    // Offset and size are recorded only while scope.offset still holds this fixed
                    // packed value; once it is set, later calls keep the first values.
                    if (PackedOffset.isEqual(scope.offset, 9223372034707292159L)) {
                        scope.offset = OffsetRounding.round(density.toRootPosition(0L))
                        scope.size = density.layoutSize()
                    }

                    node.hostNode().host().refresh()

                    val layoutSize = density.layoutSize()
                    val alignmentLinesOwner = this.argument as InsetsHolderState
                    // The high 32 bits become minX and the low 32 bits become maxX; a packed
                    // 0x0000043800000960 gives minX 1080 and maxX 2400.
                    val minX = (layoutSize shr 32).toInt()
                    val maxX = (layoutSize and 0xFFFFFFFFL).toInt()

                    // Every pair in the list must have an entry in rulerValues, or the !! throws a
                    // NullPointerException.
                    for (horizontalAlignmentLine in androidx.compose.ui.layout.b.b) {
                        val verticalAlignmentLine =
                            alignmentLinesOwner.rulerValues.get(horizontalAlignmentLine)!! as InsetsAnimationValues
                        val rulers = horizontalAlignmentLine as InsetsRulerPair

                        androidx.compose.ui.layout.b.a(scope, rulers.current, verticalAlignmentLine.currentInsets, minX, maxX)
                        // Current and maximum rulers are provided on every pass; the source and
                        // target pairs are provided only while isAnimating reads true.
                        if ((verticalAlignmentLine.isAnimating as ObservableState).value as Boolean) {
                            androidx.compose.ui.layout.b.a(scope, verticalAlignmentLine.sourceRuler, verticalAlignmentLine.sourceInsets, minX, maxX)
                            androidx.compose.ui.layout.b.a(scope, verticalAlignmentLine.targetRuler, verticalAlignmentLine.targetInsets, minX, maxX)
                        }
                        androidx.compose.ui.layout.b.a(scope, rulers.maximum, verticalAlignmentLine.maximumInsets, minX, maxX)
                    }

                    if (receiver.windowState.cutoutRects.isNotEmpty()) {
                        val containerChildren = receiver.windowState.cutoutRects
                        val content = containerChildren.content

                        // Rects and rulers are matched by position, so cutoutRulers needs at least
                        // as many entries as cutoutRects.
                        repeat(containerChildren.size) { index ->
                            val rect: ValueState = content[index] as MutableValueState
                            val lineMetrics = receiver.windowState.cutoutRulers.get(index) as RectRulers
                            val value = rect.value as Rect

                            // Each cutout's integer edges are passed as floats to the matching
                            // sides of its ruler set.
                            scope.provideRuler(lineMetrics.left(), value.left.toFloat())
                            scope.provideRuler(lineMetrics.top(), value.top.toFloat())
                            scope.provideRuler(lineMetrics.right(), value.right.toFloat())
                            scope.provideRuler(lineMetrics.bottom(), value.bottom.toFloat())
                        }
                    }
                }

                return Unit
            }

            4 -> {
                val value = arg as Throwable
                val target = this.target as ActionFunction

                // The action sees the throwable before the channel is closed and drained.
                target.invoke(value)

                // Closing happens before the drain below and passes the throwable along with
                // false.
                val argument = this.argument as ChannelOwner

                (argument.channel as EventChannel).close(value, false)

                // Hands every element still queued in the channel to the undelivered-element handler
                while (true) {
                    // The loop ends at the first receive for which valueOrNull yields null; each
                    // element taken is passed along with the same throwable.
                    val iterator = ChannelResults.valueOrNull((argument.channel as EventChannel).tryReceive()) ?: break

                    UndeliveredHandlers.onUndelivered.invoke(iterator, value)
                }

                return Unit
            }

            5 -> {
                val flags = arg as ClickListener2
                val target = this.target as AlignmentLayoutBox
                val single = (this.argument as LayerNode).layerBlock

                // Places the box at offset 0, 0 using the layer node's block as it stands at call
                // time.
                ClickListener2.placeWithLayer(flags, target, 0, 0, single, 4)

                return Unit
            }

            6 -> {
                val participants = arg as MutableList<Any?>
                val rawJsons = this.argument as List<*>

                // Appends exactly one statement per call, wrapping the whole raw-JSON list with
                // TransactionFailureCallbacks.ignoreFailures as its failure callback.
                participants.add(
                    InsertRawJsonsStatement(
                        rawJsons,
                        TransactionFailureCallbacks.ignoreFailures
                    )
                )

                return Unit
            }

            7 -> {
                val receiver = arg as DrawingCanvasScope
                // The color is read on each call, so a change in the ColorSource shows on the next
                // draw without rebuilding this function.
                val color = (this.argument as ColorSource).color()

                OutlineDrawing.drawOutline(receiver, this.target as CommonUtils, color)

                return Unit
            }

            8 -> {
                val event = arg as EventItem
                val style = event.params.size()
                val layoutDirection = event.params.getLayoutDirection()
                val target = this.target as TextStyleRef
                val argument = this.argument as ColorSource

                // The outline is created for the current size and layout direction, then wrapped
                // as a kind-7 instance that draws it with this branch's ColorSource;
                // LambdaDispatcher3 with kind 6 turns that into the draw-behind block.
                val outlineDrawer = MultiKindLambda(
                    target.createOutline(style, layoutDirection, event),
                    7,
                    argument
                )
                val drawBlock = LambdaDispatcher3(outlineDrawer, 6)

                return event.onDrawBehind(drawBlock)
            }

            9 -> {
                val event = arg as RuntimeModule
                val intent = event.currentValue()
                val target = this.target as Action3

                // lastValue is updated before the listener runs, so a listener that triggers this
                // function again with the same value gets no second notification; values that are
                // equal are never reported.
                if (target.lastValue != intent) {
                    target.lastValue = intent

                    (this.argument as ContentListener).onValueChanged(intent)
                }

                return Unit
            }

            10 -> {
                val value = arg as RuntimeModule
                val target = this.target as ExpressionBuilder

                // A key that is present but mapped to null counts as absent and also triggers the
                // function.
                if ((target.variables as LinkedHashMap<Any?, Any?>)[value.name()] == null) {
                    (this.argument as (Any?) -> Any?).invoke(value)
                }

                return Unit
            }

            11 -> {
                val metadata = arg as VisibilityMode
                val target = this.target as VisibleItemsTracker
                val argument = this.argument as IndexedValue<*>
                // An item missing from the map is treated as previously hidden.
                val wasVisible = target.visibilityByItem[argument.value] as Boolean? ?: false
                val isVisible = metadata != VisibilityMode.GONE

                val visibleItems = target.visibleItems

                if (!wasVisible && isVisible) {
                    // Insertion keeps visibleItems ordered by index: with visible indices [1, 4]
                    // and item 3 becoming visible, the first larger index sits at position 1, so
                    // the list becomes [1, 3, 4] and position 1 is reported.
                    val firstVisibleChildIndex = visibleItems.indexOfFirst {
                        (it as IndexedValue<*>).index > argument.index
                    }.let {
                        if (it == -1) null else it
                    } ?: visibleItems.size

                    visibleItems.add(firstVisibleChildIndex, argument)

                    target.notifyItemInserted(firstVisibleChildIndex)
                } else if (wasVisible && !isVisible) {
                    // The position is found by IndexedValue equality before removal, so the
                    // reported index is where the item was.
                    val index = visibleItems.indexOf(argument)

                    visibleItems.removeAt(index)

                    target.notifyItemRemoved(index)
                }

                // The map is written on every call, including when visibility did not change.
                target.visibilityByItem[argument.value] = isVisible

                return Unit
            }

            12 -> {
                val debugView = arg as ViewTreeOwners
                val target = this.target as WrappedComposition

                // A disposed composition ignores the owners completely and leaves lastContent as
                // it was.
                if (target.disposed) {
                    return Unit
                }

                val viewTreeOwner = debugView.lifecycleOwner
                val argument = this.argument as ComposableContent

                val lifecycle = viewTreeOwner.getLifecycle()
                target.lastContent = argument

                // The first call only stores the lifecycle and registers target as its observer;
                // content is pushed directly only on later calls, and only while the lifecycle is
                // at least CREATED.
                if (target.addedLifecycle == null) {
                    target.addedLifecycle = lifecycle
                    lifecycle.addObserver(target)
                } else if (lifecycle.currentState().isAtLeast(LifecycleState.CREATED)) {
                    val composer = target.original

                    // The content is wrapped with a fixed key and a kind-1 PromoDialogAction that
                    // holds both the composition and the new content.
                    composer.setContent(
                        ComposableContent(
                            1330788943,
                            PromoDialogAction(target, argument, 1),
                            true
                        )
                    )
                }

                return Unit
            }

            13 -> {
                val window = arg as io.sentry.android.replay.capture.l
                val target = this.target as io.sentry.android.replay.capture.g
                val nodeComposite = target.w
                val timeProvider = target.t
                // Items are taken from target.w until takeNext returns null, and each is passed
                // with target.t to j.a; the 100 ms sleep follows every processed item and blocks
                // the calling thread.
                var replayCache = CollectionOps.takeNext(nodeComposite) as io.sentry.android.replay.capture.j?

                // Sends the buffered segments first, pausing between them
                while (replayCache != null) {
                    io.sentry.android.replay.capture.j.a(replayCache, timeProvider)

                    replayCache = CollectionOps.takeNext(nodeComposite) as io.sentry.android.replay.capture.j?
                    Thread.sleep(100L)
                }

                // window itself is processed last and only when it is a j; the argument action
                // then receives window.a.u.
                if (window is io.sentry.android.replay.capture.j) {
                    io.sentry.android.replay.capture.j.a(window, timeProvider)

                    val replay = window.a.u

                    (this.argument as ActionFunction).invoke(replay)
                }

                return Unit
            }

            14 -> {
                val replayRecording = arg as io.sentry.rrweb.b
                val result = this.target as Date
                val block = this.argument as ArrayList<Any?>

                // Keeps only recordings whose b is at or after the date's epoch milliseconds,
                // appending them in the order they arrive.
                if (replayRecording.b >= result.time) {
                    block.add(replayRecording)
                }

                return Unit
            }

            else -> {
                // Any kind outside 0 to 14 lands here: target is cast only when window is a j,
                // while the file is always passed to config.a.i.
                val window = arg as io.sentry.android.replay.capture.l

                if (window is io.sentry.android.replay.capture.j) {
                    val timeProvider = (target as io.sentry.android.replay.capture.p).t

                    io.sentry.android.replay.capture.j.a(window, timeProvider)
                }

                val file = argument as File

                io.sentry.config.a.i(file)

                return Unit
            }
        }
    }
}
