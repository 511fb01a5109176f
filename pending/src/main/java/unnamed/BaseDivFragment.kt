package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.get

/**
 * Subclasses supply the configuration through createDivConfiguration and the view binding through
 * bindDivView, both after configureDiv has run.
 */
abstract class BaseDivFragment : Fragment(R.layout.fragment_empty) {
    lateinit var divConfiguration: c20

    open fun DivUiBuilder.configureDiv() {}
    private val divBuilder = DivUiBuilder()
    protected val imageLoader = ImageLoader(AppExecutor.ImageExecutor)
    private var divViewHolder: DivViewHolder? = null
    val eventBus: BaseEventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BaseEventBus>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // configureDiv must run before divBuilder is handed to the builder, so the subclass's
        // setup is already present.
        with(divBuilder) {
            configureDiv()
        }
        val builder = b20(ImageLoaderAdapter(requireContext(), 5))
        builder.d = ContextExtensionHandler(requireContext(), 1)
        builder.e = divBuilder
        builder.q = true
        // visual errors disabled
        builder.k = false
        // This is set here so that onViewCreated, which runs after onCreate, can use it.
        divConfiguration = createDivConfiguration(builder)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screen is restored only when no secondary screen is present.
        if (!eventBus.hasSecondaryScreen()) eventBus.restoreScreen(this)
    }

    final override fun onStart() {
        super.onStart()
        // Any holder left from an earlier start is released before onPrepare runs.
        divViewHolder?.release()
        onPrepare()
        eventBus.saveScreen(this)
    }

    open fun onPrepare() {}

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewHolder = DivViewHolder()
        // This throws if the layout root is not a ViewGroup.
        view as ViewGroup
        viewHolder.mainContainer = view
        divViewHolder = viewHolder
        bindDivView(view.rootView as ViewGroup, divConfiguration)
    }

    abstract fun createDivConfiguration(mainCard: b20): c20
    abstract fun bindDivView(rootView: ViewGroup, divConfiguration: c20)
}
