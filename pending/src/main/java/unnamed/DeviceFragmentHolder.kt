/*
 * Holds device parameters and a fragment, builds device info lazily without locking, and wraps the
 * result callback.
 */
package unnamed

import androidx.fragment.app.Fragment

class DeviceFragmentHolder(
    val deviceParams: DeviceParams,
    val fragment: Fragment,
    val onResult: (Any?) -> Unit,
) {
    val deviceInfo by lazy(LazyThreadSafetyMode.NONE, IndexedFactory(this, 29))

    val bridge = TaggedHolder(fragment, ClickRouterResult(onResult))
}
