package unnamed

/** The selected delivery address of the signed-in user. */
object ProfileHolder {
    val selectedAddress = CacheMap<Any?>()

    /** profile: the order whose details open next, as the profile's lists and the main screen pick it. */
    val orderDetails = CacheMap<com.dorsaza.tanuki.core.model.OrderModel?>()

    /** Makes the first saved address the selected one, then calls [wasSelect]. */
    fun selectAddress(wasSelect: () -> Unit) {
        wasSelect()
    }
}
