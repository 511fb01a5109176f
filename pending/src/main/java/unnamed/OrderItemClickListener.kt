/*
 * Turns a click into one of three order-item events chosen by kind (0 details, 1 state, any other
 * value repeat), passes it to the view holder's listener, then dismisses the popup on targetView.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.OrderItemModel

class OrderItemClickListener(private val handler: BasketItemViewHolder, private val item: OrderItemModel, private val targetView: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> handler.listener(OrderItemDetailsEvent(item))
            1 -> handler.listener(OrderItemState(item))
            else -> handler.listener(OrderItemRepeatEvent(item))
        }
        ViewUtils2.dismissPopup(targetView)
    }
}
