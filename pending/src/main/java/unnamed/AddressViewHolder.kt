/*
 * Binds one user address to a list row: tapping the row passes the item to the callback, the
 * address goes into one text view, and the details text is built from whichever of apartment,
 * entrance, floor and intercom are present. The attach, recycle and detach hooks do nothing, so
 * all work happens in bind.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.UserAddressModel

class AddressViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView), ItemViewBinder<UserAddressModel, AddressCallback> {

    val views: ItemFindAddressBinding by ViewBindingDelegate(BindingFactory(1, 1))

    override fun onAttach(item: UserAddressModel) = Unit

    override fun bind(data: UserAddressModel, callback: AddressCallback) = with(itemView) {
        views.root.setOnClickListener { callback.address(data) }
        views.address.text = data.address
        // The details view is cleared first because a view holder is reused across rows, and the
        // appends below would otherwise build on the previous row's text.
        views.details.text = ""
        data.apartments?.let {
            views.details.text =
                views.details.text.toString() + context.getString(R.string.per_area_apartment, it)
        }
        data.entrance?.let {
            views.details.text =
                views.details.text.toString() + context.getString(R.string.per_area_entrance, it)
        }
        data.floor?.let {
            views.details.text =
                views.details.text.toString() + context.getString(R.string.per_area_floor, it)
        }
        data.intercom?.let {
            views.details.text =
                views.details.text.toString() + context.getString(R.string.per_area_intercom, it)
        }
        // Blank or empty details are left as they are; otherwise at most one trailing comma and
        // then at most one leading space are removed.
        views.details.text.let { details ->
            if (details.isNullOrBlank().not()) {
                // The last character is checked before the first, so a string that is only ","
                // becomes empty here, and the first() call below it would then throw on empty
                // text.
                views.details.text = if ("${views.details.text!!.last()}" == ",") {
                    "${
                        views.details.text!!.substring(0, views.details.text!!.length - 1)
                    }"
                } else views.details.text
                views.details.text = if ("${views.details.text!!.first()}" == " ") {
                    "${
                        views.details.text!!.substring(1)
                    }"
                } else views.details.text
            }
        }
    }

    override fun onRecycle(item: UserAddressModel) {}

    override fun onDetach(item: UserAddressModel) = Unit
}
