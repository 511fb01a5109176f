package unnamed

/**
 * Holds the values supplied by [vm] together with [extras]; a request for [StateHandle]
 * is answered from the extras, any other request goes to the stored values.
 */
class ExtrasViewModelFactory(
    vm: (() -> ViewModelBase)?,
    val extras: ExtrasMap
) : ViewModelBase(
    vm?.invoke()?.list?.toMutableList() ?: ArrayList(),
    2
) {
    override fun create(clazz: KClassImpl<*>): Any? {
        val fallback = { super.create(clazz) }
        // Only an exact StateHandle class is served from extras, and each such request creates a
        // new handle.
        return if (clazz == ClassRegistry.kotlinClass(StateHandle::class.java)) {
            Color2.createStateHandle(extras)
        } else fallback()
    }
}
