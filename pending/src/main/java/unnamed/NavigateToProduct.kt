package unnamed

import com.dorsaza.tanuki.core.model.ProductModel

/**
 * Event that navigates to a product.
 */
data class NavigateToProduct(
    val product: ProductModel
) : NavigationEvent()
