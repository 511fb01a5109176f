/*
 * Drives one pointer gesture through a first press, an optional hold and an optional second press.
 * Listener work for each stage is launched in scope together with a holder job, while onStart,
 * onSuccess and onFailure are called inline with an event timestamp. A completed hold ends the
 * gesture at once, and a canceled first press ends it silently.
 */
package unnamed

suspend fun TimeoutScope.requestFlow(
    scope: JobScope,
    fallback: PressCallback,
    onStart: Function1<PointerDelta, Unit>?,
    onSuccess: Function1<PointerDelta, Unit>?,
    onFailure: Function1<PointerDelta, Unit>?,
    listener: DensityScopeDelegate
) {
    val down = DispatcherHelper.awaitDown(this)
    down.close()
    val holderA = CoroutineLauncher.launchJob(scope, start = JobStart.UNDISPATCHED, block = StartListener(listener, null))
    // The fallback block is launched only when the supplied callback differs from the sentinel
    // value.
    if (fallback != DispatcherHelper.noPressCallback) {
        DispatcherHelper.launchAfterReset(scope, holderA, FallbackBlock(fallback, listener, down, null))
    }

    // With a long-press handler the first release is awaited as a hold
    val success: ResultWrapper? = if (onStart != null) {
        when (val hold = DispatcherHelper.awaitLongPress(this, EventPass.Main)) {
            // The hold reached its timeout, so onStart fires with the down time and events are
            // consumed until release. The gesture then ends without any success or failure
            // callback.
            HoldCompleted -> {
                onStart(PointerDelta(down.timestamp))
                DispatcherHelper.consumeUntilRelease(this)
                DispatcherHelper.launchAfterReset(scope, holderA, FirstHoldBlock(listener, null))
                return
            }
            is HoldReleased -> hold.upChange
            is HoldCanceled -> null
        }
    } else {
        DispatcherHelper.awaitUp(this, EventPass.Main)
    }

    // A null release, from a canceled hold or a missing up event, launches the failure block.
    // Otherwise the up change is closed before the success block starts.
    val releaseJob = if (success == null) {
        DispatcherHelper.launchAfterReset(scope, holderA, FailureBlock(listener, null))
    } else {
        success.close()
        DispatcherHelper.launchAfterReset(scope, holderA, SuccessBlock(listener, null))
    }
    if (success == null) {
        return
    }
    // Without onSuccess, no second press is awaited and the single release goes to onFailure. For
    // example, a release at time 120 passes PointerDelta(120).
    if (onSuccess == null) {
        onFailure?.invoke(PointerDelta(success.timestamp))
        return
    }

    // A second press has to start within the double-tap timeout
    val secondDown: ResultWrapper? = runWithTimeout(config().doubleTapTimeout(), SecondDownBlock(success, null))
    if (secondDown == null) {
        onFailure?.invoke(PointerDelta(success.timestamp))
        return
    }
    // The second press repeats the first press's handling, but releaseJob is passed in where
    // holderA was before.
    val secondHolder = CoroutineLauncher.launchJob(scope, start = JobStart.UNDISPATCHED, block = SecondStartListener(releaseJob, listener, null))
    if (fallback != DispatcherHelper.noPressCallback) {
        DispatcherHelper.launchAfterReset(scope, secondHolder, SecondFallbackBlock(fallback, listener, secondDown, null))
    }

    val secondUp: ResultWrapper? = if (onStart != null) {
        when (val hold = DispatcherHelper.awaitLongPress(this, EventPass.Main)) {
            HoldCompleted -> {
                onStart(PointerDelta(secondDown.timestamp))
                DispatcherHelper.consumeUntilRelease(this)
                DispatcherHelper.launchAfterReset(scope, secondHolder, SecondHoldBlock(listener, null))
                return
            }
            is HoldReleased -> hold.upChange
            is HoldCanceled -> null
        }
    } else {
        DispatcherHelper.awaitUp(this, EventPass.Main)
    }

    if (secondUp != null) {
        secondUp.close()
        DispatcherHelper.launchAfterReset(scope, secondHolder, SecondSuccessBlock(listener, null))
        onSuccess(PointerDelta(secondUp.timestamp))
    } else {
        DispatcherHelper.launchAfterReset(scope, secondHolder, SecondFailureBlock(listener, null))
        // A failed second press still reports the first release time, not the second down time.
        onFailure?.invoke(PointerDelta(success.timestamp))
    }
}
