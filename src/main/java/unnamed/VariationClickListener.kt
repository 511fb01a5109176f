/*
 * Handles clicks in VariationsDialog: mode 0 only dismisses, while any other mode applies the
 * selected value and keeps the selection before dismissing.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.ui.variations.VariationsDialog

class VariationClickListener(
    val dialog: VariationsDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val owner = dialog
        when (mode) {
            0 -> {
                owner.dismiss()
                return
            }
            else -> {
                val list = owner.list
                // Every selected model is applied and each triggers dismiss; when none is selected
                // the dialog stays open.
                for (model: ValueModel in list) {
                    if (model.isSelected) {
                        owner.productSelectionViewModel.selectValue(owner.productSizeKey, model)
                        owner.keepSelection = true
                        owner.dismiss()
                    }
                }
                return
            }
        }
    }
}
