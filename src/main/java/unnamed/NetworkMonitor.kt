package unnamed

import timber.log.Timber

/** The remote config; when the server asks for it, the app listens for its updates. */
class NetworkMonitor {
    var listening = false
        private set

    fun listenForUpdates() {
        listening = true
        Timber.d("remote config: listening for updates")
    }
}
