/*
 * Runs one of several reactions for a ProductFragment, chosen by the index fixed at construction,
 * and casts the single argument to the type that index expects. The reactions cover screen
 * navigation, order controls, the enabled state, syncing with basket and favourites, price text
 * and binding a whole product. Each branch reads and writes the fragment's binding and view models
 * directly, and every branch returns Unit. Index 9 binds the full product screen. The fallback
 * branch passes basket items to BasketManager along with a new instance at index 4, so one
 * instance can create another. An argument of the wrong type for an index makes the cast throw.
 */
package unnamed

import android.view.View

import androidx.core.view.isVisible

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.imagesIsNotNullOrOneElement
import com.dorsaza.tanuki.core.model.isAvailableForOrder
import com.dorsaza.tanuki.core.model.isNotAvailableForOrder
import com.dorsaza.tanuki.ui.product.ProductFragment

/**
 * Implements a one-argument Kotlin function type, so an instance can be passed wherever such a
 * lambda is expected.
 */
class ProductFragmentCallback(
    private val fragment: ProductFragment,
    private val index: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // Reacts to a requested screen. Ignored screens do nothing. The two basket screens are
            // opened through mainViewModel, and the provider is then reset to DEFAULT.
            // Auth-with-product navigates to the auth graph, and any other screen refreshes the
            // fragment.
            0 -> {
                val state = p1 as ScreenProvider?
                if (!ProductScreenFilter.IGNORED.contains(state)) {
                    if (state !is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT &&
                        state !is ScreenProvider.BASKET_PRODUCT
                    ) {
                        if (state is ScreenProvider.AUTH_PHONE_WITH_PRODUCT) {
                            SharedUtils.navigateTo(
                                fragment,
                                NavigationAction(R.id.action_productFragment_to_nav_auth_graph)
                            )
                        } else {
                            SharedUtils.refreshScreen(fragment)
                        }
                    } else {
                        fragment.mainViewModel.openScreen(state)
                        fragment.mainViewModel.setScreenProvider(ScreenProvider.DEFAULT)
                    }
                }
                Unit
            }
            // Expects a non-null brand; a null argument throws at the assertion.
            1 -> {
                val baseBrand = p1 as BrandModel?
                baseBrand!!.isAvailableForOrder()
                Unit
            }
            // Sets up the order controls. If the brand is not available for order, the add button,
            // quantity text and steppers are disabled and greyed. If it is available, listeners
            // for minus, plus and add-to-basket are attached. If no brand is loaded, neither
            // happens, but quantity, nutrition and crossed price are still refreshed.
            2 -> {
                val product = p1 as ProductModel
                val brand = fragment.brandViewModel.brand.d() as BrandModel?
                if (brand != null) {
                    if (brand.isNotAvailableForOrder()) {
                        with(fragment.binding.addToBasketButton) {
                            isEnabled = false
                            setTextColor(resources.getColor(R.color.grey200, null))
                        }
                        fragment.binding.quantityText.setTextColor(fragment.resources.getColor(R.color.grey200, null))
                        fragment.binding.plusButton.isEnabled = false
                        fragment.binding.minusButton.isEnabled = false
                    } else {
                        fragment.binding.minusButton.setOnClickListener(ProductClickListener(fragment, 0))
                        fragment.binding.plusButton.setOnClickListener(ProductClickListener(fragment, 1))
                        fragment.binding.addToBasketButton.setOnClickListener(
                            AddToBasketClickListener(fragment, product, 0)
                        )
                    }
                }
                fragment.updateQuantity()
                // A null per-100 flag is treated as false.
                fragment.bindNutritionalValues(product, product.isShowNutritionalFor100 ?: false)
                // The crossed price is written only when its value is above zero. A null price or
                // a value of 0.0 leaves the previous text in place.
                if (product.marketingCrossedPrice?.value ?: 0.0 > 0.0) {
                    fragment.binding.crossedPriceText.text = product.marketingCrossedPrice.toString()
                }
                Unit
            }
            // Passes the enabled flag to updateProductState; the argument must be a Boolean.
            3 -> {
                val isEnabled = p1 as Boolean
                fragment.updateProductState(enabled = isEnabled)
                Unit
            }
            // Searches the updated basket list for an item whose id equals the current product's
            // id and whose product alias equals its alias, and hands that item's productModel to
            // viewModel.product. Every item must be an OrderItemModel. With no current product or
            // no match, nothing changes.
            4 -> {
                val updatedList = p1 as List<*>
                val currentProduct = fragment.viewModel.product.d() as ProductModel?

                currentProduct?.let { oldProduct ->
                    (updatedList.firstOrNull { item ->
                        val basketProduct = item as OrderItemModel
                        basketProduct.id == oldProduct.id && basketProduct.productModel?.alias == oldProduct.alias
                    } as OrderItemModel?)?.productModel?.let {
                        fragment.viewModel.product.j(it)
                    }
                }
                Unit
            }
            // Shows the bookmark as checked and sets isProductInFavorites to true when any
            // favourite has the current product's id; otherwise it shows unchecked and sets false.
            // With no current product nothing changes, and with a product a null list throws.
            5 -> {
                val favouritesProducts = p1 as List<*>?
                val currentProduct = fragment.viewModel.product.d() as ProductModel?
                currentProduct?.let { oldProduct ->
                    favouritesProducts!!.firstOrNull { (it as ProductModel).id == oldProduct.id }?.let {
                        fragment.isProductInFavorites = true
                        fragment.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_checked)
                    } ?: run {
                        fragment.isProductInFavorites = false
                        fragment.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_unchecked)
                    }
                }
                Unit
            }
            // Indices 6 and 7 behave the same: both only refresh the basket state.
            6 -> {
                fragment.refreshBasketState()
                Unit
            }
            7 -> {
                fragment.refreshBasketState()
                Unit
            }
            // Shows the price model's string form as the price text.
            8 -> {
                val basketResource = p1 as PriceModel
                fragment.binding.priceText.text = basketResource.toString()
                Unit
            }
            // Binds a whole product. A product with no brand id, an empty title or a price of
            // exactly 0.0 is looked up in the repository by id and alias, and a hit is passed to k
            // on both viewModel.product and the repository's currentProduct. A null argument also
            // triggers the lookup, with null id and alias, and then binds nothing. The binding
            // below uses the original argument, not the product found.
            9 -> {
                val productModel = p1 as ProductModel?
                if (productModel?.brandId == null ||
                    productModel?.title.isNullOrEmpty() ||
                    productModel?.price?.value == 0.0
                ) {
                    val foundProduct = fragment.viewModel
                        .productRepository
                        .findProduct(productModel?.id, productModel?.alias)

                    foundProduct?.let { alternativeProduct ->
                        fragment.viewModel.product.k(alternativeProduct)
                        fragment.viewModel
                            .productRepository
                            .currentProduct
                            .k(alternativeProduct)
                    }
                }

                if (productModel == null) {
                    Unit
                } else {
                    val safeProduct = productModel
                    fragment.binding.promoStickerView.setSticker(safeProduct.promoTag)
                    val isVisible = safeProduct.isShowNutritionalFor100
                    // The nutrition toggles and values are changed only when the per-100 flag is
                    // set, and both toggles get the same visibility.
                    if (isVisible != null) {
                        val isFullVisible = isVisible
                        fragment.binding.productSetNutritionalHundred.isVisible = isFullVisible
                        fragment.binding.productSetNutritionalAll.isVisible = isFullVisible
                        fragment.bindNutritionalValues(safeProduct, isFullVisible)
                    }

                    // With an image list, the gallery is reset to page 0 and given a new page
                    // listener; without one, the adapter keeps its previous images.
                    safeProduct.images?.let { galleryImages ->
                        fragment.imagesAdapter.setImages(galleryImages)
                        fragment.binding.indicatorProductPagePhoto.setCurrentPage(0)
                        fragment.binding.indicatorProductPagePhoto.setListener(
                            ProductPhotoListener(fragment, safeProduct, false, 16)
                        )
                    }

                    fragment.binding.indicatorProductPagePhoto.isVisible = safeProduct.imagesIsNotNullOrOneElement()
                    fragment.binding.productStickerView.setSticker(safeProduct)

                    fragment.binding.titleText.text = safeProduct.title
                    val cookingMethod = safeProduct.cookingMethod
                    // The cooking container's visibility follows StringChecks.hasText, but its web
                    // view is loaded either way. The description falls back to an empty string
                    // when buildHtmlDocument returns null.
                    fragment.binding.cookingMethodContainer.isVisible = StringChecks.hasText(cookingMethod)
                    fragment.binding.cookingMethodWebView.loadData(
                        ContentFormats.buildHtmlDocument(cookingMethod, fragment.resources),
                        "text/html; charset=UTF-8",
                        "UTF-8"
                    )
                    fragment.binding.descriptionWebView.loadData(
                        ContentFormats.buildHtmlDocument(safeProduct.description, fragment.resources) ?: "",
                        "text/html; charset=UTF-8",
                        "UTF-8"
                    )
                    // Every bind resets the stepper to quantity 1, with the minus button disabled
                    // and faded to 40% opacity.
                    fragment.binding.minusButton.isEnabled = false
                    fragment.binding.minusButton.alpha = 0.4f
                    fragment.binding.quantityText.text = "1"
                    fragment.binding.priceText.text = safeProduct.price.toString()

                    if (safeProduct.marketingCrossedPrice?.value ?: 0.0 > 0.0) {
                        fragment.binding.crossedPriceText.text = safeProduct.marketingCrossedPrice.toString()
                    }

                    fragment.binding.toolbarTitle.text = safeProduct.title
                    // Variation chips are rebuilt from scratch: the container and variationViews
                    // are both cleared before new chips are added.
                    fragment.binding.variationsContainer.removeAllViews()
                    val dataValues = fragment.variationViews
                    dataValues.clear()
                    // Likes are shown only when the count, converted to Int, is strictly above the
                    // configured threshold, or above 1000 with no config. For example, exactly
                    // 1000 likes without config hides the view. A null likes value leaves the view
                    // as it was.
                    safeProduct.likes?.let { likeCount ->
                        val likesCount = likeCount.toInt()
                        if (likesCount > (fragment.cartViewModel.settingsStore.appConfig()?.likesShowThreshold
                                ?: 1000f)
                        ) {
                            fragment.binding.likesView.setLikesNumber(safeProduct.likes)
                            fragment.binding.likesView.showLikes()
                        } else {
                            fragment.binding.likesView.visibility = View.GONE
                        }
                    }
                    // Only the first variation's values are used to pick a size. Every value
                    // already flagged isSelected is sent to setVariationValue in order. If none is
                    // flagged, the value whose id equals productSizeId is flagged and sent, or the
                    // first value if no id matches. For example, values [a, b] with none selected
                    // and productSizeId equal to b's id selects b.
                    val variations = safeProduct.variations
                    if (!variations.isNullOrEmpty()) {
                        fragment.binding.variationsContainer.visibility = View.VISIBLE
                        val values = variations[0].values
                        if (!values.isNullOrEmpty()) {
                            val defaultValue =
                                values.firstOrNull { it.id == safeProduct.productSizeId }
                                    ?: values[0]
                            var isSomeSelected = false
                            values.forEach {
                                if (it.isSelected) {
                                    fragment.viewModel.setVariationValue("productSizeId", it)
                                    isSomeSelected = true
                                }
                            }
                            if (!isSomeSelected) {
                                (values.firstOrNull { it.id == safeProduct.productSizeId }
                                    ?: values[0]).isSelected = true
                                fragment.viewModel.setVariationValue("productSizeId", defaultValue)
                            }
                        }

                        // Adds one chip per variation, each wired to ProductClickListener index 2
                        // and stored in variationViews under the variation's alias.
                        variations.forEach { variation ->
                            val chip = VariationChip(fragment.requireContext())
                            chip.setOnClickListener(ProductClickListener(fragment, 2))
                            fragment.binding.variationsContainer.addView(chip)
                            dataValues.put(variation.alias, chip)
                        }
                    } else {
                        fragment.binding.variationsContainer.visibility = View.GONE
                    }

                    fragment.updateProductState(product = safeProduct)
                    // A stop-listed product hides the quantity stepper and shows the already-over
                    // text instead.
                    val isInStopList = safeProduct.isInStopList
                    fragment.binding.stepperConstraintLayout.isVisible = !isInStopList
                    fragment.binding.alreadyOverLayout.alreadyOverTv.isVisible = isInStopList
                    // Both Compose views get new content on every bind: the main view uses
                    // ProductFragmentComposableContent index 1 and the footer uses index 0.
                    fragment.binding.composeView.setContent(
                        ComposableContent(
                            -1569910516,
                            ProductFragmentComposableContent(fragment, 1),
                            true
                        )
                    )
                    fragment.binding.footerComposeView.setContent(
                        ComposableContent(
                            917387765,
                            ProductFragmentComposableContent(fragment, 0),
                            true
                        )
                    )
                    Unit
                }
            }
            else -> {
                // Any other index requires a non-null list and passes it to
                // BasketManager.updateItems, with a new instance at index 4 as the callback.
                val products = p1 as List<*>?
                val basketManager = fragment.basketManager
                BasketManager.updateItems(basketManager, products!!, ProductFragmentCallback(fragment, 4))
                Unit
            }
        }
    }
}
