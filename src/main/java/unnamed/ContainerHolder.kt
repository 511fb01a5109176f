package unnamed

import android.view.ViewGroup

/** A screen's root container, with the marks its screen sets when stopped or resumed; start clears them. */
class ContainerHolder {
    var container: ViewGroup? = null
    var stopped = false
    var resumed = false
    var isReady = false

    fun start() {
        stopped = false
        resumed = false
    }
}
