/*
 * Fills a recycled list row with an address suggestion. Each time bind runs, it finds the row's
 * container, label and description views by id. It puts the address in the label and the region in
 * the description, and makes a tap on the container report the item through the callback. The
 * attach, recycle and selection hooks do nothing.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AddressSuggestModel

class AddressSuggestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder<AddressSuggestModel> {
    override fun onViewAttached(item: AddressSuggestModel?) {

    }

    override fun onViewRecycled(item: AddressSuggestModel?) {

    }

    override fun bind(data: AddressSuggestModel, callback: AddressCallback?) {
        val containerLayout = itemView?.findViewById<ConstraintLayout>(R.id.containerLayout)
        // The listener captures this call's data, so rebinding a recycled row replaces the old
        // listener and a tap always reports the most recently bound item.
        containerLayout?.setOnClickListener {
            callback?.onAddressSelected(data)
        }

        val address = data.address

        val highlightedWordStart = 0
        val highlightedWordEnd = 0
        // Built but not shown: the label below gets the plain address.
        val spannableText  = SpannableString(address)
            .apply {
                setSpan(
                    ForegroundColorSpan(
                        itemView.context.theme.resolveTypedValue(
                            R.attr.onSurfaceP2Low,
                            true
                        ).data
                    ),
                    highlightedWordStart,
                    highlightedWordEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        // If an id is missing from the row layout, the ?. calls skip that step without failing.
        itemView?.findViewById<MaterialTextView>(R.id.labelTextView)?.text = address

        itemView?.findViewById<MaterialTextView>(R.id.descriptionTextView)?.text = data.region
    }

    override fun onItemSelected(item: AddressSuggestModel?) {

    }
}
