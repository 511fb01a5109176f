/*
 * Implements one Function1 whose branch is chosen by caseIndex, with the four captured values
 * taking different types in each branch. Three branches step per-frame loops on an
 * AnimationRunScope and call requestFrame only while work remains. One advances every item of a
 * FrameClock, and one turns an auth-check Result into store updates or a scheduled retry. Two
 * build an edit session or a mutex and return an action object. Branches share state only through
 * the mutable holders they write into.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AuthInfoModel
import com.dorsaza.tanuki.core.model.AuthInfoStatus
import com.dorsaza.tanuki.data.network.model.Result

class MultiLambda2(
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?,
    @JvmField val capturedE: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 and the captures to its own types, so a caseIndex paired with the wrong
     * captures fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = p1 as AnimationRunScope
            val remeasurement = capturedB as ValueAnimation

            NavigationHelper.copyAnimationState(scope, remeasurement.animationState)
            val newOffset = scope.state as MutableStateImpl
            // A target equal to the current value means nothing moved: onUpdate still runs, but no
            // frame is requested and capturedE is left alone.
            val targetOffset = ValueAnimation.compute(remeasurement, newOffset.value)
            val onUpdate = capturedD as Function1<ValueAnimation, Unit>?
            if (targetOffset != newOffset.value) {
                (remeasurement.animationState.valueState as MutableStateImpl).value = targetOffset
                ((capturedC as AnimationStateHolder).valueState as MutableStateImpl).value = targetOffset
                onUpdate?.invoke(remeasurement)
                // capturedE is set true only on the path where the target changed.
                scope.requestFrame()
                (capturedE as BooleanFlag).value = true
            } else {
                onUpdate?.invoke(remeasurement)
            }
            Unit
        }
        1 -> {
            val result = p1 as Result<Any?>
            val logSimpleEventFirebase = capturedB as CheckAuthTokenUseCase
            val eventData = logSimpleEventFirebase.store
            val userId = capturedC as String
            val authToken = capturedD as String
            // Only a 204 Success sets a Valid profile built from the captured userId and
            // authToken; any other Success code changes nothing, loading included.
            if (result is Result.Success) {
                if (result.code == 204) {
                    eventData as CheckoutStore
                    eventData.isLoading.set(false)
                    eventData.profileState.set(AuthInfoStatus.Valid(AuthInfoModel(userId, authToken)))
                }
            } else if (result is Result.Error) {
                // An Error with no response or status updates nothing and schedules no retry.
                val status = result.error.response?.status
                if (status != null) {
                    if (status == 401) {
                        eventData as CheckoutStore
                        eventData.isLoading.set(false)
                        eventData.profileState.set(AuthInfoStatus.Invalid)
                    } else {
                        // Any other error status: check again in 3 seconds
                        logSimpleEventFirebase.retryTask = Scheduler.schedule(3000L, RetryCallback(logSimpleEventFirebase, userId, authToken, capturedE as CloseableScope, 1))
                    }
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }
        2 -> {
            val request = p1 as SlotRequest<Any?>
            val rangesState = capturedB as LayoutHolder

            if (rangesState.canAttach()) {
                // The ref holds 0 until applyEdit returns, so the DispatchLambda2 built around it
                // sees 0 if it reads the ref during the edit.
                val backstackHolder = MutableRef(0)
                val backstackViewModel = rangesState.backstackViewModel
                val navigationSystem = rangesState.navigationSystem
                val viewStateStore = DispatchLambda2(backstackViewModel, navigationSystem, backstackHolder, 22)
                val editTextValue = capturedC as EditorHolder
                val editor = editTextValue.editor
                val valueWithRestrictions = capturedD as TextFieldValueHolder
                val inputTransformation = capturedE as EditOptions

                editor.applyEdit(valueWithRestrictions, inputTransformation, viewStateStore, rangesState.editConfig)

                val editing = EditSessionHandle(editTextValue, editor)
                // The same session ends up in the editor holder, the ref and
                // rangesState.editSession.
                editTextValue.currentSession.set(editing)
                backstackHolder.value = editing
                rangesState.editSession = editing
            }
            ActionResult(1)
        }
        3 -> {
            val scope = p1 as AnimationRunScope
            // delta is the movement since the previous call: the current value minus the value
            // stored in capturedB last time.
            val delta = ((scope.state as MutableStateImpl).value as Number).toFloat() - (capturedB as FloatHolder).value
            val finalSpeed = (capturedC as DecayCurve).interpolate(delta)
            (capturedB as FloatHolder).value = ((scope.state as MutableStateImpl).value as Number).toFloat()
            (capturedD as FloatHolder).value = (scope.animation.valueProvider.invoke(scope.frameTime) as Number).toFloat()
            // For example, delta 10 with finalSpeed 9.2 differs by 0.8, so another frame is
            // requested; finalSpeed 9.7 differs by 0.3 and requests none.
            if (kotlin.math.abs(finalSpeed - delta) > 0.5f) {
                scope.requestFrame()
            }
            Unit
        }
        4 -> {
            // t0 falls back to frameTimeNanos only when capturedB holds no earlier value.
            val frameTimeNanos = p1 as Long
            val lastValue = (capturedB as MutableValueState).value as ValueState?
            val t0 = if (lastValue != null) (lastValue.value as Number).toLong() else frameTimeNanos
            val frameClock = capturedC as FrameClock
            val startTime = frameClock.startTime
            val items = frameClock.items
            // Restart the clock on the first frame or when the duration scale changed
            if (startTime == Long.MIN_VALUE || (capturedD as FloatHolder).value != NavigationHelper.getDensityScale((capturedE as LaunchScope).coroutineContext)) {
                // Every item is marked dirty so that each one resets its startOffset on the next
                // timed pass.
                frameClock.startTime = frameTimeNanos
                val destructuredArray = items.elements
                repeat(items.count) {
                    (destructuredArray[it] as AnimationItem<Any?, Any?>).dirty = true
                }
                (capturedD as FloatHolder).value = NavigationHelper.getDensityScale((capturedE as LaunchScope).coroutineContext)
            }
            // The zero check runs after any restart, so it sees the freshly stored scale; it also
            // keeps the division below from using zero.
            if ((capturedD as FloatHolder).value == 0.0f) {
                // Scale of zero: jump straight to the targets
                val destructuredArray = items.elements
                repeat(items.count) {
                    val item = destructuredArray[it] as AnimationItem<Any?, Any?>
                    (item.state as MutableStateImpl).value = item.animation.target
                    item.dirty = true
                }
            } else {
                // Elapsed time is divided by the scale: 32,000,000 ns since start with a scale of
                // 2.0 gives 16,000,000 ns.
                val playTimeNanos = ((t0 - frameClock.startTime) / (capturedD as FloatHolder).value).toLong()
                val destructuredArray = items.elements
                var allFinished = true
                repeat(items.count) {
                    val item = destructuredArray[it] as AnimationItem<Any?, Any?>
                    // Ended items are skipped but still count toward allFinished, so progress
                    // stays true while any item has not ended.
                    if (!item.ended) {
                        (item.flags.finished as MutableStateImpl).value = false
                        if (item.dirty) {
                            item.dirty = false
                            // A dirty item's offset equals the current play time, so its own
                            // animation time starts at zero.
                            item.startOffset = playTimeNanos
                        }
                        val value = item.animation.valueAt(playTimeNanos - item.startOffset)
                        (item.state as MutableStateImpl).value = value
                        item.ended = item.animation.isFinishedAt(playTimeNanos - item.startOffset)
                    }
                    allFinished = allFinished and item.ended
                }
                (frameClock.progress as MutableStateImpl).value = !allFinished
            }
            Unit
        }
        5 -> {
            val request = p1 as SlotRequest<Any?>
            val mutex = SuspendMutex(capturedC as LambdaMemoizer, capturedD as TransactionSource, capturedE as MutexOwner)
            (capturedB as MutexHolder).lock = mutex
            ActionRunner((capturedB as MutexHolder), 6)
        }
        else -> {
            val scope = p1 as AnimationRunScope
            val delta = ((scope.state as MutableStateImpl).value as Number).toFloat() - (capturedB as FloatHolder).value
            // Near-zero movement skips the controller, and only the predicate decides whether to
            // continue.
            if (!FloatChecks.isNearZero(delta)) {
                // Stop when the controller could not consume the whole delta
                if (!FloatChecks.isNearZero(delta - (capturedC as FlingController).computeDelta(capturedD as FlingFrame, delta))) {
                    (capturedB as FloatHolder).value += delta
                    // Returning without requesting a frame ends the loop.
                    return Unit
                }
                (capturedB as FloatHolder).value += delta
            }
            // After delta is added, capturedB equals the current scope value, and capturedE judges
            // that value.
            if ((capturedE as FloatPredicate).invoke((capturedB as FloatHolder).value) as Boolean) {
                scope.requestFrame()
            }
            Unit
        }
    }
}
