/*
 * Calls changeFavoritesUseCase with the current price and product lists, then writes the outcome
 * into productRepository and reports it through getErrorOrMessage. Success also reloads
 * favourites, and failure shows the accessor's generic error.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.data.network.model.Result

/**
 * Выполняет продолжение контекста по обновлению элемента избранного
 * */
suspend fun BasketMenuViewModel.productUpdateContinuation(
    product: ProductModel,
    position: Int,
) {
    when (val result = changeFavoritesUseCase(
        productPricePageList = productPriceState.getValue() ?: listOf(),
        products = productsState.getValue() ?: listOf(),
        productETW = product,
        position = position
    )) {
        is Result.Success -> {
            val (text, isFavorite) = result.data
            if (!isFavorite) {
                // Returns early if the products are missing or the id is absent, which also skips
                // the message and the reload.
                val products = productsState.getValue() ?: return
                val productETW = products.find { productETW -> productETW.id == product.id } ?: return
                productRepository.setItem(listOf(productETW) + (productPriceState.getValue() ?: listOf()))
            } else {
                productRepository.setItem(
                    productPriceState.getValue()?.filterNot { productETW ->
                        productETW.id == product.id
                    } ?: listOf()
                )
                val items = productRepository.items
                // Sets items to its own current value, pushing it through setValue again after the
                // list change.
                items.setValue(items.getValue())
            }
            getErrorOrMessage(text, null)
            loadFavouritesForBrand()
        }
        is Result.Error -> {
            productRepository.setItem(listOf())
            // Throws IllegalStateException when ResourceAccessor.instance is unset, after the
            // repository has already been cleared.
            val accessor = ResourceAccessor.instance
                ?: throw IllegalStateException("Init accessor via build before")
            getErrorOrMessage(accessor.messageProvider.getErrorMessage(), null)
        }
    }
}
