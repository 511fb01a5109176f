package unnamed

import androidx.lifecycle.Observer

/** An Observer that hands each value to [callback]; [kind] tells the call sites apart. */
class ObserverAdapter(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
