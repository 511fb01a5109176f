package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Base of the app's screens: BaseLifecycleFragment's hooks, then, once the view exists, setupViews,
 * onViewReady, initialize and the observe hooks, in that order. A screen without a layout of its own (the map
 * picker EmptyMapFragment) shows an empty one: the hooks need its view.
 */
open class BaseFragment(@LayoutRes layoutId: Int = com.dorsaza.tanuki.R.layout.fragment_empty) : BaseLifecycleFragment(layoutId) {

    // the activity's shared state, and navigation by screen through the router
    val mainViewModel by activityViewModel<CommonViewModel>()

    fun safeNavigate(provider: ScreenProvider) = delegate.navigateTo(provider)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        onViewReady(view)
        initialize()
        observeState()
        observeViewModel()
        observeNavigation()
        observeErrors()
        bindData()
        setupBaseObservers()
        observeProgress()
        launchCollectors()
    }

    // the checkout screen's hooks: its loaders, and a retry after an error loads again
    open fun observeProgress() {}

    open fun onRetry() {}

    open fun reloadData() {}

    open fun resetState() {}

    // the payment screens' hooks for the state and events that every screen shows
    open fun setupBaseObservers() {}

    open fun observeBaseState() {}

    open fun observeBaseEvents() {}

    open fun setupViews(view: View) {}

    open fun onViewReady(view: View) {}

    open fun initialize() {}

    open fun observeState() {}

    /** the screen's coroutines that collect its state (the brand page's products). */
    open fun launchCollectors() {}

    open fun observeViewModel() {}

    open fun observeNavigation() {}

    // the menu screens' hooks: their errors, their data and their view models' observers
    open fun observeErrors() {}

    open fun bindData() {}

    open fun bindViewModel() {}
}
