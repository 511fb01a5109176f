package unnamed

import androidx.lifecycle.MutableLiveData

/** A value that observers watch: set posts it to the main thread, setImmediately sets it at once. */
open class CacheMap<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun set(value: T) = postValue(value)

    fun setImmediately(value: T) {
        this.value = value
    }
}
