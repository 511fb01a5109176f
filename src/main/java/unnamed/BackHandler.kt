package unnamed

import android.app.Dialog
import android.content.DialogInterface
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

    // what the promo and product sheets set and fill: their size, their observers and the
    // app's screen navigator that they follow.

    /** Whether the sheet takes the whole screen when applyWindowSettings runs. */
    var isFullScreen: Boolean = true

    val navigationDelegate: ScreenNavigator get() = router()

    /** whether the sheet stands collapsed (the restaurant's info sheet opens expanded). */
    var isCollapsed: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        onCreateObservers()
        observeViewModels()
        observeSharedData()
        observeSaveState()
    }

    // the find-address sheet's setup: its observers, and its sheet opened over the whole
    // screen when the dialog is set up.
    open fun observeViewModels() {}

    open fun setupFullScreen() = applyWindowSettings()

    fun configureSheet() = setupFullScreen()

    open fun bindViewModel() {}

    // a cancelled sheet (back, a tap outside) hears it in onDismissDialog; notifyOnClose says whether its
    // closing is to be reported.
    var notifyOnClose: Boolean = true

    open fun onDismissDialog(dialog: Dialog, which: Int) {}

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissDialog(dialog as Dialog, 0)
    }

    open fun onCreateObservers() {}

    // the basket sheets' observers of the shared basket, and their back press (a sheet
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

    /** the photo sheet watches the camera's picture here. */
    open fun observeImageUri() {}

    /** the e-mail sheet watches the app's screen here. */
    open fun observeSaveState() {}

    /** the picker's cancel button. */
    open fun onCancel(dialog: android.app.Dialog, which: Int) {}

    /** Opens the sheet expanded, over the whole screen when isFullScreen is set. */
    fun applyWindowSettings() {
        val sheet = dialog as? BottomSheetDialog ?: return
        sheet.behavior.skipCollapsed = true
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (isFullScreen) view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // the tips container's setup (its background, its closing) and the scroll of the page
    // that its tips payment screen shows.
    var showsBackground: Boolean
        get() = !isTransparent
        set(value) { isTransparent = !value }
    @get:JvmName("isClosableSheet")
    @set:JvmName("setClosableSheet")
    var isClosable: Boolean by ::closable
    var contentScrollY: Int by ::scrollPosition

    fun closeDialog() = close()

    /** a sheet that holds another screen hears here that the screen has closed. */
    open fun onChildClosed() {}

    open fun onDialogButtonClick(dialog: android.app.Dialog, which: Int) {}
}
