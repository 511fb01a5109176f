package unnamed

import android.app.Dialog
import android.content.DialogInterface
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.Flow

/** What the screens do to themselves: refresh, navigate, close. */
object NavigationHelper {

    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Runs the screen's refresh hook again, as when it comes back to the front. */
    fun refreshScreen(fragment: Fragment) {
        when (fragment) {
            is NavigableScreen -> fragment.onRefresh()
            is BaseLifecycleFragment -> fragment.onRefresh()
        }
    }

    fun reloadScreen(fragment: Fragment) = refreshScreen(fragment)

    /**
     * Follows [directions] from the screen's graph; a tap that comes after the screen has already
     * left (its destination no longer holds the action) is dropped.
     */
    fun navigate(fragment: Fragment, directions: NavDirections) {
        val controller = findNavController(fragment)
        // A graph shown in a host over the app's graph (the profile's, profileNavHostContainer) opens the
        // screens that it does not hold itself (the log-out sheet, the language picker, ...) on the app's graph, by
        // the app graph's global action where its own graph has none (the profile's "my addresses")
        val main = fragment.mainNavController()
        val action = controller.currentDestination?.getAction(directions.actionId) ?: main.graph.getAction(directions.actionId)
        if (controller !== main && action != null && controller.currentDestination?.parent?.findNode(action.destinationId) == null) {
            // (dropped too when the app's graph shows it already: a second handler of the same ask)
            if (main.currentDestination?.id != action.destinationId) main.navigate(action.destinationId, directions.arguments, action.navOptions)
        } else navigate(controller, directions)
    }

    /** The same on [controller], a nav host inside the screen. */
    fun navigate(controller: NavController, directions: NavDirections) {
        val current = controller.currentDestination
        if (current == null || current.getAction(directions.actionId) != null || controller.graph.findNode(directions.actionId) != null) {
            controller.navigate(directions)
        }
    }
}

/** The screens' shared helpers that the Java and lambda classes call as SharedUtils.x(screen, ...). */
object SharedUtils {
    @JvmStatic fun navigateTo(fragment: Fragment, directions: NavDirections) = NavigationHelper.navigate(fragment, directions)

    @JvmStatic fun navigate(fragment: Fragment, directions: NavDirections) = NavigationHelper.navigate(fragment, directions)

    @JvmStatic fun refreshScreen(fragment: Fragment) = NavigationHelper.refreshScreen(fragment)

    @JvmStatic fun reloadScreen(fragment: Fragment) = NavigationHelper.reloadScreen(fragment)
}

/** Opens, closes and sets up the app's dialogs and bottom sheets. */
object DialogNavigator {

    /** Closes the screen: a dialog is dismissed, a screen pops off its graph's back stack. */
    @JvmStatic fun close(fragment: Fragment) {
        if (fragment is DialogFragment && fragment.showsDialog) {
            fragment.dismissAllowingStateLoss()
        } else {
            NavigationHelper.findNavController(fragment).popBackStack()
        }
    }

    @JvmStatic fun dismiss(fragment: Fragment) = close(fragment)

    @JvmStatic fun navigate(fragment: Fragment, directions: NavDirections) = NavigationHelper.navigate(fragment, directions)

    /** Opens the sheet fully expanded, without its half-open state. */
    @JvmStatic fun prepare(fragment: DialogFragment) {
        val sheet = fragment.dialog as? BottomSheetDialog ?: return
        sheet.behavior.skipCollapsed = true
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmStatic fun attach(fragment: DialogFragment) = prepare(fragment)

    @JvmStatic fun register(fragment: DialogFragment) = prepare(fragment)

    @JvmStatic fun setupSheet(fragment: DialogFragment) = prepare(fragment)

    @JvmStatic fun setDefaultCancel(fragment: DialogFragment) {
        prepare(fragment)
        fragment.dialog?.setCanceledOnTouchOutside(true)
    }

    /** Prepares the sheet and runs [onDismissed] once it is dismissed. */
    @JvmStatic fun prepareWithCallback(fragment: DialogFragment, onDismissed: () -> Any?) {
        prepare(fragment)
        fragment.dialog?.setOnDismissListener { fragment.onDismiss(it); onDismissed() }
    }

    /** Runs [doOnCanceled] when the dialog is cancelled by back or a tap outside. */
    @JvmStatic fun setOnCancel(fragment: DialogFragment, doOnCanceled: () -> Unit) {
        fragment.dialog?.setOnCancelListener(DialogInterface.OnCancelListener { doOnCanceled() })
    }

    /** Back on the screen runs [onBack] instead of leaving it. */
    @JvmStatic fun setOnBack(fragment: Fragment, onBack: () -> Any?) {
        val dialog: Dialog? = (fragment as? DialogFragment)?.dialog
        if (dialog is androidx.activity.ComponentDialog) {
            dialog.onBackPressedDispatcher.addCallback(fragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { onBack() }
            })
        } else {
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { onBack() }
            })
        }
    }

    @JvmStatic fun <T> flowWithLifecycle(flow: Flow<T>, lifecycle: Lifecycle): Flow<T> =
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
}

/** Back on the screen runs [onBack] instead of leaving it, while the screen is shown. */
fun Fragment.doOnBackPressed(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    })
}

/** See NavigationHelper.reloadScreen. */
fun Fragment.reloadScreen() = NavigationHelper.reloadScreen(this)

/** See NavigationHelper.refreshScreen. */
fun Fragment.refreshScreen() = NavigationHelper.refreshScreen(this)

/**
 * A screen's click, picked by [id]: 12 (the free-delivery sheet's action button) and 13 (the locale
 * picker's close button) close the screen. Screens whose clicks do more add their case here.
 */
class FragmentClickListener(private val fragment: Fragment, private val id: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (id) {
            12, 13 -> DialogNavigator.close(fragment)
            else -> error("No click action $id for ${fragment.javaClass.simpleName}")
        }
    }
}
