/*
 * Runs one pointer gesture from its first down to its end. It waits for a down, can wait for
 * movement past the touch slop, and then reports each move of the followed pointer through the
 * callbacks. The slop result is written into scrollFlung, which the drag callbacks read. When the
 * followed pointer is released, tracking passes to another pressed pointer if there is one. A
 * release while following calls proceed; a vanished or consumed change calls onDone; having no
 * drag and no pressed pointer returns without a callback.
 */
package unnamed

internal suspend fun settleScroll(
    stateChange: TimeoutScope,
    optionsChanged: () -> Boolean,
    scrollFlung: LongHolder,
    orientation: Orientation2?,
    onDrag: ActionBlock,
    onTap: (ActionSource, PointOffset) -> Unit,
    onDone: () -> Unit,
    proceed: (ActionSource) -> Unit
) {
    // The first down is kept in drag below, so when slop waiting is off it becomes the drag start
    // at once.
    val initialDown = DispatcherHelper.awaitFirstDown(stateChange, false, ThreadMode.Initial)
    // True means movement must pass the touch slop before dragging begins; false means dragging
    // starts from the down itself, which is consumed here.
    val awaitSlop = optionsChanged()
    if (!awaitSlop) {
        initialDown.consume()
    }
    val down = DispatcherHelper.awaitDown(stateChange, 2)
    // Reset so that when no slop crossing is recorded, the callbacks receive a zero offset.
    scrollFlung.value = 0L
    var drag: ActionSource? = initialDown
    if (awaitSlop) {
        do {
            // Cleared so that a search that ends without a slop crossing leaves no drag and falls
            // through to the waiting branch below.
            drag = null
            // If the down pointer is already up in the current event, there is nothing to track.
            if (!ScrollHelper.isPointerUp(stateChange.parent.currentEvent, down.id)) {
                val touchSlop = ScrollHelper.pointerSlop(stateChange.touchConfig(), down.type)
                var pointerId = down.id
                val detector = SlopDetector(orientation, 0L, 2)
                while (true) {
                    val event = stateChange.awaitEvent(ThreadMode.Main)
                    val change = event.changes.firstOrNull { PointerIdHelper.matches(it.id, pointerId) }
                    // A missing or already consumed change means another handler has the pointer,
                    // so the search stops.
                    if (change == null || change.isConsumed()) break
                    if (ActionHelper.isReleased(change)) {
                        // the tracked pointer went up: follow another pressed one, if any
                        val other = event.changes.firstOrNull { it.pressed } ?: break
                        pointerId = other.id
                    } else {
                        val postSlop = detector.detect(change, touchSlop)
                        // an unspecified offset has both halves set to NaN
                        if ((postSlop and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                            // Consuming claims the crossing for this gesture; the check below lets
                            // the change become the drag start only if it reports consumed
                            // afterwards.
                            change.consume()
                            scrollFlung.value = postSlop
                            if (change.isConsumed()) {
                                drag = change
                                break
                            }
                            // Otherwise the accumulated distance is cleared, so the slop must be
                            // crossed again from here.
                            detector.accumulated = 0L
                        } else {
                            // No crossing yet: let the Final pass run, and stop if another handler
                            // consumed the change there.
                            stateChange.awaitEvent(ThreadMode.Final)
                            if (change.isConsumed()) break
                        }
                    }
                }
            }
        } while (drag != null && !drag.isConsumed())
    }

    while (true) {
        val current = drag
        if (current != null) {
            // Both callbacks get the stored slop offset, which stays zero when slop waiting was
            // skipped.
            onDrag.invoke(down, current, PointOffset(scrollFlung.value))
            onTap.invoke(current, PointOffset(scrollFlung.value))
            // A pointer that is already lifted at the drag start ends the gesture at once.
            if (ScrollHelper.isPointerUp(stateChange.parent.currentEvent, current.id)) {
                onDone()
                return
            }
            val lockedOrientation: Orientation2? = null
            var followedId = current.id
            while (true) {
                var pointerId = followedId
                var change: ActionSource? = null
                // wait until the tracked pointer moves or goes up
                while (true) {
                    val event = stateChange.awaitEvent(ThreadMode.Main)
                    change = event.changes.firstOrNull { PointerIdHelper.matches(it.id, pointerId) }
                    if (change == null) break
                    if (ActionHelper.isReleased(change)) {
                        val other = event.changes.firstOrNull { it.pressed } ?: break
                        pointerId = other.id
                    } else {
                        val delta = ActionHelper.positionDelta(change, true)
                        // With lockedOrientation null, movement is the delta's full length.
                        // Otherwise one packed half is read: the low 32 bits for vertical, the
                        // high 32 bits for the other case.
                        val moved = if (lockedOrientation == null) {
                            PointOffset.length(delta)
                        } else {
                            Float.fromBits(
                                (if (lockedOrientation == Orientation2.Vertical) delta and 0xffffffffL else delta shr 32).toInt()
                            )
                        }
                        // Events with zero movement are skipped, so the callbacks fire only on
                        // real moves.
                        if (moved != 0f) break
                    }
                }
                // The pointer is gone or another handler has taken its change.
                if (change == null || change.isConsumed()) {
                    onDone()
                    return
                }
                // The followed pointer was released and no other pressed pointer was available to
                // switch to.
                if (ActionHelper.isReleased(change)) {
                    proceed(change)
                    return
                }
                // Each move reports its position delta, computed with false here unlike the true
                // used for the movement test, and is then consumed.
                onTap.invoke(change, PointOffset(ActionHelper.positionDelta(change, false)))
                change.consume()
                // Follow the pointer this change belongs to, which may differ from before after a
                // switch.
                followedId = change.id
            }
        }

        // With no drag and no pressed pointer, the gesture ends without calling onDone.
        if (!stateChange.parent.currentEvent.changes.any { it.pressed }) {
            return
        }
        // no drag yet: wait until the pointers are released or the slop is passed again
        var event = stateChange.awaitEvent(ThreadMode.Final)
        // Skips Final-pass events while some change is consumed and a pointer is still down.
        while (event.changes.any { it.isConsumed() } && event.changes.any { it.pressed }) {
            event = stateChange.awaitEvent(ThreadMode.Final)
        }
        if (event.changes.any { it.pressed }) {
            val first = event.changes.firstOrNull()
            // Offset from the down to the first change, or zero when the event has no changes. It
            // seeds the detector, so movement already made counts toward the slop.
            val accumulated = PointOffset.subtract(first?.position ?: 0L, down.position)
            if (!ScrollHelper.isPointerUp(stateChange.parent.currentEvent, down.id)) {
                val touchSlop = ScrollHelper.pointerSlop(stateChange.touchConfig(), down.type)
                var pointerId = down.id
                val detector = SlopDetector(orientation, accumulated, 2)
                var postSlop = 0L
                while (true) {
                    val next = stateChange.awaitEvent(ThreadMode.Main)
                    val change = next.changes.firstOrNull { PointerIdHelper.matches(it.id, pointerId) }
                    if (change == null || change.isConsumed()) break
                    if (ActionHelper.isReleased(change)) {
                        val other = next.changes.firstOrNull { it.pressed } ?: break
                        pointerId = other.id
                    } else if ((detector.detect(change, touchSlop).also { postSlop = it } and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                        // Same flow as the first pass: consume and store, and only a change that
                        // reports consumed becomes the drag, which the outer loop then follows.
                        change.consume()
                        // Like the first pass, this stores the detector result.
                        scrollFlung.value = postSlop
                        if (change.isConsumed()) {
                            drag = change
                            break
                        }
                        // No confirmed crossing, so the accumulated distance starts again from
                        // zero.
                        detector.accumulated = 0L
                    } else {
                        stateChange.awaitEvent(ThreadMode.Final)
                        if (change.isConsumed()) break
                    }
                }
            }
        }
    }
}
