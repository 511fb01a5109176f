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
        setupViews(view)
        onViewCreated(view)
        observeViewModel()
    }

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
