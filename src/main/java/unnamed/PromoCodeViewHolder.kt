/*
 * Binds one promo code to its list row: the code text, an optional description, an optional expiry
 * date and a copy button that passes the code to the listener. The view binding is created once
 * per holder and reused on every bind.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.model.response.PromoCodesModel
import com.dorsaza.tanuki.databinding.ItemPromoCodeBinding
import java.text.SimpleDateFormat
import java.util.Locale

class PromoCodeViewHolder(itemView: View, @JvmField val onCopyListener: OnPromoCodeCopyListener) :
    ItemHolderBase(itemView) {
    val views: ItemPromoCodeBinding = ItemPromoCodeBinding.bind(itemView)
    @JvmField
    val dateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

    override fun bind(data: Any) {
        val promoCodesModel: PromoCodesModel = data as PromoCodesModel
        itemView.run {
            views.promoCodeText.text = promoCodesModel.promocode
            views.descriptionText.text = promoCodesModel.description
            // A null description hides the text view and frees its space.
            views.descriptionText.visibility = if (promoCodesModel.description != null) View.VISIBLE else View.GONE
            // The time row stays visible only when an expiry is present and parses with the
            // "yyyy-MM-dd HH:mm:ss" pattern; a value that fails to parse hides the row, just as a
            // missing one does.
            if (promoCodesModel.availableTillDateTimeUtc != null) {
                views.timeContainer.visibility = View.VISIBLE
                val parseDate =
                    ContentFormats.parseDate(2, promoCodesModel.availableTillDateTimeUtc, "yyyy-MM-dd HH:mm:ss")
                val text: String? = if (parseDate != null) dateFormat.format(parseDate) else null
                // The shown text is the localized "until" string, then a space, then the formatted
                // date.
                if (text != null) views.timeText.text = "${resources.getString(R.string.until)} $text" else views.timeContainer.visibility = View.GONE
            } else {
                views.timeContainer.visibility = View.GONE
            }
            // The click listener is set again on every bind, so a recycled row copies the code of
            // the item it currently shows.
            views.copyButton.setOnClickListener { onCopyListener(promoCodesModel.promocode) }
        }
    }
}
