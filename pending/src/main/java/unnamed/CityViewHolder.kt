/*
 * Binds one CityItem into a reused list row, showing its name and a check mark when it is
 * selected. The attach, detach and recycle hooks do nothing.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class CityViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<CityItem> {

    private val views by viewBinding<ItemCitiesBinding>()

    override fun onViewAttached(data: CityItem) {
    }

    override fun onViewDetached(data: CityItem) {
    }

    override fun bind(data: CityItem, callback: AddressCallback) {
        // Visibility follows data.name.isNotNull(), so a row can be hidden while it stays in the
        // list.
        itemView.isVisible = data.name.isNotNull()
        // The listener is set again on every bind, so a reused row reports its current item.
        itemView.setOnClickListener { callback.onCallback(data) }

        views.cityName.text = data.name
        views.checkedImageView.isVisible = data.isChecked
    }

    override fun onViewRecycled(data: CityItem) {
    }
}
