package unnamed

import androidx.lifecycle.Observer

/** An Observer over a plain function. */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
