/*
 * Observable value that sets an atomic pending flag for each new value and wraps every observer in
 * an ObserverWrapper bound to this object.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class SingleEventLiveData : ObservableValue() {

    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer) {
        // A later observer is still registered, and an active one only causes a log line.
        if (activeCount > 0) {
            Timber.a.j("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, ObserverWrapper(this@SingleEventLiveData, observer))
    }

    override fun setValue(value: Any?) {
        // The pending flag is set before each new value is set.
        pending.set(true)
        super.setValue(value)
    }

}
