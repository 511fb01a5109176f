/*
 * Runs one of four three-argument actions chosen by key, with clazz and extra carrying the
 * captured objects each branch needs. The actions are reporting an undelivered element, feeding a
 * drag move into a node's event channel, handing a lock to a waiting owner, and applying a
 * resolved typeface span to text. Every branch returns Unit.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import kotlin.coroutines.CoroutineContext

class ThreeArgAction(
    @JvmField val clazz: Any?,
    @JvmField val key: Int,
    @JvmField val extra: Any?
) : ActionBlock {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (key) {
            0 -> {
                UndeliveredElements.notifyUndelivered(
                    clazz as Function1<Any?, Unit>,
                    extra,
                    p3 as CoroutineContext
                )
            }
            1 -> {
                val argOne = p1 as ActionSource
                val argTwo = p2 as ActionSource
                val dragPos = p3 as PointerDelta
                val state = clazz as DragNode
                // The timestamp is cleared on every call, even when canDrag refuses the move.
                state.startTimestamp = 0L
                if (state.canDrag.invoke(argOne) as Boolean) {
                    // The channel is created once and the collector is launched once. isListening
                    // keeps later moves from starting another collector.
                    if (!state.isListening) {
                        if (state.events == null) {
                            state.events = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                        }
                        state.isListening = true
                        CoroutineLauncher.launch(
                            state.coroutineScope,
                            null,
                            null,
                            DragEventCollector(state, null),
                            3
                        )
                    }
                    // Each accepted move first updates the velocity tracker. Then a delta built
                    // from the second source's position and the pointer delta is offered to the
                    // channel.
                    VelocityTracking.addPointerChange(extra as PointerVelocityTracker, argOne, 0L)
                    val delta = PointerDelta.translate(argTwo.position, dragPos.packedValue)
                    state.events?.offer(DragDelta(delta))
                }
            }
            2 -> {
                val unwrapState = OwnedLock.ownerUpdater
                val continuation = extra as OwnedContinuation
                val owner = continuation.owner
                val lock = clazz as OwnedLock
                // The owner is written into the lock before release runs with that same owner.
                unwrapState.set(lock, owner)
                lock.release(continuation.owner)
            }
            else -> {
                val generationSelf = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontspec = generationSelf.fontFamily
                // An unset weight falls back to FontWeight.Normal, and an unset style or synthesis
                // falls back to a fixed default, before resolving.
                val weight = generationSelf.fontWeight ?: FontWeight.Normal
                val generation = generationSelf.fontStyle?.value ?: 0
                val style = generationSelf.fontSynthesis?.value ?: 65535
                val startState = (extra as TypefaceSourceHolder).source as TypefaceSource
                val returnState = (startState.resolver as FontResolver).resolve(fontspec, weight, generation, style)
                val typeface: Typeface
                // A result that is not immutable is wrapped in a link to the previous one and
                // stored on the source. The typeface is then read from that link.
                if (returnState !is ImmutableTypefaceResult) {
                    val link = TypefaceStateLink(returnState, startState.resolvedLink)
                    startState.resolvedLink = link
                    typeface = link.value as Typeface
                } else {
                    typeface = returnState.value as Typeface
                }
                val span = TypefaceSpan2(typeface, 1)
                (clazz as Spannable).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return Unit
    }
}
