package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.LayoutRes
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.json.JSONObject

/**
 * The screens' base over [layoutId] (BaseLifecycleFragment's hooks). The DivKit screens (the onboarding) also build
 * their div configuration: subclasses supply the configuration through createDivConfiguration and the view binding
 * through bindDivView, both after configureDiv has run.
 */
abstract class BaseDivFragment(@LayoutRes layoutId: Int = R.layout.fragment_empty) : BaseLifecycleFragment(layoutId) {
    lateinit var divConfiguration: ViewConfig

    open fun configureDiv(variableBinder: VariableBinder) {}
    protected val divBuilder = VariableBinder()
    protected val imageLoader = DivImageLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // configureDiv must run before divBuilder is handed to the builder, so the subclass's
        // setup is already present.
        configureDiv(divBuilder)
        val builder = ViewConfigBuilder(imageLoader)
        builder.variables = divBuilder
        // visual errors disabled
        builder.visualErrors = false
        // This is set here so that onViewCreated, which runs after onCreate, can use it.
        divConfiguration = createDivConfiguration(builder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen's own root (a ViewGroup): the window's root would keep the div view after the screen is gone.
        bindDivView(view as ViewGroup, divConfiguration)
    }

    open fun createDivConfiguration(builder: ViewConfigBuilder): ViewConfig = builder.build()
    open fun bindDivView(rootView: ViewGroup, divConfiguration: ViewConfig) {}

    /** Shows the div card [data] (a JSONObject from the server) in [container], in place of the one shown before. */
    fun configure(data: Any?, configuration: ViewConfig, container: ViewGroup) {
        container.findViewWithTag<View>(DivView::class.java)?.let(container::removeView)
        if (data !is JSONObject) return
        val divView = DivView(container.context, configuration)
        divView.tag = DivView::class.java
        divView.setData(data)
        container.addView(divView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** an event of the screen's view model: its content (the quiz's question) or an error to tell. */
    fun handleEvent(event: Any?) {
        when (event) {
            is QuizModel -> (view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? ItemDelegate)
                ?.let { adapter -> event.stateInfo?.takeIf { it.answers != null }?.let { adapter.setItems(listOf(it)) } }
            is String -> Toast.makeText(requireContext(), event, Toast.LENGTH_SHORT).show()
        }
    }

    /** the screen that a flow goes to: the app opens another one; this one loads again when it is its own. */
    fun handleNavigationEvent(screen: ScreenProvider?) {
        val destination = screen?.quizDestination() ?: 0
        if (destination != 0 && view != null && NavHostFragment.findNavController(this).currentDestination?.id == destination) reloadScreen()
    }

    /** the app's current screen, as [handleNavigationEvent]. */
    fun handleDelegateEvent(screen: ScreenProvider?) = handleNavigationEvent(screen)

    /** the special-promo screens load again. */
    fun reloadScreen() {
        delegate.specialRefreshEvent.value = Unit
    }
}
