package unnamed

/** Data shared between the activity's screens. */
class DataViewModel : BaseViewModel() {
    /** Whether the soft keyboard shows, as MainActivity's layout listener reports each change. */
    val stateChanges = CacheMap<Boolean>()
}
