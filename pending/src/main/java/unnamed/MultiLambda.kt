/*
 * Acts as one callback type that runs one of many unrelated behaviours, chosen by the integer tag
 * given at construction. The receiver and captured fields carry whatever that behaviour needs, and
 * each branch casts them, along with the single argument, to the types it expects. The branches
 * cover several things: handling network results for orders, profile, wheel, user and address
 * screens; child placement and text-selection clipping during layout; effect setup that returns a
 * dispose object; and focus, keyboard, dialog and scroll events. Whatever a branch returns becomes
 * the callback's result, so effect branches hand back their dispose action and the rest return
 * Unit.
 */
package unnamed

import android.graphics.Matrix
import android.view.View
import androidx.sqlite.db.SupportSQLiteStatement
import coil3.compose.AsyncImagePainter
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.WheelBackgroundStatus
import com.dorsaza.tanuki.core.model.WheelStatus
import com.dorsaza.tanuki.core.model.getActiveOrders
import com.dorsaza.tanuki.data.database.TanukiDatabase_Impl
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.BrandResponse
import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.dorsaza.tanuki.data.network.model.response.OrderResponse
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * The tag must match the types stored in receiver and captured, because every branch casts them
 * without checking; a mismatch throws ClassCastException only when the callback is invoked, not
 * when it is built. A tag above 23 falls through to the insets branch.
 */
