/*
 * Binds a ValueModel to a list row: shows its title, shows the check image only when it is
 * selected, and passes row clicks to the listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.ValueModel

class PaymentTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<ValueModel> {
    private val views: ItemPaymentTypeBinding by MultiRoleHolder(ViewBindingFactory2(1, 4))

    override fun bind(data: ValueModel, listener: AddressCallback?) {
        itemView.setOnClickListener(ClickHandler3(listener, 5, data))
        views.textTitle.text = data.title
        if (data.isSelected) views.imageCheck.visibility = View.VISIBLE
        else views.imageCheck.visibility = View.GONE
    }
}
