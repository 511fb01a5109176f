package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheets of the basket, brand and profile flows; see DialogWrapper. */
open class BackHandler(@LayoutRes layoutId: Int = 0) : DialogWrapper(layoutId) {
    /** How far the sheet's content is scrolled (ScrollChangeHandler keeps it). */
    var scrollPosition: Int = 0

    /** Whether the sheet's dialog was set up (a sheet may set it up again). */
    var dialogConfigured: Boolean = false

    // menu: what the promo and product sheets set and fill: their size, their observers and the
    // app's screen navigator that they follow.

    /** Whether the sheet takes the whole screen when applyWindowSettings runs. */
    var isFullScreen: Boolean = true

    val navigationDelegate: ScreenNavigator get() = router()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        onCreateObservers()
        observeSharedData()
    }

    open fun bindViewModel() {}

    open fun onCreateObservers() {}

    // checkout: the basket sheets' observers of the shared basket, and their back press (a sheet
    // that may not close sets allowDismiss)
    open fun observeSharedData() {}

    open fun onBackPressed(dialog: android.app.Dialog, which: Int) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnKeyListener { dialog, key, event ->
            if (key != android.view.KeyEvent.KEYCODE_BACK || event.action != android.view.KeyEvent.ACTION_UP) return@setOnKeyListener false
            onBackPressed(dialog as android.app.Dialog, key)
            !closable
        }
    }

    /** Opens the sheet expanded, over the whole screen when isFullScreen is set. */
    fun applyWindowSettings() {
        val sheet = dialog as? BottomSheetDialog ?: return
        sheet.behavior.skipCollapsed = true
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (isFullScreen) view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
