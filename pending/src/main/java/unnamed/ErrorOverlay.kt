/*
 * Ties a container's header and footer views to an error model. Construction registers an observer
 * and applies the model's current state at once; close ends the subscription and removes both
 * views from the root container.
 */
package unnamed

import java.util.LinkedHashSet

internal class ErrorOverlay(
    @JvmField val rootView: DivContainer,
    @JvmField val errorModel: VariableRegistry
) : ViewDisposable {
    @JvmField
    var headerView: ContainerView? = null

    @JvmField
    var footerView: ClosableCopyBar? = null

    @JvmField
    var errorState: CounterModel? = null

    @JvmField
    val errorSubscription: BindingSubscription

    init {
        // Subscribes to the error model and immediately applies its current state.
        val observer = AnimationHelper(this, 26)
        (errorModel.observers as LinkedHashSet<Any?>).add(observer)
        observer.invoke(errorModel.currentState as CounterModel)

        this.errorSubscription = BindingSubscription(errorModel, 1, observer)
    }

    override fun close() {
        errorSubscription.close()

        val headerView = this.headerView
        val rootView = this.rootView

        rootView.removeView(headerView)
        rootView.removeView(footerView)
    }
}
