/*
 * Turns one stored target, opcode and argument into a deferred action. Calling invoke runs the
 * branch chosen by the opcode. Each branch casts target and argument to the types it needs, then
 * either calls a callback, writes shared state or builds a value. Most branches return Unit. Some
 * return a wrapped outcome, text, a list, a descriptor, an offset or a collection. Nothing in this
 * class changes after construction, but many branches mutate the objects that target and argument
 * point to.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.huawei.hms.location.FusedLocationProviderClient
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.GENDER
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.map.MapFragment
import com.dorsaza.tanuki.ui.map.MapFragment2GIS
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream

/**
 * The three properties are read on every invoke and never reassigned, so one instance can be
 * invoked repeatedly and repeats the same branch each time.
 */
class ActionInvoker2(val target: Any?, val opcode: Int, val argument: Any?) : Function0<Any?> {

    /**
     * Same as the primary constructor with the argument moved first; target is narrowed to
     * ActionSource at compile time only.
     */
    constructor(argument: Any?, target: ActionSource, opcode: Int) : this(target, opcode, argument)

    /**
     * The first parameter is accepted and dropped, and the opcode comes last here.
     */
    constructor(ignored: Any?, target: Any?, argument: Any?, opcode: Int) : this(target, opcode, argument)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Type checks happen per branch at invoke time, so a target or argument that does not fit
        // the opcode fails with ClassCastException only when the action runs.
        return when (opcode) {
            0 -> {
                val state = argument as ObservableState
                state.value = !(state.value as Boolean)
                // Reading the value back after the write keeps the callback in step with the
                // state; for example, false flips to true and the callback receives true.
                val value = state.value as Boolean
                (target as Function1<Boolean, Any?>).invoke(value)
                Unit
            }
            1 -> {
                // The supplier is evaluated on every invoke, and its fresh value replaces whatever
                // element held before.
                val value = (argument as Function0<*>).invoke()
                (target as Action3).element = value
                Unit
            }
            2 -> {
                (target as ValueConsumer).accept(argument)
                Unit
            }
            3 -> {
                // Release runs first, and onReleased runs only if release did not throw. The first
                // exception from either step is caught and returned as a failure inside
                // OutcomeResult instead of propagating.
                val releasable = target as Releasable
                var result: Any? = null
                var error: Throwable? = null
                try {
                    OutcomeResult.companion
                    Releasable.release(releasable)
                } catch (e: Throwable) {
                    error = e
                }
                // A null argument skips the follow-up call and leaves result null, so the returned
                // OutcomeResult holds null rather than Unit.
                if (error == null) {
                    val resourceRef = argument as ResourceRef?
                    if (resourceRef != null) {
                        try {
                            (resourceRef as ResourceHandle).onReleased()
                            result = Unit
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                }
                if (error != null) {
                    OutcomeResult.companion
                    result = ResultUtils.createFailure(error)
                }
                OutcomeResult(result)
            }
            4 -> {
                // Same capture pattern as opcode 3, with scheduling in place of release and
                // onScheduled as the follow-up call.
                val scheduler = target as Scheduler
                var result: Any? = null
                var error: Throwable? = null
                try {
                    OutcomeResult.companion
                    (scheduler as SchedulerImpl).schedule(8, true, true)
                } catch (e: Throwable) {
                    error = e
                }
                if (error == null) {
                    val resourceRef = argument as ResourceRef?
                    if (resourceRef != null) {
                        try {
                            (resourceRef as ResourceHandle).onScheduled()
                            result = Unit
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                }
                if (error != null) {
                    OutcomeResult.companion
                    result = ResultUtils.createFailure(error)
                }
                OutcomeResult(result)
            }
            5 -> {
                (argument as ObservableState).value = false
                (target as Function0<*>).invoke()
                Unit
            }
            6 -> {
                (target as Function0<*>).invoke()
                (argument as ActionHolder).action.invoke()
                Unit
            }
            7 -> {
                val autoPromo = argument as AutoPromo
                // Promos without a link are dropped and the callback is not called.
                if (autoPromo.link != null) {
                    (target as Function1<AutoPromo, Any?>).invoke(autoPromo)
                }
                Unit
            }
            8 -> {
                // Only the banner id is forwarded, not the whole promo.
                val bannerId = (argument as Promo).bannerId
                (target as Function1<Any?, Any?>).invoke(bannerId)
                Unit
            }
            9 -> {
                val styleHolder = target as StyleHolder
                val textStyle = styleHolder.textStyle
                val scope = argument as DrawingScope
                // The layout is recomputed from the canvas's current size and the scope's layout
                // direction on each invoke, overwriting the previous resolvedLayout.
                styleHolder.resolvedLayout = textStyle.resolve(scope.canvasScope.currentSize(), scope.layoutDirection, scope)
                Unit
            }
            10 -> {
                val newValue = target as TextInputValue
                val state = argument as ObservableState
                val currentSelection = (state.value as TextInputValue).selection
                // The state is written only when something differs. A different selection always
                // writes. With an equal selection, it writes only if the composition differs. A
                // change limited to other fields is not written.
                if (SelectionRange.rangesEqual(newValue.selection, currentSelection)) {
                    val currentComposition = (state.value as TextInputValue).composition
                    if (newValue.composition != currentComposition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }
            11 -> {
                val modifierHolder = target as ModifierHolder?
                val annotatedText: AnnotatedText?
                if (modifierHolder != null) {
                    // Every transform runs in list order on one builder seeded with the current
                    // text. The builder's result is then stored back as current; an empty list
                    // stores current unchanged.
                    val transforms = modifierHolder.transforms
                    if (transforms.isEmpty()) {
                        annotatedText = modifierHolder.current
                    } else {
                        val annotatedBuilder = AnnotatedBuilder(modifierHolder.current)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as Function1<AnnotatedBuilder, Any?>).invoke(annotatedBuilder)
                        }
                        annotatedText = annotatedBuilder.result
                    }
                    modifierHolder.current = annotatedText
                    if (annotatedText != null) {
                        return annotatedText
                    }
                }
                // Reached when the holder is null or the computed text is null; the argument must
                // then itself be AnnotatedText.
                argument as AnnotatedText
            }
            12 -> {
                (target as Function1<BookingSettingsModel, Any?>).invoke(argument as BookingSettingsModel)
                Unit
            }
            13 -> {
                val id = (argument as ItemHolder).id
                // The id is wrapped in a new SelectionItem before the callback receives it.
                val selectionItem = SelectionItem(id)
                (target as Function1<SelectionItem, Any?>).invoke(selectionItem)
                Unit
            }
            14 -> {
                val iterable = target as List<*>
                val bookings = ArrayList<BookingSettingsModel>()
                for (item in iterable) {
                    // Keeps the non-main bookings in their original order; any element that is not
                    // a BookingSettingsModel fails the cast.
                    if (!(item as BookingSettingsModel).isMain) {
                        bookings.add(item)
                    }
                }
                val brandContentFragment = argument as BrandContentFragment
                val parentFragmentManager = brandContentFragment.parentFragmentManager
                val listener = BrandContentCallbacks(brandContentFragment, 2)
                val bookingDialog = BookingListFragment(bookings, listener)
                bookingDialog.arguments = Bundle(0)
                // The dialog is shown through the fragment's parent manager under the tag
                // BookingDialog, with the bound callbacks as its listener.
                bookingDialog.show(parentFragmentManager, "BookingDialog")
                Unit
            }
            15 -> {
                (argument as BrandFragment).handleScreen(target)
                Unit
            }
            16 -> {
                // Only the details button's targetId is forwarded.
                val targetId = (argument as PromoItem2).detailsButton.targetId
                (target as Function1<Any?, Any?>).invoke(targetId)
                Unit
            }
            17 -> {
                // The stream is looked up statically; when there is none, the reply is skipped and
                // nothing signals it.
                val stream: MessageStream? = ChatViewModel.getMessageStream()
                stream?.replyMessage(target as String, argument as Message)
                Unit
            }
            18 -> {
                val chatViewModel = argument as ChatViewModel
                val stream: MessageStream? = ChatViewModel.getMessageStream()
                // A missing stream stores null into element, replacing any earlier tracker.
                val tracker = stream?.newMessageTracker(chatViewModel)
                (target as Action3).element = tracker
                Unit
            }
            19 -> {
                val field = target as MappedField
                val mapping = argument as FieldMapping
                // Returns a one-element list pairing the field with its mapping.
                ListBuilders.singletonList(Pair(field, mapping))
            }
            20 -> {
                val composition = (target as CompositionRef).composition
                // An empty composition returns EMPTY without opening a reader.
                if (!composition.hasContent) {
                    EmptyResults.EMPTY
                } else {
                    val slotTable = composition.slotTable
                    val reader = slotTable.openReader()
                    var location: ObjectLocation? = null
                    try {
                        // Looks for the group that holds the argument, either as its object or in one of its slots
                        val cursor = IndexCursor(0)
                        // Groups are scanned in index order and the first match wins. A group's
                        // object is checked before its slots, and slots are checked from 0 upward.
                        // FieldRef wrappers are unwrapped one level, and every comparison is by
                        // identity.
                        search@ while (cursor.index < slotTable.size) {
                            val group = cursor.index
                            if (reader.hasGroupObject(group)) {
                                val groupObject = reader.groupObject(cursor.index)
                                if (groupObject === argument || (groupObject as? FieldRef)?.value === argument) {
                                    location = ObjectLocation(null, cursor.index)
                                    break
                                }
                            }
                            val address = cursor.index
                            val groups = reader.groups
                            val dataStart = PackedNodeUtils.dataAnchor(address, groups)
                            val next = address + 1
                            // The count is the value read for the following group, or slotsSize
                            // for the last group, minus this group's dataAnchor; for example, 14
                            // minus 10 gives slots 0 to 3.
                            val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - dataStart
                            for (slot in 0 until slotCount) {
                                val slotValue = reader.groupSlot(cursor.index, slot)
                                if (slotValue === argument || (slotValue as? FieldRef)?.value === argument) {
                                    location = ObjectLocation(slot, cursor.index)
                                    break@search
                                }
                            }
                            cursor.index++
                        }
                    } finally {
                        // The reader is closed in finally, even when a read or cast throws
                        // mid-scan.
                        reader.close()
                    }
                    // A group-object match leaves dataOffset null, while a slot match carries the
                    // slot index; a second reader fetches the data at that spot.
                    if (location != null) {
                        val group = location.group
                        val dataOffset = location.dataOffset
                        val data: Any? = if (!composition.hasContent) {
                            EmptyResults.EMPTY
                        } else {
                            val dataReader = slotTable.openReader()
                            try {
                                SlotTableUtils.readDataAt(dataReader, group, dataOffset)
                            } finally {
                                dataReader.close()
                            }
                        }
                        val collection = data as Collection<Any?>
                        (composition.observers() as Iterable<Any?>) + collection
                    } else {
                        EmptyResults.EMPTY
                    }
                }
            }
            21 -> {
                (target as ConnectivityManager).unregisterNetworkCallback(argument as ConnectivityCallback)
                Unit
            }
            22 -> {
                val locationApi: LocationApi = (target as LocationHolder).client as FusedLocationClient
                val listener = argument as LocationListenerWrapper
                // The check runs before unregistering, so if it throws, the listener stays
                // registered.
                WindowController.checkNotEmpty("LocationCallback", "Listener type must not be empty")
                // The returned task gets a fixed continuation, and invoke returns Unit without
                // waiting for it to finish.
                locationApi.unregisterListener(LocationTaskWrapper(listener), 2418)
                    .continueWith(DirectExecutors.IMMEDIATE, LocationContinuations.UNREGISTER)
                Unit
            }
            23 -> {
                ((target as LocationHolder).client as FusedLocationProviderClient)
                    .removeLocationUpdates(argument as LocationRequestListener)
                Unit
            }
            24 -> {
                // The layout supplier is evaluated only when the action runs. The calculated
                // position is then packed into a single OffsetValue.
                val layout = (argument as Function0<*>).invoke() as MeasuredLayout
                val packed = OffsetConverter.pack((target as PositionCalculator).calculate(layout))
                OffsetValue(packed)
            }
            25 -> {
                (target as MenuItem2).onSelected.invoke(argument as MenuSelection)
                Unit
            }
            26 -> {
                val serializer = target as EnumValuesSerializer
                val values = serializer.values
                val length = values.size
                val serialName = argument as String
                // The descriptor's length equals the number of enum values; for example, three
                // values give length 3. Each entry is added by name in array order with the flag
                // false.
                val descriptor: GeneratedDescriptor = EnumTypeDescriptor(serialName, length)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                descriptor
            }
            27 -> {
                val localKey = ProvidedValues.localKey
                // Reads the holder's current value for the shared localKey and stores it into
                // element.
                val currentLocal = AppUtils.currentLocal(argument as CompositionLocalHolder, localKey)
                (target as Action3).element = currentLocal
                Unit
            }
            28 -> {
                // Both fragments are passed straight to the shared permission handler.
                MapPermissions.handlePermissionResult(target as MapFragment, argument as MapFragment2GIS)
                Unit
            }
            else -> {
                (target as Function1<GENDER, Any?>).invoke(argument as GENDER)
                Unit
            }
        }
    }
}
