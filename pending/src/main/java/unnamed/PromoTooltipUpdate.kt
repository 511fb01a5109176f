/*
 * Decides whether a product row shows its promo tooltip, as the body of a coroutine. Calling
 * invoke builds a fresh copy through create with the given continuation and runs invokeSuspend on
 * it right away.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PromoTooltipUpdate(
    val holder: ProductViewHolder,
    val promoProductIds: Set<Int>,
    val product: ProductModel,
    completion: Continuation<*>?,
) : PromoExpirationLog(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PromoTooltipUpdate(holder, promoProductIds, product, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as PromoTooltipUpdate)
            .invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        val productId = product.id
        val isPromoTarget = productId in promoProductIds
        val promoTag = product.promoTag
        // When the product has no promo tag the count falls back to 0, so the tooltip is hidden.
        val quantityLeft = promoTag?.getHowManyLeft(product.amount) ?: 0

        // All three checks must pass. For example, if the id is in the set and getHowManyLeft
        // returns 3, the text is formatted with 3 and shown. If it returns 0, or the id is missing
        // from the set, the tooltip is set to GONE.
        if (isPromoTarget && promoTag != null && quantityLeft > 0) {
            holder.views.run {
                promoTooltip.text = root.context.getString(
                    R.string.menu_promo_tooltip,
                    quantityLeft,
                )
                promoTooltip.visibility = View.VISIBLE
            }
        } else {
            holder.views.promoTooltip.visibility = View.GONE
        }
        return Unit
    }
}
