/*
 * Acts as a one-argument callback whose action `tag` picks. Tag 0 passes a non-null address to
 * `AddressHandler.handleAddress`, or `callback` to `handleMissingAddress` when it is null. Tags
 * 1–3 run `callback` and return Unit. Any other tag returns the callback's result cast to
 * `PointerDelta`.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel

class CallbackInvoker(
    @JvmField val tag: Int,
    @JvmField val callback: Function0<Any?>?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.tag) {
            0 -> {
                val userAddressModel = p1 as UserAddressModel?
                if (userAddressModel == null) {
                    AddressHandler.handleMissingAddress(this.callback)
                } else {
                    AddressHandler.handleAddress(userAddressModel)
                }
                return Unit
            }
            1 -> {
                // Tag 1 throws NullPointerException on a null callback, unlike tags 2 and 3, which
                // skip it.
                this.callback!!.invoke()
                return Unit
            }
            2 -> {
                this.callback?.invoke()
                return Unit
            }
            3 -> {
                this.callback?.invoke()
                return Unit
            }
            else -> return this.callback!!.invoke() as PointerDelta?
        }
    }
}
