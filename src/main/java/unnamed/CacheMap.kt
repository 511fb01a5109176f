package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A value that observers watch: set posts it to the main thread, setImmediately sets it at once. */
open class CacheMap<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun set(value: T) = postValue(value)

    fun setImmediately(value: T) {
        this.value = value
    }

    /** Observes the values set from now on, not the one held already (a screen that closes once the navigator moves on). */
    fun observeChanges(owner: LifecycleOwner, observer: Observer<in T>) {
        var skip = isInitialized
        val held = value
        observe(owner) {
            if (!(skip && it === held)) observer.onChanged(it)
            skip = false
        }
    }
}
