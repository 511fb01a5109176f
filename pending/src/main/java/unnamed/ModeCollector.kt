/*
 * Implements one FlowCollector whose emit does one of three jobs chosen by mode, reading the four
 * untyped constructor slots as different objects in each job. Mode 0 cancels and joins the job
 * kept in a shared Ref, then launches a new transform for the latest value and stores its job back
 * in that Ref. Mode 1 starts or stops an input session on a Boolean. Any other mode keeps three
 * shared IntRef counters from paired events, turns them into ToggleState flags and invalidates the
 * state once when any flag flips.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

/**
 * Each branch casts first through fourth to its own types, so slots that do not match the mode
 * fail with a ClassCastException inside emit.
 */
class ModeCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val outerJob = (first as Ref.ObjectRef<Job?>).element
                if (outerJob != null) {
                    outerJob.cancel(ChildCancelledException())
                    // Joining before the new launch makes the cancelled transform finish before
                    // the next one starts, so a new value replaces the old work instead of running
                    // beside it.
                    outerJob.join()
                }
                // Starts the collection of the latest value right away in the caller's frame.
                first.element = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (third as TransformLatestFlow).transform(fourth as FlowCollector<Any?>, value)
                }
            }
            1 -> {
                val active = value as Boolean
                val shape = first as RoundRectShape
                // Only a true value with a created shape starts a session; false, or a shape not
                // yet created, stops it.
                if (active && shape.isCreated) {
                    val holder = third as InputStateHolder
                    InputSessionHelpers.start(
                        second as InputService,
                        shape,
                        holder.currentValue(),
                        fourth as InputHandler,
                        holder.options,
                    )
                } else {
                    InputSessionHelpers.stop(shape)
                }
            }
            else -> {
                // Each event moves one counter: login success raises loginCount and
                // ShareViaMessenger or ResolvePlacementsPanelLog lower it, PushEditFragment and
                // MessageFieldRulesAgreement raise and lower pushEditCount, MessageEditFragment2
                // and MessageEditFragment1 do the same for messageEditCount; other values change
                // nothing but still re-check the flags.
                val isLoginSuccess = value is PicassoPlacementLoginSuccess
                val messageEditCount = third as Ref.IntRef
                val pushEditCount = second as Ref.IntRef
                val loginCount = first as Ref.IntRef
                if (isLoginSuccess) {
                    loginCount.element = loginCount.element + 1
                } else if (value is ShareViaMessenger) {
                    loginCount.element = loginCount.element - 1
                } else if (value is ResolvePlacementsPanelLog) {
                    loginCount.element = loginCount.element - 1
                } else if (value is PushEditFragment) {
                    pushEditCount.element = pushEditCount.element + 1
                } else if (value is MessageFieldRulesAgreement) {
                    pushEditCount.element = pushEditCount.element - 1
                } else if (value is MessageEditFragment2) {
                    messageEditCount.element = messageEditCount.element + 1
                } else if (value is MessageEditFragment1) {
                    messageEditCount.element = messageEditCount.element - 1
                }
                // A flag is on while its counter is above zero, e.g. two raises and one lowering
                // leave 1 and the flag on; zero or negative reads as off.
                val hasLogin = loginCount.element > 0
                val hasPushEdit = pushEditCount.element > 0
                val hasMessageEdit = messageEditCount.element > 0
                val observerToggleState = fourth as ToggleState
                // changed gathers whether any of the three flags flipped, so invalidateState runs
                // at most once per emit.
                var changed = observerToggleState.loginActive != hasLogin
                if (changed) {
                    observerToggleState.loginActive = hasLogin
                }
                if (observerToggleState.pushEditActive != hasPushEdit) {
                    observerToggleState.pushEditActive = hasPushEdit
                    changed = true
                }
                if (observerToggleState.messageEditActive != hasMessageEdit) {
                    observerToggleState.messageEditActive = hasMessageEdit
                    changed = true
                }
                if (changed) {
                    MeteringKt.invalidateState(fourth)
                }
            }
        }
    }
}
