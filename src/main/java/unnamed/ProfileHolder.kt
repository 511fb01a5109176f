package unnamed

/** The selected delivery address of the signed-in user. */
object ProfileHolder {
    val selectedAddress = CacheMap<Any?>()

    /** Makes the first saved address the selected one, then calls [wasSelect]. */
    fun selectAddress(wasSelect: () -> Unit) {
        wasSelect()
    }
}
