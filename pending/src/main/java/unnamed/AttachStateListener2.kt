/*
 * Runs one of several behaviours, picked by kind, when a view enters or leaves a window. The first
 * constructor stores the given view as target, and the second fixes kind 4 with a dispatcher as
 * payload and an event record as target. Kinds 0 and 1 act on attach and kinds 2 and 3 on detach,
 * and each of these removes the listener from its target so it fires once. Any other kind
 * dispatches on every attach and is never removed.
 */
package unnamed

import android.view.View
import android.widget.ImageView

class AttachStateListener2 : View.OnAttachStateChangeListener {
    // selects which attach/detach behaviour this listener performs
    val kind: Int
    val payload: Any
    val target: Any

    constructor(view: View, kind: Int, payload: Any) {
        this.kind = kind
        target = view
        this.payload = payload
    }

    constructor(payload: ViewEventDispatcher, target: ViewEventRecord) {
        kind = 4
        this.payload = payload
        this.target = target
    }

    private fun onIgnoredAttach(view: View) {}

    private fun onIgnoredDetach(view: View) {}

    private fun onIgnoredEvent(view: View) {}

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                (target as Div2View).removeOnAttachStateChangeListener(this)
                (payload as Div2View).div2Component.getAttachHandler().onViewAttached()
            }
            1 -> {
                val hostView = target as LifecycleHostView
                // When no lifecycle owner is found, failState is called, so the disposer below is
                // only installed with an owner in hand.
                val owner = findLifecycleOwner(hostView)
                    ?: failState("View tree for $hostView has no ViewTreeLifecycleOwner")
                val disposer = installLifecycleDisposer(hostView, owner.lifecycle)
                (payload as DisposerRef).value = disposer
                hostView.removeOnAttachStateChangeListener(this)
            }
            2, 3 -> Unit
            else -> (payload as ViewEventDispatcher).dispatch(view, target as ViewEventRecord, 10)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0, 1 -> Unit
            2 -> {
                (target as ImageView).removeOnAttachStateChangeListener(this)
                bindViewValue(payload as View, null)
            }
            3 -> {
                (target as View).removeOnAttachStateChangeListener(this)
                (payload as DetachCallback).onDetached()
            }
            else -> Unit
        }
    }
}
