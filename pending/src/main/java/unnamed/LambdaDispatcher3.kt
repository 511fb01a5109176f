/*
 * Gathers many unrelated one-argument callbacks into a single Function1 class. The constructor
 * stores a target object and an integer kind, and invoke branches on kind, casting both the target
 * and the argument to the types that branch expects. Nothing checks at construction that kind,
 * target and argument belong together; a mismatch shows up only when invoke performs its casts.
 * Most branches push the argument into a view, layout, handler or registry and return Unit. A few
 * return a value, such as a query cursor, a list, a boolean or a traversal decision, and the
 * kind-25 branch builds further instances of this class to recurse through a tree.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.CancellationSignal
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.dorsaza.tanuki.R

import java.io.IOException
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * target is the object each branch acts on, and kind selects which branch of invoke runs; any kind
 * outside 0 to 28 falls to the else branch.
 */
class LambdaDispatcher3(
    val target: Any?,
    val kind: Int
) : AbstractLambda(1),
    Function1<Any?, Any?> {

    /**
     * The binder argument is not kept; only the holder becomes the target.
     */
    constructor(source: ComponentHolder, binder: ViewBinder, kind: Int) : this(source, kind)

    /**
     * Fixes kind to 12, so the group receives the clipping toggle in that branch.
     */
    constructor(binder: ViewBinder, group: ViewGroup) : this(group, 12)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as TextState

                // Only placed text contributes lines; an unplaced state returns Unit without
                // touching the handler.
                if (state.isPlaced()) {
                    // Dirty lines are laid out first so that the line map read below holds current
                    // positions.
                    if (state.lines().dirty) {
                        state.layoutChildren()
                    }
                    val target = target as RecordHandler
                    for (entry in state.lines().lineMap.entries) {
                        RecordHandler.addLine(
                            target,
                            entry.key as RecordKey,
                            (entry.value as Number).toInt(),
                            state.innerNode()
                        )
                    }
                    // Walks from the inner node's parent upward, adding each ancestor's lines, and
                    // stops at the owner's inner node. The owner's node must be an ancestor,
                    // because each step dereferences parent with !!.
                    var it: NodeLink = state.innerNode().parent!!
                    while (it != (target.owner as TextState).innerNode()) {
                        for (key in target.linesOf(it).keys) {
                            RecordHandler.addLine(target, key, target.positionOf(it, key), it)
                        }
                        it = it.parent!!
                    }

                }

                return Unit
            }

            1 -> {
                return (target as ItemCallback).get((p1 as MeasureSpec).id)
            }

            2 -> {
                val spec = p1 as MeasureSpec
                return Errors.format(
                    spec,
                    target as Resources
                )
            }

            3 -> {
                p1 as SlotRequest
                val d = target as ViewFactory
                return IndexedFlow(d, 0)
            }

            4 -> {
                val density = p1 as Density2

                (target as NodeNameHolder).update(density)

                return Unit
            }

            5 -> {
                val view = p1 as View
                // The result is true for any view that is not a PathView. A PathView returns
                // false, and it is recorded under its path only when that path is non-null.
                val isEssemble = view !is PathView
                if (!isEssemble) {
                    val id = (view as PathView).getPath()
                    if (id != null) {
                        val view2 = view
                        (target as LinkedHashMap<DivStatePath, View>).put(id, view2)
                    }
                }
                return isEssemble
            }

            6 -> {
                val emitter = p1 as EventEmitter

                (target as Function1<EventEmitter, Any?>).invoke(emitter)
                // finish runs after the target function returns, so the emitter is closed only
                // once the callback has used it.
                emitter.finish()
                return Unit
            }

            7 -> {
                val bounds = p1 as ArgbBounds
                // Each component is clamped before packing: lightness and alpha to 0..1, the two
                // chroma values to -0.5..0.5. A lightness of 1.3, for example, packs as 1.0. The
                // packed color is then converted into the target's color space.
                val color =
                    Color2.pack(
                        Math.clamp(bounds.lightness, 0.0f, 1.0f),
                        Math.clamp(bounds.chromaA, -0.5f, 0.5f),
                        Math.clamp(bounds.chromaB, -0.5f, 0.5f),
                        Math.clamp(bounds.alpha, 0.0f, 1.0f),
                        ColorConstants.defaultSpace
                    )
                return ColorLong(ColorLong.convert(color, (target as ColorSpace2)))
            }

            8 -> {
                // Only a non-null throwable cancels the signal; a null completion leaves it
                // untouched.
                if (p1 as Throwable? != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }

            9 -> {
                val entry = p1 as Map.Entry<*, *>
                // plus returns a new list made of the target's elements followed by the collected
                // views; the target collection itself is not changed.
                return (target as Collection<*> as Iterable<Any?>).plus(
                    ViewUtils.collectViews(entry.value as View)
                )
            }

            10 -> {
                p1 as IOException
                (target as ErrorCollector).failed = true
                return Unit
            }

            11 -> {
                val bitmap = p1 as Bitmap
                val bitmapDrawable = target as BitmapDrawable3

                bitmapDrawable.bitmap = bitmap
                bitmapDrawable.drawCache = null
                bitmapDrawable.isDirty = true
                bitmapDrawable.invalidateSelf()
                return Unit
            }

            12 -> {
                val _bool = p1 as Boolean
                val _ViewGroup = target as ViewGroup
                val customViewHolder: CustomViewHolder = _ViewGroup as CustomViewHolder

                // bool need clipping
                customViewHolder.setNeedClipping(_bool)
                val _parent: ViewParent? = _ViewGroup.parent
                // Switching clipping off also turns off clipChildren on a ViewGroup parent, so the
                // parent no longer cuts the child's drawing to its bounds.
                if (!_bool && _parent is ViewGroup) {
                    _parent.clipChildren = false
                }
                return Unit
            }

            13 -> {
                (target as OrientableLayout).setOrientation(
                    (if (p1 as Orientation3 == Orientation3.HORIZONTAL) 0 else 1)
                )
                return Unit
            }

            14 -> {
                val value = (p1 as Orientation3)
                val wrapDirection =
                    (if (value == Orientation3.HORIZONTAL) 0 else 1)
                (target as WrapLayout).setWrapDirection(wrapDirection)
                return Unit
            }

            15 -> {
                // columnCount
                val longValue = (p1 as Number).toLong()

                val i: Int
                // Saturates the long into Int range. A value fits when bits 31 and up are all 0 or
                // all 1, that is when shr 31 yields 0 or -1. For 3_000_000_000, shr 31 gives 1, so
                // the column count becomes Int.MAX_VALUE; -5 gives -1 and passes through
                // unchanged.
                if ((longValue shr 31 != 0L) && (longValue shr 31 != -1L)) {
                    i = if (longValue > 0) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    i = longValue.toInt()
                }

                (target as DivViewWrapper).setColumnCount(i)
                return Unit
            }

            16 -> {
                val z = p1 as Boolean
                val focusableView = target as FocusableView
                // Focus is cleared before the view is disabled, and only when disabling a focused
                // view.
                if (!z && focusableView.isFocused) {
                    Bits.clearFocus(focusableView)
                }
                focusableView.`setEnabled$div_release`(z)
                return Unit
            }

            17 -> {
                var listener: LocationPriority? = null
                // true installs the shared listener instance; false passes null, which removes any
                // interceptor.
                if (p1 as Boolean) {
                    listener = LocationPriority.instance
                }
                (target as TouchInterceptor).setOnInterceptTouchEventListener(listener)
                return Unit
            }

            18 -> {
                val it = p1 as DatabaseConnection
                // one bound argument per id
                val ids = (target as LinkedHashSet<*>).map { id -> id.toString() }
                val query = "\n" +
                        "    SELECT raw_json_id, raw_json_data\n" +
                        "    FROM raw_json\n" +
                        "    WHERE raw_json_id IN\n " +
                        ids.joinToString(", ", "(", ")") { "?" }
                return it.db.rawQuery(query, ids.toTypedArray())
            }

            19 -> {
                val charSequence = p1 as CharSequence
                (target as EllipsisView).setEllipsis(charSequence)
                return Unit
            }

            20 -> {
                val charSequence = p1 as CharSequence

                (target as TextView).setText(charSequence, TextView.BufferType.NORMAL)
                return Unit
            }

            21 -> {
                val variable = p1 as Variable
                (target as Variable).assign(variable)
                return Unit
            }

            22 -> {
                val key = p1 as String
                val queue = (target as VariableBinder).observer as ConcurrentLinkedQueue<Function1<String, Any?>>
                // Every function in the queue receives the same key, in queue order.
                for (function in queue) {
                    function.invoke(key)
                }
                return Unit
            }

            23 -> {
                val scaleValue = p1 as ScaleValue
                (target as VideoPlayerLayout).setScale(scaleValue)
                return Unit
            }

            24 -> {
                val token = p1 as Map<*, *>
                ((target as HandlerHolder).handler as Handler).removeCallbacksAndMessages(token)
                return Unit
            }

            25 -> {
                val treeNode = p1 as TreeNode
                // A detached node skips its whole subtree while the traversal continues elsewhere.
                if (!treeNode.node.isAttached) {
                    return TraversalResult.SkipSubtreeAndContinueTraversal
                } else {
                    val child = treeNode.childNode
                    if (child != null) {
                        // A fresh kind-25 dispatcher visits the child, and the child's children
                        // are visited only if that visit returns ContinueTraversal. This recursion
                        // handles the nested subtree.
                        val visitor = LambdaDispatcher3(target as DelegateHolder, 25)
                        if (visitor.invoke(child) == TraversalResult.ContinueTraversal) {
                            TreeTraversal.visitChildren(child, visitor)
                        }
                    }
                    // The child link and data are cleared after the visit, whether or not the
                    // child was descended into.
                    treeNode.childNode = null
                    treeNode.data = null

                    return TraversalResult.ContinueTraversal
                }
            }

            26 -> {
                val errorModel = p1 as CounterModel?
                val errorOverlay = target as ErrorOverlay

                val currentModel: CounterModel? = errorOverlay.errorModel
                val rootView = errorOverlay.rootView

                // Header and footer are removed when either model is null or the detail mode
                // changed, so the branch below rebuilds the view that matches the new mode.
                if (currentModel == null || errorModel == null || currentModel.showDetails != errorModel.showDetails) {
                    errorOverlay.headerView?.let {
                        rootView.removeView(it)
                    }
                    errorOverlay.headerView = null
                    errorOverlay.footerView?.let {
                        rootView.removeView(it)
                    }
                    errorOverlay.footerView = null
                }
                if (errorModel != null) {
                    val showDetails = errorModel.showDetails
                    val warningsCount = errorModel.warningCount
                    val errorsCount = errorModel.errorCount
                    if (showDetails) {
                        // The footer bar is created once, filling the root view, and is reused
                        // while the detail mode stays the same.
                        if (errorOverlay.footerView == null) {
                            val context = rootView.context
                            val closeHandler = CounterCallback(errorOverlay, 0)
                            val copyHandler = CounterCallback(errorOverlay, 1)
                            val closableCopyBar =
                                ClosableCopyBar(
                                    context,
                                    closeHandler,
                                    copyHandler
                                )
                            rootView.addView(closableCopyBar, ViewGroup.LayoutParams(-1, -1))
                            errorOverlay.footerView = closableCopyBar
                        }
                        errorOverlay.footerView?.let { closableCopyBar3 ->
                            var message: String = errorModel.warningDetails
                            val errorsText = errorModel.errorDetails
                            // With both counts positive, the message is the errors, then a blank
                            // line, then the warnings. With no warnings it is the errors alone,
                            // and otherwise it is the warning details alone.
                            if (errorsCount > 0 && warningsCount > 0) {
                                message = StringUtils.concat(errorsText, "\n\n", message)
                            } else if (warningsCount <= 0) {
                                message = errorsText
                            }
                            closableCopyBar3.messageView.text = message
                        }
                    } else {
                        // Empty counter text removes the header instead of showing an empty badge.
                        if (errorModel.counterText().length > 0) {
                            if (errorOverlay.headerView == null) {
                                val context = rootView.context
                                val errorCounter = AppCompatTextView(context, null)
                                errorCounter.setBackgroundResource(R.drawable.error_counter_background)
                                val textView: TextView = errorCounter
                                textView.textSize = 12.0f
                                textView.setTextColor(-16777216)
                                textView.gravity = 17
                                textView.elevation =
                                    textView.resources.getDimension(R.dimen.div_shadow_elevation)
                                textView.setOnClickListener(
                                    ClickHandler(
                                        errorOverlay,
                                        10
                                    )
                                )
                                val displayMetrics: DisplayMetrics = rootView.context.resources.displayMetrics
                                // The badge is a 24dp square with 8dp margins on every side,
                                // wrapped in a container that fills the root view.
                                val dp: Int = Dimensions.dpToPx(24, displayMetrics)
                                val params = ViewGroup.MarginLayoutParams(dp, dp)
                                val dp2: Int = Dimensions.dpToPx(8, displayMetrics)
                                params.topMargin = dp2
                                params.leftMargin = dp2
                                params.rightMargin = dp2
                                params.bottomMargin = dp2
                                val container = ContainerView(rootView.context)
                                container.addView(errorCounter, params)
                                rootView.addView(container, -1, -1)
                                errorOverlay.headerView = container
                            }
                        } else {
                            errorOverlay.headerView?.let { divErrorFrameLayout3 ->
                                rootView.removeView(divErrorFrameLayout3)
                            }
                            errorOverlay.headerView = null
                        }
                        (errorOverlay.headerView?.getChildAt(0) as? AppCompatTextView)?.let { errorCounter ->
                            errorCounter.setText(errorModel.counterText())
                            // The background picks the mixed style when both counts are positive,
                            // the warning style for warnings only, and the error style otherwise.
                            var i = R.drawable.error_counter_background
                            if (warningsCount > 0 && errorsCount > 0) {
                                i = R.drawable.warning_error_counter_background
                            } else if (warningsCount > 0) {
                                i = R.drawable.warning_counter_background
                            }
                            errorCounter.setBackgroundResource(i)
                        }
                    }
                }
                // The model is stored last so that the next call compares its showDetails against
                // this one.
                errorOverlay.errorModel = errorModel
                return Unit
            }

            27 -> {
                val it = p1 as BindingResult

                val holder = target as BindingHolder
                val variableRegistry = holder.registry as VariableBinder
                // The previous subscription is closed before the new observable is created, so the
                // listener is never attached to two observables at once.
                val bindingSubscription = variableRegistry.subscription as BindingSubscription?
                bindingSubscription?.close()

                val persistent = it.persistent
                val observable = (variableRegistry.factory as ObservableFactory).create(
                    it.name,
                    persistent
                )

                val listener = variableRegistry.observer as ComposeLambdaHolder2
                observable.observers.add(listener)
                // After registering, the listener is called once right away with the current and
                // previous values, then the subscription is saved so that the next result can
                // close it.
                observable.update()
                listener.invoke(observable.current, observable.previous)
                variableRegistry.subscription = BindingSubscription(observable, 0, listener)
                return Unit
            }

            28 -> {
                val variable = p1 as Variable
                val propertyRegistry = target as ListenerRegistry2
                val set = propertyRegistry.dependencies[variable.name()] as Set<*>?
                val stringList = set?.toList()
                stringList?.let { strings ->
                    for (key in strings) {
                        val name = key as String
                        // Each dependent name loses its cached value before its pending listeners
                        // run, so listeners that read it see a recomputed value.
                        propertyRegistry.cache.remove(name)
                        val pendingListeners = propertyRegistry.listeners[name] as PendingListeners?
                        if (pendingListeners != null) {
                            val it = ListenerIterator(pendingListeners)
                            while (it.hasNext()) {
                                (it.next() as Function0<*>).invoke()
                            }
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Any kind not matched above lands here, resuming the target with the string
                // argument.
                val str = p1 as String
                (target as CancellableResume).resumeWith(str)
                return Unit
            }
        }
    }
}
