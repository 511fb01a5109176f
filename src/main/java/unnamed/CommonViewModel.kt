package unnamed

/** The activity's shared state that screens watch: whether the user is signed in. */
class CommonViewModel : BaseViewModel() {
    val authorized = CacheMap<Boolean>()
}
