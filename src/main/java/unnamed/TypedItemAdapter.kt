package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The lists of one item type (ingredients, sauces, pay types, profile preferences, ...): each row's
 * layout is the view type that [resolveViewType] gives, and its holder binds the row's item. With
 * [isDiffEnabled], a new list moves and changes only the rows that differ; without it, every row
 * is bound again. (The first commit names it MixedItemAdapter<T>, a name that its untyped menu
 * adapter also holds.)
 */
abstract class TypedItemAdapter<T>(val isDiffEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>) {
        val old = items
        items = ArrayList(list)
        if (!isDiffEnabled) return notifyDataSetChanged()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }).dispatchUpdatesTo(this)
    }

    abstract fun resolveViewType(item: T): Int

    abstract fun createViewHolder(view: View, viewType: Int): ItemHolder

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = resolveViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemHolderBase)?.bind(items[position] as Any)
    }
}

/** A row of a [TypedItemAdapter]: it shows the item that the adapter hands it. */
abstract class ItemHolderBase(itemView: View) : ItemHolder(itemView) {
    abstract fun bind(data: Any)
}

/** The profile's preference rows name their holder base so. */
typealias MixedViewHolder<T> = ItemHolderBase
