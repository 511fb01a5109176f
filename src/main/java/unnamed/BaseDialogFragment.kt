package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.get

/**
 * Base of the app's centred dialogs: shows its layout, then runs onViewReady and observeState.
 * [navigationState] carries the screen changes that MainActivity carries out.
 */
open class BaseDialogFragment(@LayoutRes private val layoutId: Int = 0) : DialogFragment() {

    val navigationState: NavigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NavigationViewModel>() }

    /** Whether back and a tap outside close the dialog. */
    @get:JvmName("cancelableFlag") @set:JvmName("cancelableFlag")
    var cancelable: Boolean
        get() = isCancelable
        set(value) { isCancelable = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
        observeState()
    }

    open fun onViewReady(view: View) {}

    open fun observeState() {}
}
