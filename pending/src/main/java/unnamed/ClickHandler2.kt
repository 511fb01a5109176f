package unnamed

import com.dorsaza.tanuki.ui.profile.address.ProfileAddAddressBaseFragment

/**
 * Observer for [owner]: kind 0 passes the event's message to [CustomToast.show],
 * any other kind switches the progress state on or off.
 */
class ClickHandler2(
    val owner: ProfileAddAddressBaseFragment,
    val kind: Int,
) : EventObserver {
    override fun onEvent(owner: Any?) {
        val fragment = this.owner
        when (kind) {
            // Kind 0 expects an ErrorInfo payload. Any other type throws ClassCastException.
            0 -> CustomToast.show(fragment.requireContext(), (owner as ErrorInfo).message)
            else -> {
                // Other kinds expect a Boolean: true shows the progress indicator and false hides
                // it.
                if (owner as Boolean) fragment.requireBinding().progressButton.showProgress() else fragment.requireBinding().progressButton.hideProgress()
            }
        }
    }
}
