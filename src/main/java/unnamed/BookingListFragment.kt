/*
 * Shows a booking list in a dialog by returning a ComposeView that renders BookingListContent with
 * the list and callback given to the constructor.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

class BookingListFragment(
    private val bookingList: ArrayList<BookingSettingsModel>,
    private val listener: BrandContentCallback
) : DialogWrapper() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // This strategy controls when the composition is disposed relative to the view and
            // fragment lifecycle.
            setViewCompositionStrategy(LocationPriority.compositionStrategy)
            setContent {
                BookingListContent(bookingList, listener)
            }
        }
    }

}
