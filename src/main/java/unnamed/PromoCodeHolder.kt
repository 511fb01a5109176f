/*
 * Wraps a single promo code string so it can appear as a list item.
 */
package unnamed

class PromoCodeHolder(
    @JvmField val promoCode: String
) : ListItem
