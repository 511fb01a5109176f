/*
 * Ties listener registration to a view's attach and detach events, casting [target] to a different
 * type for each [index] value. For most indexes the attach branch adds a global-layout, pre-draw,
 * accessibility, component-callback or touch-exploration listener, and the detach branch of the
 * same index removes it. Because of this, one instance must keep the same index for both events.
 * Several branches unregister this listener from inside the callback, so they run only once.
 * Indexes with an empty branch act on only one of the two events.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R

/* Registers listeners on attach and releases them on detach; the target depends on [index]. */
class AttachStateListener(val target: Any?, val index: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException when target is not the type that this index
                // expects, in this and every other branch.
                val watcher = target as GlobalLayoutWatcher
                watcher.view.viewTreeObserver.addOnGlobalLayoutListener(watcher.listener)
            }
            1 -> {
                val controller = target as MediaFeedFragment
                // The null check stops repeated attaches from adding duplicate pre-draw listeners.
                // Storing the listener on the controller lets detachPreDrawListener find it later.
                if (controller.preDrawListener == null) {
                    val listener = PreDrawCallback(controller, 0)
                    val viewTreeObserver = controller.textView.viewTreeObserver
                    viewTreeObserver.addOnPreDrawListener(listener)
                    controller.preDrawListener = listener
                }
            }
            2 -> {
                val w = target as QrCodeViewModel
                val am = w.accessibilityManager
                // -1 is the all-bits feedback mask, so services of every feedback type are listed.
                w.enabledServices = am.getEnabledAccessibilityServiceList(-1)
                am.addAccessibilityStateChangeListener(w.stateListener)
                am.addTouchExplorationStateChangeListener(w.touchListener)
            }
            3 -> {
                val ctx = view.context
                val callbacks = target as ComponentCallbackWrapper
                // The registered flag lets repeated attach/detach cycles register the callbacks at
                // most once with the application context. It also means they are unregistered only
                // if they were registered.
                if (!callbacks.registered) {
                    ctx.applicationContext.registerComponentCallbacks(callbacks.callbacks)
                    callbacks.registered = true
                }
            }
            4 -> {}
            5 -> {}
            6 -> {
                val host = target as CapabilityState
                if (host.touchListener != null) {
                    val manager = host.accessibilityManager
                    // Registration also needs the host to report itself attached, not just a
                    // non-null manager.
                    if (manager != null && host.isAttachedToWindow) {
                        manager.addTouchExplorationStateChangeListener(
                            TouchExplorationListenerWrapper(host.touchListener)
                        )
                    }
                }
            }
            7 -> {
                val targetView = target as View
                // Removing itself before requesting insets makes this branch fire only on the
                // first attach.
                targetView.removeOnAttachStateChangeListener(this)
                ViewTreeOwners.requestApplyInsets(targetView)
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (index) {
            0 -> {
                val watcher = target as GlobalLayoutWatcher
                watcher.view.viewTreeObserver.removeOnGlobalLayoutListener(watcher.listener)
                // The watcher is closed only after its layout listener is removed from the
                // observer.
                watcher.close()
            }
            1 -> { (target as MediaFeedFragment).detachPreDrawListener() }
            2 -> {
                val w = target as QrCodeViewModel
                // Queued work is dropped before the listeners are removed, so none of it runs
                // after detach.
                w.handler.removeCallbacks(w.pending)
                val mgr = w.accessibilityManager
                mgr.removeAccessibilityStateChangeListener(w.stateListener)
                mgr.removeTouchExplorationStateChangeListener(w.touchListener)
            }
            3 -> {
                val ctx = view.context
                val callbacks = target as ComponentCallbackWrapper
                if (callbacks.registered) {
                    ctx.applicationContext.unregisterComponentCallbacks(callbacks.callbacks)
                    callbacks.registered = false
                }
            }
            4 -> {
                val w = target as CascadingPopup
                w.treeObserver?.let { obs ->
                    if (!obs.isAlive) {
                        w.treeObserver = view.viewTreeObserver
                    }
                    w.treeObserver!!.removeGlobalOnLayoutListener(w.layoutListener)
                }
                // Self-removal means this detach cleanup runs once per registration.
                view.removeOnAttachStateChangeListener(this)
            }
            5 -> {
                val holder = target as DivViewHolder
                holder.currentState?.let { state ->
                    val divContext = holder.divContext
                    // Visibility tracking is told of the detach only when the holder has a current
                    // state.
                    divContext.divView.div2Component.visibilityTracker.trackDetached(divContext, view, state)
                }
            }
            6 -> {
                val host = target as CapabilityState
                host.touchListener?.let { listener ->
                    host.accessibilityManager?.removeTouchExplorationStateChangeListener(
                        TouchExplorationListenerWrapper(listener)
                    )
                }
            }
            7 -> {}
            8 -> {
                val w = target as StandardPopup
                w.treeObserver?.let { obs ->
                    if (!obs.isAlive) {
                        w.treeObserver = view.viewTreeObserver
                    }
                    w.treeObserver!!.removeGlobalOnLayoutListener(w.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            9 -> {
                val host = target as ComposeHostView
                // Skip disposal while any ancestor is marked as a pooling container.
                val isInPool = generateSequence(host.parent) { it.parent }.any { parent ->
                    parent is View && ((parent.getTag(R.id.is_pooling_container_tag) as? Boolean) ?: false)
                }
                // A missing or non-Boolean tag counts as false. The composition is disposed on
                // every detach unless some ancestor's tag is true.
                if (!isInPool) {
                    host.disposeComposition()
                }
            }
            else -> {
                // Reached for any index outside 0–9. The listener removes itself and then cancels
                // the flow with a null cause.
                view.removeOnAttachStateChangeListener(this)
                val job = target as ChallengeFlow
                job.cancel(null)
            }
        }
    }
}
