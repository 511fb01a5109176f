package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.ApiInterface
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * An auto promo's sheet: the promo of arg_promo_id among the auto promos of the brand (arg_brand_id) in
 * the city (arg_city_id), as the first commit's openers (ServiceRepository's auto-promo link, the brand
 * screen's promo) hand them; shows its title, subtitle and description, and closes when the promo is not found.
 */
class AutoPromoDialogFragment : DialogWrapper(R.layout.dialog_auto_promo) {

    private val binding: DialogAutoPromoBinding by viewBinding(DialogAutoPromoBinding::bind)

    override fun loadData() {
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            val promos = runCatching { get<ApiInterface>().autoPromos(args.getInt("arg_brand_id"), args.getInt("arg_city_id")).body() }.getOrNull()
            val promo = promos.orEmpty().find { it.id == args.getInt("arg_promo_id") } ?: return@launch dismiss()
            binding.titleText.text = promo.title
            binding.subtitleText.text = promo.subtitle
            binding.description.text = promo.description
        }
    }
}
