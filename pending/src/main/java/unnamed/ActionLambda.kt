/*
 * Packs many small callbacks into one Function1. The receiver and argument captured at
 * construction are cast, on each invoke, to the types that the chosen branch number expects, and
 * the input is cast the same way. The branches register component callbacks, tear down
 * subscriptions and frame callbacks, complete futures, rewrite JSON array variables, configure
 * text fields, sync tab pagers, fill semantics and build navigation options. The secondary
 * constructors fix the branch for three call sites, so their captured types line up with branches
 * 22, 13 and 21. A branch whose casts do not match what was captured fails with ClassCastException
 * when invoked, not when constructed.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.dorsaza.tanuki.R
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import org.json.JSONArray

/**
 * branch picks the case in invoke; any value outside 0 to 28 falls to the else case, which maps
 * navigation entries.
 */
class ActionLambda(
    @JvmField val receiver: Any?,
    @JvmField val branch: Int,
    @JvmField val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Binds branch 22 with host as receiver and data as argument; state only selects this
     * overload.
     */
    constructor(host: TabsHost, state: TabState, data: TabsData) : this(host, 22, data)
    /**
     * Binds branch 13, where transform rewrites the JSON array held by a variable.
     */
    constructor(view: DivContainer, transform: Function1<*, *>) : this(view, 13, transform)
    /**
     * Binds branch 21, capturing only holder and resolver; view and pathView only select this
     * overload.
     */
    constructor(holder: ActionHolder, view: DivContainer, resolver: ClickEvent, pathView: PathView) : this(holder, 21, resolver)

    override fun invoke(input: Any?): Any? {
        when (branch) {
            0 -> {
                val effectScope = input as SlotRequest
                val context = receiver as Context
                val g = argument as ComponentCallbacksA
                // Registers on the application context, not the given one; the returned handle
                // keeps the context, the tag 0 and the callback.
                context.applicationContext.registerComponentCallbacks(g)
                return ComponentCallbacksHandle(context, 0, g)
            }
            1 -> {
                val effectScope = input as SlotRequest
                val context = receiver as Context
                val g = argument as ComponentCallbacksB
                // Same as branch 0 for the second callback type, tagged 1 in the handle.
                context.applicationContext.registerComponentCallbacks(g)
                return ComponentCallbacksHandle(context, 1, g)
            }
            2 -> {
                val scope = input as CoroutineScope
                val g = argument as ObserverHolder
                val x = ObserverCallback(g, 1)
                val f = receiver as RendererContainer
                // The new SubscriptionHolder ties the container to an ObserverCallback built over
                // the captured holder.
                return SubscriptionHolder(f, x)
            }
            3 -> {
                val e = input as Throwable?
                val f = receiver as SubscriptionHolder
                // Under the holder's lock, disposed is set first, then the entries array is walked
                // up to size. Collected references and entries whose target is already null are
                // skipped; the rest are detached from their target and have it cleared, and the
                // list is emptied at the end.
                synchronized(f.lock) {
                    f.disposed = true
                    val d = f.entries
                    val a = d.content
                    val c = d.size
                    for (i in 0 until c) {
                        val entry = (a[i] as EntryReference).get() as ListenerEntry?
                        if (entry != null) {
                            val b = entry.target
                            if (b != null) {
                                entry.detach(b)
                                entry.target = null
                            }
                        }
                    }
                    f.entries.clear()
                    Unit
                }
                // Outside the lock, the current registration is cleared and its handle released,
                // whether or not the completion carried a throwable.
                val g = argument as ObserverHolder
                val b = g.registration
                b.current.set(null)
                b.handle.release()
                return Unit
            }
            4 -> {
                val effectScope = input as SlotRequest
                val f = receiver as PositionHolder
                val g = argument as PositionProvider
                f.setPositionProvider(g)
                // refresh runs only after the new provider is set, and every call returns a fresh
                // PopupState.
                f.refresh()
                return PopupState(0)
            }
            5 -> {
                val e = input as Throwable?
                val f = receiver as CoroutineHolder
                val g = argument as FrameCallback
                // Removes the frame callback from the holder's list under its lock, whatever
                // throwable ended the job.
                synchronized(f.lock) {
                    f.callbacks.remove(g)
                    Unit
                }
                return Unit
            }
            6 -> {
                val e = input as Throwable?
                val f = receiver as ChoreographerHolder
                val g = argument as FrameCallback
                // Unregisters straight from the Choreographer instead of a guarded list, ignoring
                // the throwable.
                f.choreographer.removeFrameCallback(g)
                return Unit
            }
            7 -> {
                val combined = input as Modifier2
                val g = argument as Modifier2
                val f = receiver as CacheStore2
                // Stores the incoming modifier followed by the captured one, so g comes last in
                // the chain.
                f.setModifier(combined.then(g))
                return Unit
            }
            8 -> {
                val placementScope = input as ClickListener2
                val a = (argument as LayoutHolder).block;
                val receiver = (receiver as AlignmentLayoutBox)
                ClickListener2.placeWithDefaults(placementScope, receiver, 0, 0, a, 4);
                return Unit
            }
            9 -> {
                val e = input as Throwable?
                val f = receiver as Callback3
                // A CancellationException marks cancelled and cancels the future with
                // interruption; result, future and cancel handler are cleared only when that
                // cancel succeeds. Any other throwable goes to fail, and a null throwable
                // completes with the value read from the captured source.
                if (e != null) {
                    if (e is CancellationException) {
                        f.cancelled = true
                        val future = f.future
                        if (future != null && future.future.cancel(true)) {
                            f.result = null
                            f.future = null
                            f.cancelHandler = null
                        }
                    } else {
                        f.fail(e)
                    }
                } else {
                    var result: Any? = (argument as ValueSource).get()
                    f.complete(result);
                }
                return Unit
            }
            10 -> {
                val e = input as Throwable?
                val f = receiver as CancellationSignal
                // Cancels the signal before completing the job reference with null, for any
                // completion cause.
                f.cancel()
                val g = argument as CoroutineJobRef
                g.complete(null)
                return Unit
            }
            11 -> {
                val div = input as SealedValueBase
                // Only ValueWrapper20 items contribute: their expression is evaluated against the
                // click event and appended. The branch returns true for every item, including
                // skipped ones.
                if (div is ValueWrapper20) {
                    val evaluate = div.value.expression.evaluate(argument as ClickEvent)
                    val receiver = receiver as ValueList
                    receiver.addLast(evaluate)
                }
                return true
            }
            12 -> {
                val list = input as MutableList<Any?>
                val receiver = receiver as Int
                // Inserts the captured argument at the index held in receiver, e.g. index 2 into
                // [a, b, c] gives [a, b, x, c]; an index above the size throws
                // IndexOutOfBoundsException.
                list.add(receiver, argument)
                return Unit
            }
            13 -> {
                val variable = input as RuntimeModule
                val g = variable as? JsonArrayPreference
                val f = receiver as DivContainer
                // A variable that is not a JsonArrayPreference, or one whose value is not a
                // JSONArray, is reported as an error on the container's view and left unchanged.
                // Otherwise the transform's result replaces the value. The variable is returned in
                // all three cases.
                if (g == null) {
                    Bits.reportError(f.getView(), IllegalArgumentException("Action requires array variable"))
                } else {
                    val o = variable.value
                    val jsonArray = o as? JSONArray
                    if (jsonArray == null) {
                        Bits.reportError(f.getView(), IllegalArgumentException("Invalid variable value"))
                    } else {
                        val jsonArray2 = (argument as Function1<Any?, Any?>).invoke(jsonArray) as JSONArray
                        g.setValue(jsonArray2)
                    }
                }
                return variable
            }
            14 -> {
                val s = input as String
                (receiver as Node).javaClass
                ViewCompatHelper.tagMap
                val view = argument as View
                // Stores the string as the view's state description through a TagSetter bound to
                // the tag_state_description id.
                TagSetter(R.id.tag_state_description, CharSequence::class.java, 64, 30, 2).set(view, s)
                return Unit
            }
            15 -> {
                val type = input as InputType;
                (receiver as InputHolder).javaClass
                // Maps each of the seven input kinds to a numeric input type. The when has no
                // else, so any new InputType case must get an entry here before this compiles.
                var inputType = when (type) {
                    InputType.SINGLE_LINE_TEXT -> { 1 }
                    InputType.MULTI_LINE_TEXT -> { 131073 }
                    InputType.EMAIL -> { 33 }
                    InputType.URI -> { 17 }
                    InputType.NUMBER -> { 12290 }
                    InputType.PHONE -> { 3 }
                    InputType.PASSWORD -> { 129 }
                };
                val view = argument as FocusableView
                view.setInputType(inputType)

                // Only the multi-line type turns horizontal scrolling off; every other type
                // scrolls horizontally.
                val isScrollDisabled = type === InputType.MULTI_LINE_TEXT
                val isScrollEnabled = !isScrollDisabled
                view.setHorizontallyScrolling(isScrollEnabled)
                return Unit
            }
            16 -> {
                val textState = input as TextState?
                val receiver = receiver as Action3
                // Remembers the latest state even when it is null. Only a non-null state is pushed
                // into the view, text before cursor, so the selection index refers to the new
                // text.
                receiver.value = textState
                if (textState != null) {
                    val s = textState.text()
                    val view = argument as FocusableView
                    view.setText(s)
                    view.setSelection(textState.cursor)
                }
                return Unit
            }
            17 -> {
                val s = input as String
                val a = (receiver as Action3).value as String?;
                // Forwards the new string only while the Action3 holds a non-null value, passing
                // that value as the first argument.
                if (a != null) {
                    val f = argument as DivContainer
                    f.updateValue(a, s)
                }
                return Unit
            }
            18 -> {
                val j = input as Number;
                j.toLong();
                val f = receiver as SubscriptionResolver
                val g = argument as ValueSupplier
                // Each call appends the supplier's whole collection to items, so two calls leave
                // two copies.
                f.items.addAll(g.provider.collection as Collection<Any?>)
                return Unit
            }
            19 -> {
                val g = input as ListenerArgs?;
                val f = receiver as ListenerCallback
                // Runs the listener first, then clears the bitmap load reference tag on the image
                // target.
                f.invoke(g)
                val g1 = (argument as LoadableImage) as ImageTarget
                g1.setTag(R.id.bitmap_load_references_tag, null)
                return Unit
            }
            20 -> {
                val k = input as TextValueJson
                val evaluate1 = k.value.evaluate(receiver as ClickEvent)
                // True only when the evaluated text equals the captured string; a null string
                // matches only a null result.
                return evaluate1 == argument as String?
            }
            21 -> {
                val action = input as Action2
                val f = receiver as ActionHolder
                val f1 = f.actionHandler
                val g = f1 as ProviderHolder
                val g1 = argument as ClickEvent
                // A missing url or a null evaluation result returns Unit without reading the
                // provider.
                if ((action.url?.evaluate(g1) as Uri?) != null) {
                    val value = (g.provider as ValueProvider).get()
                    if (value != null) {
                        throw ClassCastException()
                    }
                }
                return Unit
            }
            22 -> {
                val booleanValue = input as Boolean;
                val adapter = (receiver as TabsHost).getDivTabsAdapter()

                // Without an adapter nothing changes. Otherwise a fresh set replaces the pager's
                // disabled pages on each call, e.g. false with 3 tabs gives {0, 1, 2}.
                if (adapter != null) {
                    val totalTabs = (argument as TabsData).items.size

                    val newDisabledSet = if (booleanValue) {
                        // Если true, то дизейблим *НИЧЕГО*
                        LinkedHashSet<Int>()
                    } else {
                        // Если false, то дизейблим *ВСЕ* (от 0 до N-1)
                        (0 until totalTabs).toMutableSet()
                    }

                    adapter.pager.setDisabledScrollPages(newDisabledSet)
                }
                return Unit
            }
            23 -> {
                val j = (input as Number).toLong();
                val f = receiver as TabState
                // The full long index is stored before it is narrowed for the pager.
                f.selectedIndex = j
                val a = (argument as TabsHost).getDivTabsAdapter()
                if (a != null) {
                    val w = a.tabSwitcher
                    if (w != null) {
                        // Shifting right by 31 gives 0 or -1 only when j fits in an Int, so such
                        // values pass through unchanged. Others clamp: 3000000000 gives
                        // Int.MAX_VALUE and -3000000000 gives Int.MIN_VALUE.
                        val defaultState = j shr 31
                        val i1 = if (defaultState == 0L || defaultState == -1L) {
                            j.toInt()
                        } else {
                            if (j > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        }
                        val b: BasePager = w.target as PagerView
                        // Switches, with animation, only when the item differs, so repeating the
                        // current index does nothing.
                        if (b.getCurrentItem() != i1) {
                            b.setCurrentItem(i1, true)
                        }
                    }
                }
                return Unit
            }
            24 -> {
                val g = input as ListenerArgs?;
                // A null state leaves the image untouched. Otherwise the image is made visible and
                // given the error drawable or the loaded bitmap; any other state type only changes
                // visibility. The player layout's visibility is set in every case.
                if (g != null) {
                    val g1 = argument as ImageView
                    g1.visibility = 0;
                    if (g is LoadStateError) {
                        g1.setImageDrawable(g.drawable)
                    } else if (g is LoadStateLoaded) {
                        g1.setImageBitmap(g.bitmap)
                    }
                }
                val receiver = receiver as VideoPlayerLayout
                receiver.visibility = 0
                return Unit
            }
            25 -> {
                var view = input as View;
                // Searches for the view's next-focus-forward target, starting at the view and
                // climbing through its parents while passing along the child it came from. The
                // climb stops at the receiver group or at a parent that is not a View.
                val viewResolver = SelectorFunction(view.nextFocusForwardId, 2)
                var branch: View? = null
                while (true) {
                    val view2 = ComposeHelpers.findView(view, viewResolver, branch);
                    if (view2 == null && view !== (receiver as ViewGroup)) {
                        val parent = view.parent
                        if (parent != null && parent is View) {
                            branch = view
                            view = parent
                            continue;
                        }
                    }
                    // Returns whether the found view is the captured one; when nothing is found,
                    // null is compared with the argument.
                    return view2 === argument as View?
                }
            }
            26 -> {
                val layer = input as LayerScope;
                val e = (receiver as PageSource2).state.currentValue()
                val b = SizeHelper.measure(layer.radius);
                // Skips the update while the state value or the measured radius is NaN, or the
                // radius is 0, since the size divides by the radius. For example, value 10 with
                // radius 20 gives (10 + 20) / 20 = 1.5 before it is packed by floatPairToLong.
                if (!e.isNaN() && !b.isNaN() && !(b == 0f)) {
                    val floatValue = ((argument as FloatSupplier).get() as Number).toFloat()
                    layer.setOffsetX(AnchorMath.computeX(layer, floatValue))
                    layer.setOffsetY(AnchorMath.computeY(layer, floatValue))
                    layer.setSize(AppUtils2.floatPairToLong((e + b) / b))
                }
                return Unit
            }
            27 -> {
                val configuration = input as SemanticsConfiguration;
                val a = SemanticsHelper.properties;
                val s = SemanticsProperties.valueKey;
                val p = SemanticsHelper.properties[10];
                s.set(configuration, 1.0f)
                val receiver = receiver as String;
                // Each configuration gets the value 1.0, the captured title and a click action
                // wrapping the captured function.
                SemanticsHelper.setTitle(configuration, receiver);
                val g = argument as Function0<*>;
                configuration.set(SemanticsActions.onClick, ActionHandler(null, ActionWrapper(1, g)))
                return Unit
            }
            28 -> {
                val options = input as NavOptionsBuilder;
                val h = ColorFormatter.applyAnim;
                options.javaClass
                val animBuilder = AnimBuilder();
                // Enter and exit start at -1 before applyAnim runs, so any field the block leaves
                // unset stays -1; the pop animations are always -1.
                animBuilder.enter = -1;
                animBuilder.exit = -1;
                h.invoke(animBuilder)
                val a = animBuilder.enter
                val builder = options.builder;
                builder.enterAnim = a;
                builder.exitAnim = animBuilder.exit;
                builder.popEnterAnim = -1;
                builder.popExitAnim = -1;
                val f = receiver as NavDestination
                // Only graph destinations get popUpTo handling; any other destination keeps just
                // the animations.
                if (f is NavGraph) {
                    NavDestination.hierarchyDepth
                    // Walks the graph and its parents; pops up to the start destination unless the current destination is among them
                    val iterator = NavUtils.generate(f, ColorFormatter.parentOf).iterator()
                    while (true) {
                        val destination = argument as NavEntry;
                        // When the walk ends without meeting the current destination, popUpTo
                        // becomes the id of the last node of the entry's graph, and inclusive
                        // comes from applyPopUpTo. Meeting it leaves popUpTo untouched.
                        if (!iterator.hasNext()) {
                            NavGraph.startDepth
                            val startId = AppUtils2.lastOrNull(destination.graph()).id
                            val popUpToConfig = ColorFormatter.applyPopUpTo
                            options.popUpToId = startId
                            val popUpTo = PopUpToBuilder()
                            popUpToConfig.invoke(popUpTo)
                            options.inclusive = popUpTo.inclusive
                            break
                        }
                        val next = iterator.next() as NavDestination
                        val current = destination.currentDestination()
                        if (next == current?.destination) {
                            break
                        }
                    }
                }
                return Unit
            }
            else -> {
                val entry = input as ViewEntry;
                // An entry without a destination maps to null, and so does a navigate call that
                // returns null. If navigate returns the same destination, the entry is reused.
                // Otherwise a new entry is built from the registry graph's start id, trace and
                // default args, with the arguments rebound.
                val e = entry.destination;
                if (e == null) {
                    return null;
                }
                val arguments = entry.getArguments();
                val g = argument as NavArgsHolder
                val f = receiver as Navigator2
                val navigator = f.navigate(e, arguments, g) ?: return null;
                if (navigator == e) {
                    return entry;
                }
                val registry = f.getRegistry()
                val bindArgs = navigator.bindArgs(entry.getArguments())
                val graph = registry.graph;
                return NavigationUtils.create(graph.startId, navigator, bindArgs, graph.getTrace(), graph.defaultArgs);
            }
        }
    }
}
