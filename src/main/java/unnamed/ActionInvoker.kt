/*
 * Calls the wrapped action for every kind, ignoring the argument.
 */
package unnamed

class ActionInvoker(private val action: () -> Unit, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> action()
            1 -> action()
            else -> action()
        }
    }
}
