/*
 * Stores the view state and calls onChange only for a new, unequal value, so onChange must be set
 * first.
 */
package unnamed

class ObservableState : BaseLifecycleObserver(), StateSink {

    lateinit var onChange: (ViewState2) -> Unit

    @JvmField
    var state: ViewState2? = null

    override fun setState(b: ViewState2) {
        if (state != b) {
            state = b
            onChange(b)
        }
    }
}
