package unnamed

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.ui.web.WebViewFragment

/**
 * kind selects how the fragment is cast: 0 is ChatFragment, 1 is BackHandler, and anything else is
 * WebViewFragment. A mismatch throws ClassCastException.
 */
class ScrollChangeHandler(val fragment: Fragment, val kind: Int): View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val chat = fragment as ChatFragment
                val layoutManager = chat.getViews18().recyclerView.layoutManager as? LinearLayoutManager ?: return
                val downButton = chat.getViews18().downButton
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The down button stays hidden while the last visible position is below 10.
                downButton.visibility = if (lastVisibleItem < 10) View.GONE else View.VISIBLE
                chat.pendingCount = lastVisibleItem
                val size = chat.adapter.getMessages().size
                val otherHasChanges = chat.pendingPosition != size
                // Near the bottom means within 10 positions of the list end with scrollY under 10.
                // For example, with 40 messages, position 30 or more counts.
                val isAtBottom = lastVisibleItem >= size - 10 && scrollY < 10
                val property = ChatFragment.delegatedProperties[1]
                val listener = chat.messageListener
                // Load the next page of messages once per new list size.
                if (!(listener.getValue(chat, property) as Boolean) && isAtBottom && otherHasChanges) {
                    val viewModel = chat.getViewModel()
                    // Only the first trigger per view model requests the next 25 messages. Later
                    // triggers just set the flag.
                    if (!viewModel.initialized) {
                        viewModel.initialized = true
                        viewModel.messageTracker?.getNextMessages(25, NextMessagesCallback(viewModel))
                    }
                    listener.setValue(property, chat, true)
                    // Recording the size blocks another load until the message count changes.
                    chat.pendingPosition = size
                }
            }
            1 -> {
                (fragment as BackHandler).scrollPosition = scrollY
            }
            else -> {
                val properties = WebViewFragment.delegatedProperties
                val dialog = (fragment as WebViewFragment).activeDialog
                if (dialog != null) {
                    // The dialog can be cancelled only while the view is scrolled to the top.
                    dialog.setCancelable(scrollY == 0)
                    return
                }
            }
        }
    }
}
