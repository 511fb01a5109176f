/*
 * Packs several flow operators into one collector: each constructor picks a mode and fills three
 * untyped slots, and emit casts the slots back to match that mode. State that must survive between
 * values, such as the last value, a running job or a matched flag, lives in Ref objects supplied
 * by the caller. Modes 4 and 5 route in-app events through an InAppProcessor, and mode 1 turns
 * auth phone events into screen actions.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Flow collector whose behaviour is selected by mode; first, second and third depend on the mode
class MultiModeFlowCollector : FlowCollector<Any?> {
    /**
     * Fixed per instance; only the generic constructor can set modes 1, 4, 5 or any other value.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(distinctFlow: DistinctValuesFlow, previousValue: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        mode = 2
        second = distinctFlow
        first = previousValue
        third = downstream
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        mode = 3
        first = matched
        second = downstream
        third = predicate
    }

    constructor(previousJob: Ref.ObjectRef<Job?>, scope: CoroutineScope, block: suspend (Any?) -> Unit) {
        mode = 0
        first = previousJob
        second = scope
        third = block
    }

    /**
     * The slots must match the casts in emit: mode 1 takes a fragment and two no-argument
     * callbacks, mode 4 takes a processor, an in-app list and an id-to-hash-set map, and mode 5
     * takes a downstream collector, a processor and an in-app list.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The thread-element count is read from the context once here and reused on every emit, and
     * the downstream is wrapped as a suspend lambda for emitUndispatched.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        mode = 6
        first = context
        second = context.readThreadCount()
        val emitter: suspend (Any?) -> Unit = { downstream.emit(it) }
        third = emitter
    }

    /**
     * Only AppStartup keeps the list from second; other events look up targeting in-apps cached
     * under the lowercased event name, and a missing key gives an empty list.
     */
    suspend fun processEvent(event: InAppEvent) {
        val processor = first as InAppProcessor
        @Suppress("UNCHECKED_CAST")
        var inApps = second as List<InApp>
        if (event !is InAppEvent.AppStartup) {
            inApps = processor.inAppFilter.repository.cache.targetingInApps[event.name.lowercase(Locale.ROOT)]
                ?: emptyList()
        }
        processor.logInfo("inapps for event $event are = $inApps")
        for (inApp in inApps) {
            // Skip in-apps already handled for an equal event
            val handledEventHashes = (third as Map<*, *>)[inApp.id] as Set<*>?
            if (handledEventHashes != null && handledEventHashes.contains(event.hashCode())) {
                continue
            }
            processor.inAppSelector.checkTargeting(inApp, event)
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Cancels the previous block and starts a new one for the latest value
                @Suppress("UNCHECKED_CAST")
                val jobRef = first as Ref.ObjectRef<Job?>
                val previousJob = jobRef.element
                // Joining after cancel waits until the old block has finished, so a new block
                // never overlaps the one it replaces.
                if (previousJob != null) {
                    previousJob.cancel(CollectCancelledException())
                    previousJob.join()
                }
                @Suppress("UNCHECKED_CAST")
                val block = third as suspend (Any?) -> Unit
                val scope = second as CoroutineScope
                // UNDISPATCHED runs the block in the caller's thread up to its first suspension
                // before emit returns; the job is kept so the next emit can cancel it.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    block(value)
                }
            }
            1 -> {
                val fragment = first as AuthPhoneFragment
                // ShowCaptchaEvent starts the captcha flow, the continue and close events run the
                // callbacks in second and third, and an incorrect autofill posts a localized
                // message to the shared AppMessages holder.
                when (value as AuthPhoneEvent) {
                    ShowCaptchaEvent -> fragment.geetestUtils.startCustomFlow()
                    ContinueEvent -> {
                        @Suppress("UNCHECKED_CAST")
                        (second as () -> Unit).invoke()
                    }
                    IncorrectAutofillEvent -> {
                        val text = fragment.getString(R.string.incorrect_autofill)
                        AppMessages.messages.value = TextMessage(text)
                    }
                    CloseEvent -> {
                        @Suppress("UNCHECKED_CAST")
                        (third as () -> Unit).invoke()
                    }
                }
            }
            2 -> {
                // Emits only values that differ from the previous one
                @Suppress("UNCHECKED_CAST")
                val previousValue = first as Ref.ObjectRef<Any?>
                val last = previousValue.element
                // NULL marks that nothing has been seen yet, so the first value passes even when
                // it is null; for 1, 1, 2, 1 this emits 1, 2, 1.
                if (last === FlowSymbols.NULL || last != value) {
                    previousValue.element = value
                    @Suppress("UNCHECKED_CAST")
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                // Drops values while the predicate holds, then passes everything through
                val matched = first as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val downstream = second as FlowCollector<Any?>
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val predicate = third as suspend (Any?) -> Boolean
                // The first value that fails the predicate flips the flag and is itself emitted;
                // with the predicate "below 3" on 1, 2, 5, 1, the output is 5, 1.
                if (!predicate(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            4 -> processEvent(value as InAppEvent)
            5 -> {
                val event = value as InAppEvent
                val processor = second as InAppProcessor
                @Suppress("UNCHECKED_CAST")
                var inApps = third as List<InApp>
                if (event != InAppEvent.AppStartup) {
                    // Non-startup events use the operation in-apps cached under the lowercased
                    // event name, or none when the key is absent.
                    inApps = processor.inAppFilter.repository.cache.operationInApps[event.name.lowercase(Locale.ROOT)]
                        ?: emptyList()
                }
                processor.logDebug("Event: ${event.name} combined with $inApps")
                @Suppress("UNCHECKED_CAST")
                val downstream = first as FlowCollector<Any?>
                val inAppToShow = processor.inAppSelector.selectInApp(inApps, event)
                // A missing in-app is only logged, and null is still emitted downstream.
                if (inAppToShow == null) {
                    processor.logWarning("No innaps to show found")
                }
                if (!processor.sessionStore.session.isInitialized) {
                    processor.eventSender.sendEvent(event)
                }
                if (event == InAppEvent.AppStartup) {
                    StartupTracker.markStage(StartupStage.APP_STARTED)
                }
                // Every event resets the segmentation status to not fetched before the selection
                // is emitted.
                processor.segmentationStore.state.segmentationStatus = SegmentationStatus.SEGMENTATION_NOT_FETCHED
                downstream.emit(inAppToShow)
            }
            else -> {
                // Mode 6 and any other unlisted mode land here, passing on the stored context,
                // thread count and emitter.
                @Suppress("UNCHECKED_CAST")
                emitUndispatched(first as CoroutineContext, value, second, third as suspend (Any?) -> Unit)
            }
        }
    }
}
