/*
 * One NetworkCallback serves several kinds of owner. callbackType picks both the branch and the
 * type owner is cast to, so a mismatched owner throws ClassCastException. Availability and loss
 * update the owner's connected state, and capability changes refresh or store the owner's
 * capabilities. An unlisted type falls back to the base callback in onAvailable and
 * onCapabilitiesChanged, but in onLost it casts owner to NetworkMonitor.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class ConnectivityCallback(
    private val owner: Any,
    private val callbackType: Int
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (callbackType) {
      2 -> {
            TaggedHolder.updateNetworkState(owner as TaggedHolder, network, true)
        }
            3 -> {
            // The update is posted to the main thread's handler, carrying true here and false when
            // the network is lost.
            MainThread.handler().post(RunnableTask2(0, this, true))
        }
            5 -> {
            (owner as NetworkMonitor).connected.set(true)
        }
            else -> {
            super.onAvailable(network)
        }
        }
    }

    final override fun onLost(network: Network) {
        when (callbackType) {
            0 -> {
            (owner as LocationProvider as LocationSource).update(false)
        }
            1 -> {
      LogWriter.get().debug(NetworkStateTracker.TAG, "Network connection lost")
            val tracker = owner as NetworkStateTracker
            // The tracker re-reads its full state instead of deriving it from the lost network.
            tracker.setState(tracker.readState())
        }
            2 -> {
            TaggedHolder.updateNetworkState(owner as TaggedHolder, network, false)
        }
            3 -> {
            MainThread.handler().post(RunnableTask2(0, this, false))
        }
            4 -> {
            // Locks on the class object, the same lock the capabilities branch uses.
            synchronized(DelegateHolder::class.java) {
                (owner as DelegateHolder).capabilities = null
            }
        }
            else -> {
                (owner as NetworkMonitor).connected.set(false)
        }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        when (callbackType) {
            0 -> {
                // The result of this transport check is passed straight to update.
                val isTransportEthernet = capabilities.hasTransport(4)
                (owner as LocationProvider as LocationSource).update(isTransportEthernet)
            }
            1 -> {
                LogWriter.get().debug(NetworkStateTracker.TAG, "Network capabilities changed: $capabilities")
                val tracker = owner as NetworkStateTracker
                tracker.setState(tracker.readState())
            }
            4 -> synchronized(DelegateHolder::class.java) {
                (owner as DelegateHolder).capabilities = capabilities
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }
}