class MultiLambda(
    @JvmField val receiver: Any?,
    @JvmField val tag: Int,
    @JvmField val captured: Any?
) : (Any?) -> Any? {

    /**
     * Builds a tag-6 instance, with the holder as receiver and the transform as captured, which is
     * the layout that branch 6 reads.
     */
    constructor(holder: ValueHolder, transform: (Any?) -> Any?) : this(holder, 6, transform)

    /**
     * The arguments arrive in a different order from the primary constructor: the function becomes
     * captured and the receiver stays receiver. This fits branches such as 0, 4, 12, 14 and 23,
     * which read an optional or required no-argument callback from captured.
     */
    constructor(function: (() -> Any?)?, tag: Int, receiver: Any?) : this(receiver, tag, function)

    /**
     * Dispatches on tag; p1 is the value the caller supplies, and its expected type depends on the
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            // Orders result: on success the orders are converted to models, sorted, stored, and
            // their active subset is published; on error a message is shown. Loading is cleared in
            // both cases.
            0 -> {
                val result = p1 as Result<*>
                val viewModel = receiver as OrdersViewModel
                when (result) {
                    is Result.Success<*> -> {
                        val orders = (result.data as Iterable<OrderResponse>).map { it.toModel() }
                        // The full sorted list is stored before the active subset is derived from
                        // it, so both repository values share the same ordering.
                        val sortedOrders = orders.sortedWith(TaggedComparator(14))
                        val repository = viewModel.ordersRepository as OrdersRepository
                        repository.orders.setValue(sortedOrders)
                        val activeOrders = getActiveOrders(sortedOrders)
                        Timber.a.b("!!! ORDERS openOrder - " + activeOrders.map { it.omsId })
                        val openOrders = activeOrders.toMutableList()
                        val repository1 = viewModel.ordersRepository as OrdersRepository
                        // The optional completion callback runs only after a successful load, once
                        // both repository values are set.
                        repository1.activeOrders.setValue(openOrders)
                        (captured as (() -> Any?)?)?.invoke()
                    }
                    is Result.Error -> viewModel.showError(
                        result.error.exceptionMessage,
                        TaggedAction(viewModel, 13)
                    )
                }
                // Placed after the when so that the loading flag is cleared for both success and
                // error.
                viewModel.isLoading.setValue(false)
                Unit
            }
            // Places one measured child at the offset converted to pixels, with a layer only when
            // the offset is marked layered.
            1 -> {
                val scope = p1 as ChildPlacer
                val offset = receiver as ChildOffset
                val child = captured as MeasuredChild
                if (offset.layered) {
                    scope.placeWithLayer(child, scope.toPixels(offset.x), scope.toPixels(offset.y), 0.0f)
                } else {
                    ChildPlacer.place(scope, child, scope.toPixels(offset.x), scope.toPixels(offset.y))
                }
                Unit
            }
            // User result: a successful, non-null user is cached first, and then the whole result,
            // successful or not, is forwarded to the receiver callback.
            2 -> {
                val result = p1 as Result<*>
                val success = result as? Result.Success<*>
                if (success != null) {
                    val data = success.data as UserResponse?
                    if (data != null) {
                        (captured as UserRepository).cacheUser(data.toModel())
                    }
                }
                (receiver as (Any?) -> Any?).invoke(result)
                Unit
            }
            // Avatar upload result: on success the screen state is refreshed and the new file
            // becomes the avatar of both the loaded user and any edited copy.
            3 -> {
                val result = p1 as Result<*>
                val viewModel = receiver as ProfileViewModel
                when (result) {
                    is Result.Success<*> -> {
                        viewModel.refreshState()
                        viewModel.avatarChanged = true
                        // When no user is loaded, nothing is updated beyond the refresh and the
                        // avatarChanged flag.
                        val user = viewModel.user.getValue() as UserModel?
                        if (user != null) {
                            val data = result.data as FileResponse?
                            val avatar = if (data != null) FileModel(data.type, data.path) else null
                            user.avatar = avatar
                            val editedUser = viewModel.editedUser
                            if (editedUser != null) {
                                editedUser.avatar = avatar
                            }
                            val repository = viewModel.userRepository as UserRepository
                            // The current user is set before it is cached; both calls receive the
                            // same mutated object.
                            repository.setCurrentUser(user)
                            repository.cacheUser(user)
                        }
                    }
                    is Result.Error -> viewModel.showError(
                        result.error.exceptionMessage,
                        TaggedCallback(viewModel, 10, captured as String)
                    )
                }
                Unit
            }
            // Wheel result: status code 200 sets the wheel to SPIN, while 201 or 409 sets BLOCK
            // with a SUCCESS background. Any other success code leaves the wheel status unchanged.
            4 -> {
                val result = p1 as Result<*>
                val viewModel = receiver as WheelViewModel
                val onSuccess = captured as (() -> Any?)?
                when (result) {
                    is Result.Success<*> -> {
                        val code = result.code
                        val store = viewModel.wheelStore
                        if (code == 200) {
                            (store as WheelStoreImpl).wheelStatus.setValue(WheelStatus.SPIN)
                            store.backgroundStatus.setValue(WheelBackgroundStatus.NORMAL)
                        } else if (code == 201 || code == 409) {
                            (store as WheelStoreImpl).wheelStatus.setValue(WheelStatus.BLOCK)
                            store.backgroundStatus.setValue(WheelBackgroundStatus.SUCCESS)
                        }
                        // The special from the response is stored for every success code,
                        // including null data.
                        val special = result.data as SpecialModel?
                        val store1 = viewModel.wheelStore as WheelStoreImpl
                        store1.special.setValue(special)
                        // For a code such as 200 or 204, the background ends as NORMAL; only 201
                        // and 409 keep SUCCESS.
                        if (code != 201 && code != 409) {
                            store1.backgroundStatus.setValue(WheelBackgroundStatus.NORMAL)
                        }
                        onSuccess?.invoke()
                    }
                    is Result.Error -> {
                        // The error's response may be null, in which case a null status is passed
                        // along with the same success callback.
                        val response = result.error.response
                        viewModel.handleStatusError(response?.status, onSuccess)
                        viewModel.showError(result.error.exceptionMessage, null)
                    }
                }
                Unit
            }
            // Image load failure: the fallback URL is written into the captured state so the image
            // can be requested again from it.
            5 -> {
                p1 as AsyncImagePainter.State.Error
                val fallbackUrl = (receiver as ImageSource).fallbackUrl
                (captured as MutableValue<String?>).value = fallbackUrl
                Unit
            }
            // Filled data is copied into an ArrayList and passed through the captured transform;
            // Empty stores null in the holder.
            6 -> {
                val state = p1 as ModelState<*>
                val mapped = when (state) {
                    is ModelState.Filled<*> -> {
                        val items = ListUtils.toArrayList(state.data)
                        (captured as (Any?) -> Any?).invoke(items) as List<*>?
                    }
                    ModelState.Empty -> null
                }
                (receiver as ValueHolder).value = mapped
                Unit
            }
            // Gives the value to the sink first and then to the optional listener, so the listener
            // sees a value the sink has already received.
            7 -> {
                (receiver as ResultSink).accept(p1)
                (captured as ValueListener?)?.onValue(p1)
                Unit
            }
            // Connection shutdown: the recorded close cause is the captured cause, with the
            // completion error attached to it when present.
            8 -> {
                val manager = receiver as ConnectionManager
                val cause = captured as Throwable?
                val error = p1 as Throwable?
                synchronized(manager.lock) {
                    var closeCause: Throwable? = null
                    // If there is no captured cause, closeCause becomes null even when an error
                    // arrived, and that error is dropped.
                    if (cause != null) {
                        // cancellation is not reported as a suppressed error
                        if (error != null && error !is CancellationException) {
                            ThrowableUtils.addSuppressed(cause, error)
                        }
                        closeCause = cause
                    }
                    // The cause is stored before the state changes to ShutDown, both inside the
                    // lock, so anything that sees ShutDown under the lock also sees the cause.
                    manager.closeCause = closeCause
                    manager.state.update(ConnectionState.ShutDown)
                }
                Unit
            }
            // Registers one interval covering every element of the list, with key, content-type
            // and content lambdas that all read the same list; an empty list adds an interval of
            // size 0.
            9 -> {
                val scope = p1 as LazyItemsScope
                val itemKey = KeyLambda(13)
                val items = receiver as List<*>
                val size = items.size
                val key = IndexedKeyLambda(itemKey, 6, items)
                val contentType = ItemTypeLambda(items, 2)
                val content = ItemContentLambda(items, captured as (Any?) -> Any?, 1)
                val composable = ComposableLambdaHolder(802480018, content, true)
                scope.intervals.add(size, ItemInterval(key, contentType, composable, 15))
                Unit
            }
            // Drag delta for a scroll: the packed delta is reduced according to the configured
            // orientation before being dispatched.
            10 -> {
                val delta = (p1 as DragDelta).packedValue
                // keeps only the component along the scroll axis
                val offset = if ((captured as ScrollConfig).orientation == ScrollAxis.Horizontal) {
                    PackedOffsets.copy(delta, 0.0f, 1)
                } else {
                    PackedOffsets.copy(delta, 0.0f, 2)
                }
                (receiver as ScrollDispatcher).dispatch(1, offset)
                Unit
            }
            // Focus change: the stored flag is updated only when it differs, and the keyboard is
            // hidden only on a change to unfocused. Repeated unfocused events therefore do not
            // hide it again.
            11 -> {
                val focus = p1 as FocusInfo
                val focused = receiver as MutableValue<Boolean>
                if (focused.value != focus.isFocused) {
                    focused.value = focus.isFocused
                    if (!focus.isFocused) {
                        val keyboard = captured as KeyboardController?
                        if (keyboard != null) {
                            (keyboard as KeyboardControllerImpl).hide()
                        }
                    }
                }
                Unit
            }
            // Keyboard action: when no onDone is given nothing happens; otherwise focus is cleared
            // before onDone runs.
            12 -> {
                p1 as KeyboardActionScope
                val onDone = captured as (() -> Any?)?
                if (onDone != null) {
                    (receiver as FocusHandlerImpl).clearFocus(8, false, true)
                    onDone.invoke()
                }
                Unit
            }
            // Effect setup that returns a dispose action built from the state and the observer;
            // the dispose object is this branch's result.
            13 -> {
                p1 as EffectScope
                DisposeAction(receiver as MutableValue<*>, 4, captured as StateObserver)
            }
            // Dialog event: the captured action always runs first, and the handle is then closed
            // unless shouldClose exists and returns false. A null shouldClose closes the dialog.
            14 -> {
                val handle = p1 as DialogHandle
                (captured as () -> Any?).invoke()
                val shouldClose = receiver as (() -> Boolean)?
                if (shouldClose?.invoke() ?: true) {
                    handle.close()
                }
                Unit
            }
            // Clips a layer to the path of the selected text range. Nothing is clipped when the
            // delegate's text no longer matches the laid-out text, when there is no layout, or
            // when the range clamps to null.
            15 -> {
                val layerScope = p1 as LayerScope
                val delegate = receiver as SelectionDelegate
                val selectableText = delegate.text
                val layoutState = delegate.layoutState
                val layout = (layoutState as SnapshotValue<*>).value as TextLayoutInfo?
                val layoutText = layout?.input?.text
                var selection: PathWrapper? = null
                // Comparing texts avoids building a path from a layout of different text.
                if (selectableText == layoutText) {
                    val current = (layoutState as SnapshotValue<*>).value as TextLayoutInfo?
                    if (current != null) {
                        val range = SelectionDelegate.clampRange(captured as OffsetRange, current)
                        if (range != null) {
                            val start = range.start
                            val end = range.end
                            val path = current.getPathForRange(start, end)
                            val startBox = current.getBoundingBox(start)
                            // end is exclusive, so the last selected character is end - 1; for
                            // range 3..7 the boxes of offsets 3 and 6 are used.
                            val lastIndex = end - 1
                            val endBox = current.getBoundingBox(lastIndex)
                            val paragraphs = current.paragraphs
                            // On a single line the path is shifted by the leftmost box edge; when
                            // the selection spans lines, only the top is used and left stays 0.
                            val left = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastIndex)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            // packs (left, top) into one long and negates both halves
                            val offset = ((left.toRawBits().toLong() shl 32) or
                                (startBox.top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            val matrix = path.matrix
                            // The path's matrix is created once and reset on later calls, so the
                            // translation is not added onto a previous one.
                            if (matrix == null) {
                                path.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            path.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            // The path is transformed in place, which moves the stored path object
                            // that is later used as the shape.
                            path.path.transform(path.matrix!!)
                            selection = path
                        }
                    }
                }
                // The shape and clip are set only together; when no path was built, the layer
                // keeps its previous shape and clip settings.
                if (selection != null) {
                    layerScope.setShape(PathShape(selection))
                    layerScope.setClip(true)
                }
                Unit
            }
            // Places children in two passes: first those with fixed packed offsets, then those
            // whose offset comes from a lambda. Either list may be null and is then skipped.
            16 -> {
                val scope = p1 as ChildPlacer
                val placed = receiver as ArrayList<*>?
                if (placed != null) {
                    val size = placed.size
                    for (i in 0 until size) {
                        val pair = placed[i] as Pair<*, *>
                        ChildPlacer.placeAtOffset(scope, pair.first as MeasuredChild, (pair.second as PackedOffset).packed)
                    }
                }
                val deferred = captured as ArrayList<*>?
                if (deferred != null) {
                    val size = deferred.size
                    for (i in 0 until size) {
                        val pair = deferred[i] as Pair<*, *>
                        val child = pair.first as MeasuredChild
                        val offset = pair.second as (() -> Any?)?
                        ChildPlacer.placeAtOffset(
                            scope,
                            child,
                            if (offset != null) (offset.invoke() as PackedOffset).packed else 0L
                        )
                    }
                }
                Unit
            }
            // Maps the value with the captured function and emits the result to the receiver.
            17 -> {
                val mapped = (captured as MappingFunction).invoke(p1)
                (receiver as ValueEmitter).emit(mapped)
                Unit
            }
            // Effect setup that launches the tracker job undispatched, so it starts running in the
            // current call before launch returns; the returned dispose action is an empty one.
            18 -> {
                p1 as EffectScope
                CoroutineLauncher.launch(
                    receiver as TaskScope,
                    null,
                    StartMode.UNDISPATCHED,
                    TrackerJob(captured as ItemsTracker, null),
                    1
                )
                EmptyDisposeAction(2)
            }
            // Effect setup that adds the item to the tracker's active items and returns a dispose
            // action for that tracker and item.
            19 -> {
                p1 as EffectScope
                val tracker = receiver as ItemsTracker
                val item = captured as TrackedItem
                tracker.activeItems.add(item)
                DisposeAction(tracker, 6, item)
            }
            // Observer state change: under the registry lock, an active state is stored under its
            // key and an inactive one removes that key.
            20 -> {
                val registry = receiver as ObserverRegistry
                val key = captured as ObserverKey
                val state = p1 as ObserverState
                synchronized(registry.lock) {
                    if (state.isActive()) {
                        (registry.observers as KeyedMap).put(key, state)
                    } else {
                        (registry.observers as KeyedMap).remove(key)
                    }
                }
                Unit
            }
            // Frame callback: the Long argument is only cast. The pending delta is read and reset
            // before the callback runs, so a pending 12.5 is passed as 12.5, and deltas added
            // during the callback are kept for the next call.
            21 -> {
                p1 as Long
                val accumulator = receiver as DeltaAccumulator
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                (captured as (Any?) -> Any?).invoke(delta)
                Unit
            }
            // Brand check for the map: receiver is the brand id and captured is the view model,
            // the reverse of branch 23.
            22 -> {
                val result = p1 as Result<*>
                val viewModel = captured as AddressMapViewModel
                when (result) {
                    is Result.Success<*> -> {
                        val brandId = receiver as Int?
                        if (brandId != null) {
                            val brands = (result.data as Iterable<BrandResponse>).map { it.toModel() }
                            // Each brand that comes before the match sets DISABLE and OUT_OF_ZONE,
                            // and a later match with delivery overrides this to DOT and
                            // IN_THE_ZONE and stops. An empty brand list changes neither value.
                            for (brand in brands) {
                                if (brandId == brand.id && brand.hasDelivery) {
                                    (viewModel.markerController as MarkerControllerImpl).setMarker(CustomMarkerView.MarkerType.DOT)
                                    viewModel.zoneStatus.setValue(DeliveryZoneStatus.IN_THE_ZONE)
                                    break
                                }
                                (viewModel.markerController as MarkerControllerImpl).setMarker(CustomMarkerView.MarkerType.DISABLE)
                                viewModel.zoneStatus.setValue(DeliveryZoneStatus.OUT_OF_ZONE)
                            }
                        } else {
                            (viewModel.markerController as MarkerControllerImpl).setMarker(CustomMarkerView.MarkerType.DOT)
                            viewModel.zoneStatus.setValue(DeliveryZoneStatus.IN_THE_ZONE)
                        }
                    }
                    is Result.Error -> {
                        (viewModel.markerController as MarkerControllerImpl).setMarker(CustomMarkerView.MarkerType.DISABLE)
                        viewModel.zoneStatus.setValue(DeliveryZoneStatus.OUT_OF_ZONE)
                    }
                }
                Unit
            }
            // Address list result: the stored addresses and database rows are replaced only when
            // the sorted lists differ, and the load status and completion callback follow every
            // success.
            23 -> {
                val result = p1 as Result<*>
                val viewModel = receiver as AddressMapViewModel
                when (result) {
                    is Result.Success<*> -> {
                        val addresses = (result.data as Iterable<UserAddressResponse>).map { response ->
                            UserAddressModel(
                                response.id,
                                response.cityId,
                                response.address,
                                response.apartments,
                                response.entrance,
                                response.floor,
                                response.intercom,
                                response.region,
                                response.lat,
                                response.lon,
                                response.city?.title
                            )
                        }
                        val oldSorted = (viewModel.addresses.getValue() as List<UserAddressModel>?)
                            ?.sortedWith(TaggedComparator(22))
                        val newSorted = addresses.sortedWith(TaggedComparator(23))
                        // the stored addresses are replaced only when the sorted lists differ
                        val unchanged = oldSorted != null &&
                            oldSorted.size == newSorted.size &&
                            oldSorted.zip(newSorted).all { it.first == it.second }
                        if (!unchanged) {
                            val repository = viewModel.addressRepository
                            val dao = repository.database.userAddressDao()
                            val parentSpan = io.sentry.U0.c()
                            val span = parentSpan?.v("db.sql.room", "com.dorsaza.tanuki.data.database.dao.UserAddressDao")
                            val database = dao.database as TanukiDatabase_Impl
                            // This check must run before the transaction starts; the delete runs
                            // on the calling thread inside its own transaction.
                            database.assertNotSuspendingTransaction()
                            val deleteAll = dao.deleteAllStatement
                            val statement: SupportSQLiteStatement = deleteAll.acquire()
                            try {
                                database.beginTransaction()
                                // Without setTransactionSuccessful before endTransaction, the
                                // delete is rolled back.
                                try {
                                    statement.executeUpdateDelete()
                                    database.setTransactionSuccessful()
                                    span?.b(io.sentry.T1.OK)
                                } finally {
                                    database.endTransaction()
                                    span?.k()
                                }
                            } finally {
                                // The statement is released even when the transaction throws, so
                                // the shared delete statement can be acquired again.
                                deleteAll.release(statement)
                            }
                            // New rows are saved after the delete has committed, so the table
                            // holds only the new list.
                            repository.saveAddresses(addresses)
                            // The view model receives the sorted list, while the repository
                            // receives the unsorted one.
                            viewModel.addresses.setValue(newSorted)
                        }
                        // The status is set even when the list was unchanged, and the callback
                        // runs only on success.
                        viewModel.addressesStatus.setValue(
                            if (newSorted.isNotEmpty()) UserAddressesLoadStatus.FILLED
                            else UserAddressesLoadStatus.EMPTY
                        )
                        (captured as () -> Any?).invoke()
                    }
                    is Result.Error -> Unit
                }
                // Cleared for both success and error; an error otherwise changes nothing.
                viewModel.isLoading.setValue(false)
                Unit
            }
            else -> {
                // Effect setup for window insets: the listener is installed on the view only when
                // the holder's count is 0, and the count is raised on every call.
                p1 as EffectScope
                val holder = receiver as InsetsHolder
                val view = captured as View
                if (holder.attachCount == 0) {
                    InsetsCompat.viewTags
                    val listener = holder.insetsListener
                    InsetsListenerCompat.setInsetsListener(view, listener)
                    // Insets are requested right away only if the view is already attached;
                    // otherwise the attach-state listener added next receives the attach event.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsCompat.setAnimationCallback(view, listener)
                }
                // The count grows with each effect, so a second effect on the same holder installs
                // nothing and only adds to the count.
                holder.attachCount++
                DisposeAction(holder, 7, view)
            }
        }
    }
}
