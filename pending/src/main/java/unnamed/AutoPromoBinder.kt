/*
 * Acts as one of two callbacks for AutoPromoDialog, picked by id: id 0 ignores its argument and
 * builds a list view over the dialog's promoAdapter, and any other id opens the tapped promo's
 * link.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.feature.autopromo.AutoPromo

class AutoPromoBinder(
    val fragment: AutoPromoDialog,
    val id: Int
) : Function1<Any, Any> {

    override fun invoke(item: Any): Any {
        return when (id) {

            0 -> {
                val context = fragment.requireContext()
                val recyclerView = RecyclerView(context, null)
                recyclerView.layoutParams = MarginParams(-1, -2)
                recyclerView.clipToPadding = false
                recyclerView.isNestedScrollingEnabled = false
                // The 0 is the horizontal orientation, so promos scroll sideways; the 2 below
                // turns off overscroll effects.
                recyclerView.layoutManager = LinearLayoutManager(context, 0, false)
                recyclerView.overScrollMode = 2
                recyclerView.adapter = fragment.promoAdapter
                recyclerView
            }

            else -> {
                // Any argument that is not an AutoPromo throws ClassCastException; a null link
                // does nothing, and Unit is still returned.
                val link = item as AutoPromo
                val linkStr = link.link
                if (linkStr != null) {

                    val pollingSource = fragment.pollingSource.value as PollingSource
                    pollingSource.openLink(linkStr)
                }
                Unit
            }

        }
    }
}
