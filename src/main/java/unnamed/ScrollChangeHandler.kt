/*
 * Handles scroll changes for one of three fragments, chosen by kind. The fragment must match its
 * kind, since each branch casts it without a check.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.ui.web.WebViewFragment

class ScrollChangeHandler(val fragment: Fragment, val kind: Int): View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val chat = fragment as ChatFragment
                val layoutManager = chat.binding.messageList.layoutManager as? LinearLayoutManager ?: return
                val downButton = chat.binding.scrollDownButton
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Shows the scroll-down button only once the last visible row is at position 10 or
                // more. For example, position 9 hides it and position 10 shows it.
                downButton.visibility = if (lastVisibleItem < 10) View.GONE else View.VISIBLE
            }
            // Stores the vertical offset on the BackHandler.
            1 -> {
                (fragment as BackHandler).scrollPosition = scrollY
            }
            else -> {
                val dialog = (fragment as WebViewFragment).dialog
                if (dialog != null) {
                    // The web dialog can be cancelled only while its content is scrolled to the
                    // very top.
                    dialog.setCancelable(scrollY == 0)
                    return
                }
            }
        }
    }
}
