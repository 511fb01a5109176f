/*
 * Routes one argument to the popup host according to mode. Mode 0 passes on the parent
 * coordinates, and mode 1 stores the content size and then repositions. Any other mode treats the
 * argument as a function and runs it on the host handler's thread.
 */
package unnamed

import android.os.Looper

class ViewCallbackDispatcher(@JvmField val host: PopupHost, @JvmField val mode: Int) : BaseLambda(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // The !! throws when the coordinates have no parent.
                val coordinates = (value as Coordinates).parentCoordinates()!!
                host.updateParentCoordinates(coordinates)
            }
            1 -> {
                host.popupContentSize = value as ContentSize
                host.updatePosition()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = value as () -> Any?
                val handler = host.handler
                // Run directly on the view's own thread, otherwise hand it to the view's handler
                if (handler?.looper == Looper.myLooper()) {
                    function.invoke()
                } else {
                    val handler1 = host.handler
                    // If the handler is still null here, the function is not posted at all.
                    handler1?.post { function.invoke() }
                }
            }
        }

        return Unit
    }
}
