/*
 * Shows loyalty levels in a RecyclerView, one ListItemLoyaltyProgressBinding row per level.
 * onCreateViewHolder inflates a row without attaching it, since the RecyclerView adds holder views
 * itself. onBindViewHolder fills that row from the entry of items at the holder's position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyLevel
import kotlin.math.roundToInt

class LoyaltyLevelsAdapter : RecyclerView.Adapter<LoyaltyViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, or getItemCount throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<LoyaltyLevel>

    companion object {
        val diffCallback = ItemDiffCallback(0)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyViewHolder {
        val binding = ListItemLoyaltyProgressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoyaltyViewHolder(binding)
    }

    override fun onBindViewHolder(holderLoyalty: LoyaltyViewHolder, position: Int) {
        // The RecyclerView keeps position below the count that getItemCount last reported from
        // this same items list. The index stays valid only while items still has at least that
        // many entries.
        val item = items[position]
        holderLoyalty.binding.apply {
            from.bindText(item.from)
            to.bindText(item.to)
            desc.bindText(item.description)
            // Clamped to 0..100, then scaled by 100: 42.5 gives 4250, 150 gives 10000, null gives
            // 0.
            progress.progress = item.progressPercent?.let {
                (100 * it.coerceIn(0.0, 100.0)).roundToInt()
            } ?: 0
        }
    }
}
