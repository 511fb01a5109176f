/*
 * These delegates map list items to layout resource ids and build a matching view holder for each
 * id. In the delegates that use a when, createViewHolder compares its viewType against the same
 * layout ids that resolveViewType returns. Any id it does not list falls through to a skeleton
 * holder, so the two when blocks must be kept in step. Every delegate except
 * ProductAdapterDelegate turns diffing off.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * OrderItemModel rows get item_tips and an OrderItemViewHolder wired to the listener; any other
 * item shows the basket skeleton layout.
 */
class ItemDelegateDecor(
    private val listener: ItemActionListener
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) =
        when (item) {
            is OrderItemModel -> R.layout.item_tips

            else -> R.layout.item_basket_skeleton
        }

    override fun createViewHolder(view: View, viewType: Int): ItemHolder {
        return when (viewType) {
            R.layout.item_tips -> OrderItemViewHolder(view, listener)

            else -> SkeletonViewHolder(view, 0)
        }
    }
}

/**
 * Only AllowedPaymentMethodModel items get the pay-type row that calls back on click; other items
 * fall back to the brand skeleton layout.
 */
class PayTypeDelegate(
    private val onClickListener: DeliveryPaymentCallback
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) =
        when (item) {
            is AllowedPaymentMethodModel -> R.layout.item_pay_type

            else -> R.layout.item_brand_skeleton
        }

    override fun createViewHolder(view: View, viewType: Int) =
        when (viewType) {
            R.layout.item_pay_type -> PayTypeViewHolder(view, onClickListener)

            else -> SkeletonViewHolder(view, 1)
        }
}

class PromoCodeDelegate(
    private val onCopyListener: PromoCodeCopyListener
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    /**
     * Every item maps to the same layout, whatever its type, so createViewHolder can ignore
     * viewType; the delegates below follow the same single-layout pattern.
     */
    override fun resolveViewType(item: ItemModel) = R.layout.item_promo_code

    override fun createViewHolder(view: View, viewType: Int) =
        PromoCodeViewHolder(view, onCopyListener)
}

class SauceDelegate(
    private val listener: ReferenceDispatcher
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) = R.layout.item_sauce

    override fun createViewHolder(view: View, viewType: Int) =
        SauceViewHolder(view, listener)
}

class PromoCodeWithCopyDelegate(
    private val listener: ReferenceDispatcher
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) = R.layout.item_promo_with_copy

    override fun createViewHolder(view: View, viewType: Int) =
        PromoWithCopyViewHolder(view, listener)
}

class QuestDelegate(
    private val listener: ReferenceDispatcher
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) = R.layout.item_quiz_quest

    /**
     * The quiz quest layout is bound by a VibratorController that receives the dispatcher.
     */
    override fun createViewHolder(view: View, viewType: Int) =
        VibratorController(view, listener)
}

class FeedbackPhotoDelegate(
    private val listener: ItemActionListener
) : TypedItemAdapter<ItemModel>(isDiffEnabled = false) {

    override fun resolveViewType(item: ItemModel) = R.layout.item_feedback_photo

    override fun createViewHolder(view: View, viewType: Int) =
        FeedbackPhotoViewHolder(view, listener)
}

/**
 * This delegate takes an AdapterConfig, where the others pass isDiffEnabled = false.
 */
class ProductAdapterDelegate(
    private val listener: CategoryWithProductsViewHolder,
    config: AdapterConfig
) : TypedItemAdapter<ItemModel>(config) {

    override fun resolveViewType(item: ItemModel) =
        when (item) {
            is ProductModel -> if (item.isInStopList()) {
                R.layout.item_product_not_available
            } else {
                R.layout.item_product
            }

            is CategoryModel -> R.layout.item_category

            else -> R.layout.item_product_skeleton
        }

    override fun createViewHolder(view: View, viewType: Int) =
        when (viewType) {
            // Only the available-product holder receives the tooltip flow from the owning
            // CategoryWithProductsViewHolder; the not-available and category holders take only the
            // view.
            R.layout.item_product -> ProductViewHolder(view, listener.showTooltipsFlow)
            R.layout.item_product_not_available -> ProductNotAvailableViewHolder(view)
            R.layout.item_category -> CategoryViewHolder(view)
            // The skeleton branch and the fallback build the same holder, so an unknown layout id
            // still produces a skeleton row.
            R.layout.item_product_skeleton -> SkeletonViewHolder(view, 1)
            else -> SkeletonViewHolder(view, 1)
        }
}
