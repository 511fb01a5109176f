/*
 * View holder for a promo code row. bind casts its data to PromoItem, so other types throw, and
 * then wires the copy button to copyPromoCode. It fills the code and label, looks up the item's
 * brand in the brand repository's current state, and shows that brand's name and icon. The
 * dependencies are resolved lazily through Koin, using the instance that getKoin returns.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.PromoItem
import com.dorsaza.tanuki.core.model.brandIconBySysName
import com.dorsaza.tanuki.databinding.ItemPromoWithCopyBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PromoWithCopyViewHolder(
    itemView: View
) : ItemHolderBase(itemView), KoinComponent {

    private val binding: ItemPromoWithCopyBinding by viewBinding(ItemPromoWithCopyBinding::bind)
    private val brandsProvider  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BrandRepository>() }
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<InvestmentsViewModel>() }
    private val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<OneOfferRepository>() }
    private val imageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SliderModal2>() }
    private val dataBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Ad>() }

    override fun bind(data: Any) {
        val item = (data as PromoItem)
        binding.apply {
            copyButton.setOnClickListener {
                copyPromoCode(
                    copyButton,
                    item
                )
            }

            promoCode.text = item.promoCode
            label.text = item.label

            // This reads a snapshot of the current state; a null list or a missing brandId leaves
            // brand null.
            val brands = brandsProvider.state.value

            val brand = item.brandId?.let { brandId ->
                brands?.find { it.id == brandId }
            }

            // The title is lowercased and then its first letter is capitalized, e.g. "BURGER KING"
            // becomes "Burger king".
            brandName.text = brand?.title
                ?.lowercase()
                ?.replaceFirstChar { it.uppercaseChar() }

            // The icon is cleared first so that no earlier image stays when there is no brand,
            // icon resource or drawable.
            brandIcon.setImageDrawable(null)
            brand?.let {
                brandIconBySysName(it)?.let { iconRes ->
                    SharedUtils.getDrawableOrNull(root.resources, iconRes)?.let { drawable ->
                        brandIcon.setImageDrawable(drawable)
                    }
                }
            }
        }
    }

    /**
     * This Koin instance backs every get<>() call in the lazy properties above.
     */
    override fun getKoin(): Koin {
        return ChannelUtils.koinApp
    }

}
