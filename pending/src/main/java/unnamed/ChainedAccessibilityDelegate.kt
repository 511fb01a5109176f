/*
 * Wraps an optional existing AccessibilityDelegateCompat and forwards each accessibility callback
 * to it, falling back to the base AccessibilityDelegateCompat behaviour when no delegate is set.
 * Node-info initialization is the only callback that adds behaviour: after the wrapped or base
 * handling fills in the node, the two replaceable callbacks run in order, initialization first,
 * then actions. Both callbacks default to values from DefaultAccessibilityDelegates and are vars,
 * so they can be swapped after construction.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

class ChainedAccessibilityDelegate(
    val delegate: AccessibilityDelegateCompat?,
    var initializeAccessibilityNodeInfo: (host: View, info: AccessibilityNodeInfoCompat) -> Unit = DefaultAccessibilityDelegates.INITIALIZE,
    var actionsAccessibilityNodeInfo: (host: View, info: AccessibilityNodeInfoCompat) -> Unit = DefaultAccessibilityDelegates.ACTIONS,
) : AccessibilityDelegateCompat() {

    /**
     * The delegate returns a non-null Boolean, so super is used only when delegate itself is null.
     */
    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ) = delegate?.dispatchPopulateAccessibilityEvent(host, event)
        ?: super.dispatchPopulateAccessibilityEvent(host, event)

    /**
     * Here the fallback also covers a delegate that exists but returns no provider: a null result
     * from it falls through to super.
     */
    override fun getAccessibilityNodeProvider(host: View) =
        delegate?.getAccessibilityNodeProvider(host) ?: super.getAccessibilityNodeProvider(host)

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // A non-null delegate call yields Unit, not null, so the elvis reaches super only when
        // there is no delegate.
        delegate?.onPopulateAccessibilityEvent(host, event)
            ?: super.onPopulateAccessibilityEvent(host, event)
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        delegate?.onInitializeAccessibilityNodeInfo(host, info)
            ?: super.onInitializeAccessibilityNodeInfo(host, info)
        // Running after the delegate or base fill means these callbacks see that info and can
        // overwrite anything it set.
        initializeAccessibilityNodeInfo(host, info)
        actionsAccessibilityNodeInfo(host, info)
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegate?.onInitializeAccessibilityEvent(host, event)
            ?: super.onInitializeAccessibilityEvent(host, event)
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ) = delegate?.onRequestSendAccessibilityEvent(host, child, event)
        ?: super.onRequestSendAccessibilityEvent(host, child, event)

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ) = delegate?.performAccessibilityAction(host, action, args)
        ?: super.performAccessibilityAction(host, action, args)

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        delegate?.sendAccessibilityEvent(host, eventType)
            ?: super.sendAccessibilityEvent(host, eventType)
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        delegate?.sendAccessibilityEventUnchecked(host, event)
            ?: super.sendAccessibilityEventUnchecked(host, event)
    }

}
