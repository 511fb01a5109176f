/*
 * Forwards redirects unchanged to callback; on close it reports the dismissal to callback first
 * and then runs afterDismiss.
 */
package unnamed

class RedirectCallbackAdapter(
    @JvmField val callback: RedirectCallback,
    @JvmField val afterDismiss: SwitchFunction0
) : RedirectListener {

    override fun onRedirect(id: String, redirectUrl: String, payload: String) {
        callback.onRedirect(id, redirectUrl, payload)
    }

    override fun onClosed(id: String) {
        callback.onDismiss(id)
        afterDismiss()
    }
}
