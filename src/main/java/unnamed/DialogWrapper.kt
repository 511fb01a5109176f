package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.get

/** Base of the app's bottom sheets: shows its layout, then runs setupViews and observeViewModel. */
open class DialogWrapper(@LayoutRes private val layoutId: Int = 0) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreen()
        setupViews(view)
        initViews(view)
        bindViews(view)
        onViewCreated(view)
        onViewReady(view)
        initListeners()
        setupListeners()
        observeViewModel()
        setupObservers()
        observeData()
        observeState()
        observeBasket()
        observeNavigation()
        launchCoroutines()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        if (!isHideable) (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.isHideable = false
        val window = dialog?.window ?: return
        dimAmount?.let { window.setDimAmount(it.toFloat().coerceIn(0f, 1f)) }
        if (isTransparent) (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        heightFraction?.let { fraction ->
            val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@let
            sheet.layoutParams = sheet.layoutParams.apply { height = (resources.displayMetrics.heightPixels * fraction).toInt() }
            (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /** Whether back, a tap outside or a swipe closes the sheet; the sheets name it in several ways. */
    var closable: Boolean
        get() = isCancelable
        set(value) { isCancelable = value }
    var allowDismiss: Boolean by ::closable
    var isDismissEnabled: Boolean by ::closable
    var cancelAllowed: Boolean by ::closable

    /** The sheet's height as a part of the screen's (1.0 the whole screen); null wraps its content. */
    var heightFraction: Double? = null

    /** How much the screen behind the sheet darkens (0 to 1); null keeps the theme's. */
    var dimAmount: Double? = null

    /** Whether the sheet's own background is left out, so that only the layout shows. */
    var isTransparent: Boolean = false

    /** Closes the sheet. */
    fun close() = dismissAllowingStateLoss()

    fun dismissSelf() = dismissAllowingStateLoss()

    open fun initScreen() {}
    open fun initViews(view: View) {}
    open fun bindViews(view: View) {}
    open fun onViewReady(view: View) {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun setupObservers() {}
    open fun observeData() {}
    open fun observeState() {}
    open fun observeBasket() {}
    open fun observeNavigation() {}
    open fun launchCoroutines() {}
    /** the sheet's first load, once its views are set up (the city list). */
    open fun loadData() {}

    /** The sheet's own setup of its views, for sheets that take only the view. */
    open fun onViewCreated(view: View) {}

    /** Whether the sheet may be swiped away. */
    var isHideable: Boolean = true
        set(value) {
            field = value
            (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.isHideable = value
        }

    /** The screen router: the app's screen navigator. */
    fun router(): ScreenNavigator = get()

    open fun setupViews(view: View) {}

    open fun observeViewModel() {}
}

/** the map sheets' name for [DialogWrapper.closable] (a member would clash with DialogFragment.setCancelable). */
var DialogWrapper.cancelable: Boolean
    get() = closable
    set(value) {
        closable = value
    }
