package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.get

/**
 * Base of the profile's question sheets: shows its layout, then runs onViewReady, observeData and
 * observeNavigation; [delegate] is the app's screen navigator.
 */
open class TanukiBottomSheetDialogFragment(@LayoutRes private val layoutId: Int) : BottomSheetDialogFragment() {

    val delegate: ScreenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScreenNavigator>() }

    /** Whether back and a tap outside close the sheet. */
    var dismissible: Boolean
        get() = isCancelable
        set(value) { isCancelable = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
        observeData()
        observeNavigation()
    }

    open fun onViewReady(view: View) {}

    open fun observeData() {}

    open fun observeNavigation() {}
}
