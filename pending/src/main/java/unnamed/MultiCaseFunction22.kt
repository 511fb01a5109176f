/*
 * Dispatches a two-argument call to one of twelve numbered behaviours or a default, chosen by
 * caseId; each branch casts target, p1 and p2 to the types it expects, so pairing a caseId with
 * the wrong arguments fails with ClassCastException. The branches open a formatted link, hit-test
 * two rectangles, track and release objects, validate lists to save, forward pointer deltas and
 * merge basket promo prices into two menu fragments. Others queue changed states for a
 * coordinator, check a flow collector's coroutine context, launch a smooth scroll, publish change
 * notifications through an atomic slot, or pack a measured size. The class keeps no state besides
 * its two constructor fields; whatever a branch changes belongs to target or to the arguments.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is selected by [caseId].
 */
class MultiCaseFunction22(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * The result type depends on the branch: Boolean for cases 0, 1 and 9, a list or null for case
     * 3, an Int for case 8, a PackedIntSize for the default, and Unit for all others, so callers
     * must know what their caseId yields.
     */
    @Suppress("UNCHECKED_CAST", "ReplaceNegatedIsEmptyWithIsNotEmpty", "ReplacePrintlnWithLogging", "ReplaceUntilIndicesWithForLoop", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val activity = target as FragmentActivity
                val uri = p1 as String
                val flags = p2 as Int

                // If this throws, false is returned from invoke itself rather than from the
                // branch, and no intent is built.
                val packageName = try {
                    activity.packageName
                } catch (e: ActivityNotFoundException) {
                    return false
                }

                try {
                    // the link template receives the package name without the debug suffix
                    val link = String.format(uri, packageName.replace(".debug", ""))
                    val url = Uri.parse(link)

                    val intent = Intent(Intent.ACTION_VIEW, url)
                    // NEW_TASK is always added on top of the caller's flags, so flags 0 becomes
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    intent.setFlags(flags or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    true

                } catch (e: ActivityNotFoundException) {
                    // Only a missing handler for the VIEW intent turns into false; other
                    // exceptions, such as one from String.format, are not caught here.
                    false
                }
            }
            1 -> {
                val rect1 = p1 as RectF
                val rect2 = p2 as RectF
                // Both rectangles go through the same conversion so the checks below compare
                // values of one type.
                val r1 = FlowBuilders.toCursorRect(rect1)
                val r2 = FlowBuilders.toCursorRect(rect2)
                // Mode 6 asks whether the rectangles overlap at all; any other mode asks only
                // whether the first rectangle's origin lies inside the second.
                when ((target as RectCheck).mode) {
                    6 -> {
                        r1.intersects(r2)
                    }

                    else -> {
                        // origin() packs two floats into one Long: the upper 32 bits hold the bit
                        // pattern of x and the lower 32 bits that of y, and toInt() keeps just the
                        // lower half.
                        val xy = r1.origin()
                        val x = Float.fromBits((xy shr 32).toInt())
                        // The containment test below is half-open: with r2 running from left 0 to
                        // right 10, x = 0 is inside and x = 10 is outside, and top and bottom work
                        // the same way.
                        val y = Float.fromBits((xy and (-1L)).toInt())
                        (x >= r2.left) and
                                (x < r2.right) and
                                (y >= r2.top) and
                                (y < r2.bottom)
                    }
                }
            }
            2 -> {
                val tracker = target as ObjectTracker
                val measurable = p2
                // p1 is unused; the three type checks are independent, so one object can be
                // tracked, handled and released in a single call, in that order.
                if (measurable is TrackedObject) {
                    val placeholder = measurable

                    // The set is created on first use and stored back on tracker, so later calls
                    // add to the same set.
                    var scope = tracker.trackedObjects as HashObjectSet?
                    if (scope == null) {
                        scope = HashObjectSet()
                        tracker.trackedObjects = scope
                    }
                    // The result of add is ignored, so record runs even when the object was
                    // already in the set.
                    scope.add(placeholder)
                    (tracker.recorder as ObjectRecorder).record(placeholder)
                }
                if (measurable is HandledObject) {
                    tracker.handle(measurable)
                }
                if (measurable is Releasable) {
                    measurable.release()
                }
                Unit
            }
            3 -> {
                // target builds the list from the scope and value; each non-null item must pass
                // scope.validator.canBeSaved, and a missing validator lets every item through
                // because null != false.
                val scope = p1 as SaverHost
                // A rejected item throws IllegalArgumentException naming its index; an empty
                // result yields null, and a non-empty one is copied into a new ArrayList.
                val value = p2
                (target as (SaverHost, Any?) -> List<Any?>).invoke(scope, value)
                    .onEachIndexed { index, item -> require(item == null || scope.validator?.canBeSaved(item) != false) { "item at index $index can't be saved: $item" } }
                    .takeIf { it.isNotEmpty() }
                    ?.let { ArrayList(it) }
            }
            4 -> {
                // Only the delta carried by the change is forwarded; p1 is ignored.
                val change = p2 as PointerDelta
                (target as ActionSink).dispatch(change.delta)
                Unit
            }
            5 -> {
                // Nothing happens unless the basket is present and the state is Filled; any other
                // state leaves the fragment untouched.
                val loadState = p1 as ModelState
                val summary = p2 as BasketModel?
                if (summary != null && loadState is ModelState.Filled) {
                    val payload = loadState
                    val categories = payload.data.filterIsInstance<CategoryModel>()
                    (target as MenuCategoryFragment).apply {
                        // Reassigned on each category pass, so the adapter gets the list from the
                        // last pass, or an empty list when the data holds no CategoryModel.
                        var categoryProducts: List<ProductModel> = emptyList()
                        // Each pass keeps the products whose category title equals searchQuery
                        // exactly, case included.
                        for (category in categories) {
                            // все товары категории
                            val productsInCategory = payload.data
                                .filterIsInstance<ProductModel>()
                                .filter { it.category?.title.equals(searchQuery, false) }

                            val filteredProducts = productsInCategory
                                .map { product ->
                                    val referenceId = product.id
                                    // Promo-tagged products take the price of the basket order
                                    // item with the same id: product id 7 with a tag and a basket
                                    // line id 7 priced 350 gets priceWithPromo 350. Untagged or
                                    // unmatched products get null, overwriting any earlier value,
                                    // and products are changed in place.
                                    val matchingOrderItems = if (product.promoTag != null) {
                                        summary.orderItems.find { it.id == referenceId }
                                    } else null

                                    product.priceWithPromo = matchingOrderItems?.price
                                    product
                                }
                            MenuModel(category, filteredProducts)
                            categoryProducts = filteredProducts
                        }
                        adapter.setItems(categoryProducts)
                    }
                }
                Unit
            }
            6 -> {
                val loadState = p1 as ModelState
                val summary = p2 as BasketModel?
                if (summary != null && loadState is ModelState.Filled) {
                    val payload = loadState
                    val categories = payload.data.filterIsInstance<CategoryModel>()
                    // One MenuModel per category, built from products whose category title matches
                    // that category's title case-sensitively; categories left without products are
                    // dropped by mapNotNull.
                    val updated = categories.mapNotNull { category ->
                        val productsInCategory = payload.data
                            .filterIsInstance<ProductModel>()
                            .filter { it.category?.title.equals(category.title, false) }

                        val filteredProducts = productsInCategory
                            .map { product ->
                                val referenceId = product.id
                                // Same promo merge as case 5: tagged products get the matching
                                // basket line's price, all others get null.
                                val matchingOrderItems = if (product.promoTag != null) {
                                    summary.orderItems.find { it.id == referenceId }
                                } else null
                                product.priceWithPromo = matchingOrderItems?.price
                                product
                            }
                        if (filteredProducts.isNotEmpty()) {
                            MenuModel(category, filteredProducts)
                        } else null
                    }
                    (target as MenuFragment).apply {
                        val currentQuery = binding.searchView.query

                        // An empty or null query shows the full list; otherwise the fresh list
                        // becomes the adapter's unfiltered source and the current query is applied
                        // again, so an active search stays applied after the refresh.
                        if (currentQuery.isNullOrEmpty()) {
                            isSearchActive = false
                            productAdapter.setItems(updated)
                        } else {
                            isSearchActive = true
                            productAdapter.originalItems = updated.toMutableList()
                            MenuSearchFilter(productAdapter, 1).filter(binding.searchView.query)
                        }
                        // Runs on every refresh, before the deeplink steps, which run only while
                        // viewModel.isDeeplinkPending is set and always in this order.
                        buildCategoryPositions(payload.data)
                        if (viewModel.isDeeplinkPending) {
                            applyDeeplinkScroll()
                            findDeeplinkPosition(payload.data)
                            scrollToSavedPosition()
                        }
                        // The raw data is stored last, after positions and scrolling have been
                        // handled.
                        items = payload.data
                    }
                }
                Unit
            }
            7 -> {
                val value = p1 as Set<Any?>
                val coordinator = target as StateCoordinator
                // The state check, the queueing and taking the waiter all happen under
                // coordinator.lock; below Idle nothing is queued and no waiter is resumed.
                val waiterToResume = synchronized(coordinator.lock) {
                    if ((coordinator.state.value as CoordinatorState) >= CoordinatorState.Idle) {
                        // Elements go straight into coordinator.pending; a ReadableState is
                        // skipped unless isValidFor(1) holds, and any other element is always
                        // added.
                        val drainItems = coordinator.pending
                        if (value is WrappedHashSet) {
                            val backing = value.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // With a single metadata word lastIndex is -1 and nothing is visited;
                            // with three words it is 1, so groups 0 and 1 are walked.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                // walk the metadata groups and visit every occupied slot
                                var groupIndex = 0
                                while (true) {
                                    // Each metadata Long covers eight slots, one byte each, lowest
                                    // byte first; a byte below 128 causes the element at
                                    // groupIndex * 8 + slotIndex to be read, and the mask test
                                    // lets a whole group be skipped without looking at its bytes.
                                    var slot = metadata[groupIndex]
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // slotCount is 8 for groups before lastIndex and 7 for
                                        // lastIndex itself: with groupIndex 1 and lastIndex 1 the
                                        // difference 0 inverts to -1, its top bit shifted down
                                        // gives 1, and 8 - 1 = 7.
                                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until slotCount) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(groupIndex shl 3) + slotIndex]
                                                if (element !is ReadableState || element.isValidFor(1)) {
                                                    drainItems.addElement(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last group can be shortened, so the walk ends
                                        // there.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            // Any other Set is iterated normally with the same filter.
                            for (element in value) {
                                if (element !is ReadableState || element.isValidFor(1)) {
                                    drainItems.addElement(element)
                                }
                            }
                        }
                        coordinator.takeWaiter()
                    } else {
                        null
                    }
                }
                // The waiter is taken inside the lock but resumed only after the lock is released,
                // so resumeWith does not run while coordinator.lock is held.
                if (waiterToResume != null) {
                    (waiterToResume as CancellableWaiter).resumeWith(Result.success(Unit))
                }
                Unit
            }
            8 -> {
                val accumulator = p1 as Int
                // Acts as a fold step over the emitting coroutine's context: each element is
                // compared with the element under the same key in collectContext, and the Int
                // counts the matches.
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val oldElement = (target as SafeEmitter).collectContext[key]
                // For the job key the emitting job is not compared directly; its ancestry is
                // climbed through ScopedJob parent handles until it reaches the expected job, a
                // job that is not a ScopedJob, or null.
                if (key === ContextKeyHolder.jobKey) {
                    val expectedParent = oldElement as CoroutineJob?
                    var actualParent = element as CoroutineJob?
                    while (true) {
                        if (actualParent == null) {
                            break
                        }
                        if (actualParent === expectedParent || actualParent !is ScopedJob) break
                        val handle = JobFieldUpdaters.parentHandle.get(actualParent) as ParentHandle?
                        actualParent = handle?.parent
                    }
                    // If the climb stopped anywhere but the expected job, the emission came from
                    // another coroutine and check throws IllegalStateException with this message.
                    check(actualParent === expectedParent) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $actualParent, expected child of $expectedParent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A stored job counts as one match; with no job in collectContext the check
                    // passes only if the climb ran out of parents, and the accumulator is left
                    // unchanged.
                    accumulator + (if (expectedParent != null) 1 else 0)
                } else {
                    // Any other key must hold the very same instance: a match turns 2 into 3,
                    // while a different instance sets Int.MIN_VALUE, so the total stays far below
                    // any real element count.
                    if (element !== oldElement) Int.MIN_VALUE
                    else accumulator + 1
                }
            }
            9 -> {
                val y = p1 as Float
                val duration = p2 as Float
                val view = target as ClickableScrollView
                // The result of the launch is not inspected, and true is returned on every call.
                CoroutineLauncher.launch(view.coroutineScope, null, null, SmoothScrollBlock(
                    view,
                    y,
                    duration,
                    null
                ), 3)
                true
            }
            10 -> {
                val changedKeys = p1 as Set<Any?>
                // The whole changedKeys set is emitted at most once, as soon as one key is not a
                // ReadableState or is valid for 4; if no key qualifies nothing is emitted.
                if (changedKeys is WrappedHashSet) {
                    val backing = changedKeys.backingSet
                    val elements = backing.elements
                    val metadata = backing.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        // walk the metadata groups and visit every occupied slot
                        var groupIndex = 0
                        while (true) {
                            var slot = metadata[groupIndex]
                            // Same slot walk as case 7, over the backing set of changedKeys.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val key = elements[(groupIndex shl 3) + slotIndex]
                                        if (key !is ReadableState || key.isValidFor(4)) {
                                            (target as ChangeEmitter).emit(changedKeys)
                                            // Returning here ends the walk, so later qualifying
                                            // keys cannot emit the set again.
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                } else {
                    // Plain sets use any, which also stops at the first qualifying key.
                    if (changedKeys.any { key -> key !is ReadableState || key.isValidFor(4) }) {
                        (target as ChangeEmitter).emit(changedKeys)
                    }
                }
                Unit
            }
            11 -> {
                val newVal = p1 as Set<*>
                // Lock-free update of observer.pendingChanges: each outer pass reads the slot,
                // builds the merged value and then tries to publish it.
                while (true) {
                    val observer = target as ChangeObserver
                    val pendingChanges = observer.pendingChanges as AtomicReference<Any?>
                    val old = pendingChanges.get()

                    // A null slot stores the set alone, a stored set becomes a two-item list, and
                    // a stored list gets the new set appended so the oldest stays first. Any
                    // other stored value fails.
                    val new: Any? = when (old) {
                        null -> newVal
                        is Set<*> -> listOf(old, newVal)
                        is List<*> -> old + listOf<Any?>(newVal)
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    // The same merged value is retried only while the slot still holds the very
                    // object that was read; once another thread has replaced it, the outer loop
                    // starts over from the fresh value so its notification is kept.
                    do {
                        if (pendingChanges.compareAndSet(old, new)) {
                            // Only a call whose compareAndSet succeeded gets here; when
                            // collectChanges returns true, a DeferredAction is handed to the
                            // executor.
                            if (observer.collectChanges()) {
                                (observer.executor as (Any?) -> Any?).invoke(DeferredAction(observer, 16))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }
            else -> {
                val size = p1 as PackedSize
                val c = p2 as MeasureContext

                // Measures with 0 and the upper 32 bits of the packed size, then packs the result
                // into the upper half with the lower 32 bits forced to zero, so a measured 120
                // becomes 120 shl 32.
                PackedIntSize(
                    (target as Measurer).measure(0, (size.packedValue shr 32).toInt(), c).toLong() shl 32 or (0L and 0xffffffffL),
                )
            }
        }
    }
}
