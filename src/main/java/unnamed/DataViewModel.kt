package unnamed

/** Data shared between the activity's screens. */
class DataViewModel : BaseViewModel()
