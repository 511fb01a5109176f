/*
 * Binds one payment-method row. It casts the item to AllowedPaymentMethodModel, shows and places
 * an optional small icon, loads the main image and title, mirrors the model's selection state, and
 * forwards clicks with the payment method to the callback. Image URLs are built from the settings
 * store's base URL. That store comes from a holder that Koin injects, resolved through the global
 * Koin context.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.PaymentMethodIconPosition
import com.dorsaza.tanuki.databinding.ItemPayTypeBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class PayTypeViewHolder(itemView: View, private val onClickListener: DeliveryPaymentCallback) :
    ItemHolderBase(itemView), KoinComponent {
    private val binding by viewBinding(ItemPayTypeBinding::bind)
    private val configLazy: SettingsStoreHolder by inject()

    override fun bind(item: Any) {
        val payType = (item as AllowedPaymentMethodModel)

        val hasSmallIcon = payType.icon?.path != null
        binding.smallIcon.visibility = if (hasSmallIcon) View.VISIBLE else View.GONE
        if (hasSmallIcon) {
            // -1 is ConstraintLayout's UNSET value. Clearing the opposite constraint before
            // setting the new one stops the icon from being pinned to both sides of the root when
            // a recycled holder switches position.
            val param = binding.smallIcon.layoutParams as ConstraintLayout.LayoutParams
            ImageLoader.load(
                binding.smallIcon,
                "${configLazy.settingsStore.baseUrl()}${payType.icon?.path}"
            )
            when (payType.iconPosition) {
                PaymentMethodIconPosition.LEFT -> {
                    param.rightToLeft = -1
                    param.leftToRight = binding.root.id
                }

                PaymentMethodIconPosition.RIGHT -> {
                    param.leftToRight = -1
                    param.rightToLeft = binding.root.id
                }
            }
            // Reassigning the params applies the changed constraints to the view.
            binding.smallIcon.layoutParams = param
        }
        val hasIcon = payType.image?.path != null
        binding.icon.visibility = if (hasIcon) View.VISIBLE else View.GONE
        ImageLoader.load(
            binding.icon,
            imagePathToUrl(configLazy.settingsStore.baseUrl(), payType.image?.path)
        )
        binding.title.text = payType.title

        itemView.isSelected = payType.isSelected
        itemView.setOnClickListener {
            onClickListener.onOpenPayTypeBottomSheetDialogClicked(payType.paymentMethod)
        }
    }

    override fun getKoin() = GlobalContext.get()
}
