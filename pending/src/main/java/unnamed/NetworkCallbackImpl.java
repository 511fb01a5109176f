/*
 * Concrete NetworkKit.Callback that overrides nothing, so every callback keeps the base class
 * behaviour.
 */
package unnamed;

import com.huawei.hms.network.NetworkKit;

public final class NetworkCallbackImpl extends NetworkKit.Callback {
}
