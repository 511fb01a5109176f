package unnamed

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.get

/** Navigation of the payment screens. */
object FragmentNavigationUtils {
    fun navigate(fragment: Fragment, directions: NavDirections) = NavigationHelper.navigate(fragment, directions)

    /** Back on the screen runs [action] in place of leaving it, while the screen is shown. */
    fun setOnBackPressedAction(fragment: Fragment, action: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = action()
        })
    }
}

/** The activity's parts that a screen shows or hides. */
object FragmentUiUtils {
    /** The main screen's bottom bar ([ScreenEvents.bottomNavigationVisible]) is hidden while a payment page is open. */
    fun setBottomNavigationVisible(fragment: Fragment, visible: Boolean) {
        fragment.get<ScreenEvents>().bottomNavigationVisible.value = visible
    }
}

/** LiveData observed with a lifecycle owner, as the payment screens call it. */
object ObserverUtils {
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = data.observe(owner) { observer(it) }
}

/** What the activity tells the screens: back was pressed, the bottom bar is to be shown or not. */
class ScreenEvents {
    val backPressedEvent = MutableLiveData<Unit>()
    val bottomNavigationVisible = MutableLiveData(true)
}

/** The screens' shared events. */
fun Fragment.getScreenViewModel(): ScreenEvents = get()

/**
 * Base of the payment bottom sheets: shows the layout, runs onViewCreated(view), then the
 * observers of the screen's events and of its view models.
 */
open class BaseBottomSheetDialog(layoutId: Int) : DialogWrapper(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScreenEvents()
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun observeScreenEvents() {}

    open fun observeViewModels() {}
}

/** Sheets opened fully expanded. */
object BottomSheetUtils {
    fun expand(fragment: androidx.fragment.app.DialogFragment) {
        (fragment.dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/** Bundles of the screens' fragment results. */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
