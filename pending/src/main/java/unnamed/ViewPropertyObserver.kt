/*
 * Reacts to changes in an observed property in one of three ways, chosen by the constructor that
 * built the observer. Each constructor passes an initial value to the delegate and sets kind and
 * target. afterChange then casts target back to the type that matches kind.
 */
package unnamed

import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizResultView

class ViewPropertyObserver : ObservableDelegate {
    val kind: Int
    val target: Any

    override fun afterChange(property: PropertyReference, oldValue: Any?, newValue: Any?) {
        when (this.kind) {
            0 -> {
                // true shows the chat loading spinner (0 is View.VISIBLE), and false hides it (8
                // is View.GONE).
                val isLoading = newValue as Boolean
                (target as ChatFragment).getBinding().loadingSpinner.setVisibility(if (isLoading) 0 else 8)
            }

            1 -> {
                val manager = target as PermissionsManager
                // Any running refresh is cancelled before the new one is launched, so a newer
                // change replaces an older refresh.
                manager.job?.cancel(null)

                manager.job = CoroutineBuilders.launch(
                    manager.scope,
                    null,
                    null,
                    PermissionsRefresh(manager, null),
                    3
                )
            }

            else -> {
                (target as QuizResultView).updateBackgroundColor()
            }
        }
    }

    /**
     * Starts from true, so the spinner counts as shown until the first change.
     */
    constructor(fragment: ChatFragment) : super(true) {
        this.kind = 0
        this.target = fragment
    }

    constructor(initialValue: EmptyItemList, manager: PermissionsManager) : super(initialValue) {
        this.kind = 1
        this.target = manager
    }

    constructor(view: QuizResultView) : super(false) {
        this.kind = 2
        this.target = view
    }
}
