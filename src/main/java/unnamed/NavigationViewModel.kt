package unnamed

/** Screen changes that MainActivity carries out: destination ids or NavDirections. */
class NavigationViewModel : BaseViewModel() {
    val screenEvents = CacheMap<Any?>()
}
