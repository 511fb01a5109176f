package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get

/**
 * Fixed hook order: onPreCreate then onPostCreate in onCreate. onInitData, onSetupListeners,
 * onFirstLayout, onInitViews and onDataReady run in onActivityCreated, which subclasses cannot
 * override.
 */
abstract class BaseLifecycleFragment(layoutId: Int) : Fragment(layoutId) {

    var ready = false

    var containerHolder: ContainerHolder? = null

    /**
     * The delegate is created on first access, from onStart or onDestroy, under a synchronized
     * lazy.
     */
    val stateLazy: Lazy<ScreenNavigator> = lazy(LazyMode.SYNCHRONIZED) { get<ScreenNavigator>() }
    val delegate: ScreenNavigator @JvmName("delegateNavigator") get() = stateLazy.value

    /** The delegate, under the getter name that the Java and Kotlin callers use. */
    fun getDelegate(): ScreenNavigator = delegate

    /** The screen router: the app's screen navigator. */
    fun router(): ScreenNavigator = delegate

    /** The app's navigation state, which the screens share. */
    fun mainViewModel(): StateNavigation = get()

    open fun onInitData() {}

    open fun onViewBound(view: View) {}

    open fun onInitViews() {}

    open fun onFirstLayout() {}

    // the content part's setup of its activity's services (onCreate) and of its views (onViewCreated)
    open fun initActivityServices() {}

    open fun initView(view: View) {}

    open fun onDataReady() {}

    open fun onSetupListeners() {}

    open fun onRefresh() {}

    open fun onPreCreate() {}

    open fun onPostCreate() {}

    fun markStopped() {
        val holder = this.containerHolder
        if (holder != null) {
            holder.stopped = true
        }
    }

    /**
     * ready is set even when no holder exists, such as before onViewCreated or after
     * onDestroyView.
     */
    fun markResumed() {
        val holder = this.containerHolder
        if (holder != null) {
            holder.resumed = true
        }
        this.ready = true
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.onInitData()
        this.onSetupListeners()
        this.onFirstLayout()
        this.onInitViews()
        this.onDataReady()
        this.observeData()
        this.observeEvents()
        this.observeResults()
        this.setupScreen()
    }

    // the hooks and state of the profile's address screens
    open fun observeData() {}

    open fun setupScreen() {}

    open fun observeEvents() {}

    open fun observeResults() {}

    /** The screens that hide the app's bottom bar do it here; the bar is the host's. */
    open fun setupBottomBar() {}

    /** The container's state: whether the screen has what it shows. */
    val screenState: ContainerHolder? get() = containerHolder

    /** The toolbar's back arrow (R.id.toolbar, where the layout has one) leaves the screen. */
    fun setupToolbar() {
        view?.findViewById<androidx.appcompat.widget.Toolbar>(com.dorsaza.tanuki.R.id.toolbar)
            ?.setNavigationOnClickListener { androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityServices()
        this.onPreCreate()
        this.onPostCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The saved screen is restored only while no secondary screen is present.
        if (!this.delegate.hasSecondaryScreen()) {
            this.delegate.restoreScreen(this)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so later markStopped or markResumed calls cannot reach the
        // destroyed view's holder.
        this.containerHolder = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val holder = this.containerHolder
        if (holder != null) {
            holder.start()
        }
        this.onRefresh()
        this.delegate.saveScreen(this)
        // requireView throws if onStart runs without a view.
        val view = this.requireView()
        this.onViewBound(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = ContainerHolder()
        holder.container = view as ViewGroup
        this.containerHolder = holder
        initView(view)
    }
}
