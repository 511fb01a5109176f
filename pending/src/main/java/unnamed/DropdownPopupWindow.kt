/*
 * A list popup using the platform list popup style whose show puts its list into single-choice
 * mode.
 */
package unnamed

import android.content.Context
import android.widget.AbsListView

import com.dorsaza.tanuki.R

public class DropdownPopupWindow(public final val popupContext: Context) : PopupListWindow(popupContext, null, R.attr.listPopupWindowStyle) {
    public final val helper: PopupTouchListener = PopupTouchListener(this)

    public override fun show() {
        // The list does not exist before the first show, so show once to create it, set the mode,
        // then show again.
        if (this.dropDownList == null) {
            super.show()
            this.dropDownList?.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        }
        super.show()
    }
}
