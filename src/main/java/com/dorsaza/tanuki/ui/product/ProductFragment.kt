/*
 * Shows one product's card, built from the product currently selected in
 * ProductSelectionViewModel: photos in a snapping pager, title, sizes, modifiers, nutrition, a
 * quantity stepper, a bookmark and an add-to-basket button. onViewBound wires the views and
 * collects the view model's event flow, while onFirstLayout registers the LiveData observers. Each
 * emission of the selected product runs bindProductDetails, which resets the quantity to 1, picks
 * a size and recomputes the price through updateQuantity. The basket session variant held by the
 * view model carries the chosen size and modifiers into both the shown price and addToCart.
 * Viewing the card is reported to analytics once per fragment instance.
 */
package com.dorsaza.tanuki.ui.product

import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ProductRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductRequest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.PriceModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.getCalories
import com.dorsaza.tanuki.core.model.getCarbohydrates
import com.dorsaza.tanuki.core.model.getFat
import com.dorsaza.tanuki.core.model.getProtein
import com.dorsaza.tanuki.core.model.getWeight
import com.dorsaza.tanuki.core.model.nutritionalIsNotNull
import com.dorsaza.tanuki.ui.product.ingredient.ModifierItemActions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.AnalyticsTracker
import unnamed.BaseLifecycleFragment
import unnamed.ProductRepository
import unnamed.BasketMenuViewModel
import unnamed.BrandRepository
import unnamed.CityHolder
import unnamed.EcommerceReporter
import unnamed.ProductClickListener
import unnamed.BasketChangedEvent
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.core.model.toOrderItemModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.FragmentProductBinding
import unnamed.ItemDelegate
import unnamed.ProductSelectionViewModel
import unnamed.ProductUiState
import unnamed.ProfileViewModel4
import unnamed.SharedUtils
import androidx.recyclerview.widget.PagerSnapHelper
import unnamed.TypedItemAdapter
import unnamed.ProductPhotoViewHolder
import unnamed.adjustImageContainer
import unnamed.findBackHandler
import unnamed.findBrandSystemNameById
import unnamed.hasItems
import unnamed.toCurrencyCodeFromSymbol
import by.kirich1409.viewbindingdelegate.viewBinding

class ProductFragment : BaseLifecycleFragment(R.layout.fragment_product) {

    private val views by viewBinding(FragmentProductBinding::bind)
    val cartViewModel: BasketMenuViewModel by inject()
    private val wishlistViewModel: BrandRepository by inject()
    private val productViewModel: ProductSelectionViewModel by inject()
    private val recommendationViewModel: ProductUiState by inject()
    private val userSession: ProfileViewModel4 by activityViewModel()
    private val analyticsTracker: AnalyticsReporter by inject()
    private val productViewTracker: EcommerceReporter by inject()
    private val favoritesViewModel: BrandRepository by inject()
    private val cityHolder: CityHolder by inject()
    private val favouriteProducts: ProductRepository by inject()
    private val cachedItems = LinkedHashMap<Any, Any>()
    private val imageAdapter = object : TypedItemAdapter<Any>(false) { // MultiTypeDelegate's type 4: the product's photos
        override fun resolveViewType(item: Any) = R.layout.item_product_photo
        override fun createViewHolder(view: View, viewType: Int) = ProductPhotoViewHolder(view)
    }
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Any modifier action only recomputes the price, since selection state lives on the modifier
     * models that updateQuantity reads.
     */
    private val ingredientAdapter = ItemDelegate(::listenerForAdapter)
    /**
     * Guards trackProductView so the analytics events fire once, even though bindProductDetails
     * runs on every product emission.
     */
    private var isViewTracked = false
    var isPendingRefresh = false
    private var isRefreshing = false

    override fun onRefresh() {
        // Observed once: a reload runs this hook again, and a new observer hears the last emission at once.
        if (isRefreshing) return
        isRefreshing = true
        // On a refresh event the flag is raised before SharedUtils.reloadScreen rebuilds the
        // screen.
        getDelegate().refreshEvent.observe(this) {
            isPendingRefresh = true
            SharedUtils.reloadScreen(this)
        }
    }

    override fun onViewBound(view: View) {
        setupScreen()
        // bindProductDetails later replaces these two listeners with ProductClickListener ones for
        // the same tabs.
        views.tabPer100g.setOnClickListener { bindNutritionalValues(productViewModel.selectedProductState.value, per100g = true) }
        views.tabPerPortion.setOnClickListener { bindNutritionalValues(productViewModel.selectedProductState.value, per100g = false) }

        // The scroll offset is kept on the back handler while the view lives, and onDestroyView
        // sets it back to 0.
        findBackHandler()?.let { handler ->
            views.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                handler.scrollPosition = scrollY
            }
        }

        views.productImageContainer.adapter = imageAdapter
        // The snap helper stops the horizontal list on whole photos, one per page, and the
        // indicator follows that list.
        pagerSnapHelper.attachToRecyclerView(views.productImageContainer)
        views.imageIndicator.setRecyclerView(views.productImageContainer)

        views.productIngredientSwitch.startChooseValue

        // Rebinds the modifier list for the chosen side of the switch instead of reading the
        // switch again.
        views.productIngredientSwitch.setOnChangeListener { isLeft ->
            bindIngredients(startIngredientsSwitch = isLeft)
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so events
        // arriving in the background are not handled until the screen is visible again.
        productViewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event -> handleProductEvent(event) }
            .launchIn(lifecycleScope)
    }

    private fun listenerForAdapter(action: ModifierItemActions) {
        updateQuantity()
    }

    fun bindIngredients(
        productDetails: ProductModel? = productViewModel.selectedProductState.value,
        startIngredientsSwitch: Boolean? = null,
    ) = with(views) {
        // With no explicit side, the switch's current side decides which modifiers are listed.
        val isRemove = startIngredientsSwitch ?: productIngredientSwitch.startChooseValue
        if (productDetails != null) {
            productIngredientSwitch.isVisible = productDetails.modifiers.hasItems()
            productIngredientRecycler.isVisible = productDetails.modifiers.hasItems()
            productIngredientRecycler.adapter = ingredientAdapter
            // Each modifier first takes the product's currency, and this changes the models
            // themselves. Only modifiers whose isRemove differs from the switch side are kept. For
            // example, a switch side of true lists the modifiers with isRemove false.
            ingredientAdapter.setItems(productDetails.modifiers.orEmpty().onEach { model ->
                model.price.currency = productDetails.price.currency
            }.filter { it.isRemove != isRemove })
        }
    }

    fun refreshNutrition(per100g: Boolean) {
        bindNutritionalValues(productViewModel.selectedProductState.value, per100g)
    }

    override fun onSetupListeners() {
        // Runs after the first layout, so adjustImageContainer gets the container's measured size.
        views.productImageContainer.doOnLayout { adjustImageContainer(it) }
    }

    override fun onFirstLayout() {
        if (productViewModel.selectedProductState.value != null) {
            // A signed-in user's button adds the product captured here. A signed-out user's button
            // goes through ProductClickListener code 5, which leads to the phone sign-in handled
            // below.
            if (userSession.isUserAuthorized()) {
                productViewModel.selectedProductState.value?.also { product ->
                    views.addToCartButton.setOnClickListener { addToCart(product) }
                }
            } else {
                views.addToCartButton.setOnClickListener(ProductClickListener(this, 5))
            }
        }

        // A signed-out add asks for the sign-in by phone, which the auth graph shows.
        getDelegate().secondaryScreen.observe(this) {
            if (it !is ScreenProvider.AUTH_PHONE_WITH_PRODUCT) return@observe
            // Resetting to DEFAULT before navigating keeps a repeated delivery of the same value
            // from opening the auth graph again.
            getDelegate().setSecondaryScreen(ScreenProvider.DEFAULT)
            SharedUtils.navigateTo(this, ActionOnlyNavDirections(R.id.action_productFragment_to_nav_auth_graph))
        }
        // cart
        cartViewModel.productPriceState.observe(this) { updateTotals(it) }
        cartViewModel.menuCategories.observe(this) { updateAllergiesIngredients(it) }
        cartViewModel.basketState.observe(this) { updateCartButton(it) }
        cartViewModel.loadFavorites()
        favouriteProducts.favorites.observe(this) { showFavourite(productViewModel.selectedProductState.value) }

        productViewModel.selectedAliasesState.observe(this) { bindProductDialogDetails(it) }
        // Every new selected product rebinds the whole card, and bindProductDetails resets the
        // quantity to 1.
        productViewModel.selectedProductState.observe(this) { bindProductDetails(it) }
        cartViewModel.basketState.observe(this) { updateCartProductsUi(it?.orderItems.orEmpty()) }
        recommendationViewModel.state.observe(this) { updateRecommendationState(it) }
        productViewModel.basketSessionState.observe(this) { updateBasketSessionState(it) }
        // checkAliases also sets the button's enabled state, as updateCartButton does, so
        // whichever observer runs last decides it.
        productViewModel.selectedAliasesState.observe(this) { checkAliases(it) }
    }

    override fun onDestroyView() {
        findBackHandler()?.scrollPosition = 0
        super.onDestroyView()
    }

    fun bindNutritionalValues(productDetails: ProductModel?, per100g: Boolean) {
        with(views) {
            tabPer100g.isActivated = per100g
            tabPerPortion.isActivated = !per100g
            val units = productDetails?.units.orEmpty()

            // The heading names the portion weight only for the per-portion tab when a weight is
            // known; otherwise it shows the generic nutrition title.
            productNutritionalValueText.text = if (per100g || productDetails?.weight == null) getString(R.string.product_nutritional_value) else {
                getString(R.string.product_all_calories, productDetails.getWeight(), units)
            }

            // The heading and the table are hidden unless the product carries nutritional data,
            // while the value texts are still filled in.
            productNutritionalValueText.isVisible = productDetails.nutritionalIsNotNull()
            proteinValue.text = getString(R.string.two_strings_spaced, productDetails?.getProtein(per100g), units)
            fatValue.text = getString(R.string.two_strings_spaced, productDetails?.getFat(per100g), units)
            carbsValue.text = getString(R.string.two_strings_spaced, productDetails?.getCarbohydrates(per100g), units)
            caloriesValue.text = getString(R.string.product_calories_value, productDetails?.getCalories(per100g))
            nutritionalTable.isVisible = productDetails.nutritionalIsNotNull()
        }
    }

    fun updateQuantity() {
        with(views) {
            // quantityText must hold a whole number; bindProductDetails puts 1 in it before this
            // first runs.
            val quantity = quantityText.text.toString().toInt()
            // A quantity of 1 or less disables the minus button and dims it to alpha 0.4.
            if (quantity <= 1) {
                minusButton.isEnabled = false
                minusButton.alpha = 0.4f
            } else {
                minusButton.isEnabled = true
                minusButton.alpha = 0.88f
            }
            // The price comes from the basket session variant, not from the selected product, so a
            // chosen size and modifiers count.
            productViewModel.let { model ->
                model.basketSessionState.value?.let { basket ->
                    var price = basket.price.value
                    basket.modifiers?.forEach { if (it.isSelected) price += it.price.value }
                    // Example: a base price of 300 with selected modifiers of 50 and 20, at a
                    // quantity of 2, publishes 740 in the variant's currency. Nothing is published
                    // while there is no variant.
                    model.productRepository.priceState.value = PriceModel(price * quantity, basket.price.currency)
                }
            }
        }
    }

    fun trackProductView() {
        productViewModel.selectedProductState.value.let { product ->
            if (product == null) return
            // The flag is set before reporting, so a later call on the same fragment sends
            // nothing, even for a different product.
            if (!isViewTracked) {
                isViewTracked = true
                AmplitudeTracker.trackDishEvent(AmplitudeEvents.DISH_CARD_VIEW.event, product)
                analyticsTracker.trackDishCardView(
                    brandName = favoritesViewModel.brands.value?.findBrandSystemNameById(product.brandId),
                    productName = product.title,
                    dishId = product.id,
                    dishPrice = product.price.value,
                    isModify = product.modifiers?.isNotEmpty(),
                    dishCategory = product.category?.title,
                    currency = product.price.currency.toCurrencyCodeFromSymbol(),
                    isStopped = cityHolder.stoppedProductIds()?.any { it == product.id } ?: false,
                    imagesCount = product.images?.size,
                    hasRecommendations = product.recommendationProducts.hasItems(),
                )
                productViewTracker.showProductDetails(
                    product = product,
                    screenName = getDelegate().currentScreen.value?.screenName.orEmpty()
                )
                // The Mindbox product-view operation is sent only for products that carry an
                // omsId.
                product.omsId?.let { omsId ->
                    AnalyticsTracker.executeAsyncOperation(
                        context = App.getAppContext(),
                        operationSystemName = "Website.ProductView",
                        operationBody = OperationBodyRequest(
                            viewProduct = ViewProductRequest(
                                ProductRequest(
                                    Ids(
                                        "tanukifamily" to omsId.toString()
                                    )
                                )
                            )
                        ),
                    )
                }
            }
        }
    }

    // menu: the card's members that its observers and buttons call
    val binding: FragmentProductBinding get() = views
    private var isFavorite = false

    /** The bookmark is checked when [product] is among the loaded favourites. */
    private fun showFavourite(product: ProductModel?) {
        // Favourites are matched by product id against the loaded list; an unloaded list counts as
        // empty.
        isFavorite = favouriteProducts.favorites.value.orEmpty().any { it.id == product?.id }
        views.bookmarkButton.setImageResource(if (isFavorite) R.drawable.ic_bookmark_checked else R.drawable.ic_bookmark_unchecked)
    }

    /** Shows [product]: its photos, title, description, size, modifiers and nutrition, at a quantity of 1. */
    fun bindProductDetails(product: ProductModel?) {
        if (product == null) return
        trackProductView()
        // Without an image list, the single image is shown; with neither, the pager is empty.
        imageAdapter.setItems(product.images ?: listOfNotNull(product.image))
        // The page indicator shows only when there is more than one photo.
        views.imageIndicator.isVisible = (product.images?.size ?: 0) > 1
        views.titleText.text = product.title
        views.descriptionText.text = product.description
        views.minusButton.setOnClickListener(ProductClickListener(this, 0))
        views.plusButton.setOnClickListener(ProductClickListener(this, 1))
        views.tabPer100g.setOnClickListener(ProductClickListener(this, 3))
        views.tabPerPortion.setOnClickListener(ProductClickListener(this, 4))
        showFavourite(product)
        views.bookmarkButton.setOnClickListener {
            // The icon flips at once. The favourites observer then recomputes it from the reloaded
            // list.
            isFavorite = !isFavorite
            views.bookmarkButton.setImageResource(if (isFavorite) R.drawable.ic_bookmark_checked else R.drawable.ic_bookmark_unchecked)
            cartViewModel.onFavoriteClick(product)
        }
        // Stop-listed products hide the stepper and show that they are over.
        views.stepperLayout.isVisible = !product.isInStopList
        views.alreadyOverText.isVisible = product.isInStopList
        views.quantityText.text = "1"
        val values = product.variations?.firstOrNull()?.values
        views.variationsContainer.isVisible = !values.isNullOrEmpty()
        views.variationsContainer.setOnClickListener(ProductClickListener(this, 2))
        if (!values.isNullOrEmpty()) {
            // The value already marked, else the product's own size, else the first is the size.
            val value = values.firstOrNull { it.isSelected } ?: values.firstOrNull { it.id == product.productSizeId } ?: values[0]
            value.isSelected = true
            productViewModel.selectValue("productSizeId", value)
        }
        bindIngredients(product)
        // The product decides which nutrition tab opens; a missing setting opens the per-portion
        // one.
        bindNutritionalValues(product, product.isShowNutritionalFor100 ?: false)
        updateQuantity()
    }

    /** The quantity, with the chosen size and modifiers, goes into the basket, and the card closes. */
    fun addToCart(product: ProductModel) {
        // The basket session variant carries the chosen size and modifiers; without one, the plain
        // product is added.
        val variant = productViewModel.basketSessionState.value ?: product
        val count = views.quantityText.text.toString().toInt()
        cartViewModel.addToBasket(variant.toOrderItemModel(count), count)
        // The card closes right after the add request, with no wait for its result.
        findNavController().popBackStack()
    }

    fun updateTotals(price: Any?) {
        // Values that are not a PriceModel leave the price text as it is.
        if (price is PriceModel) views.priceText.text = price.toString()
    }

    /**
     * Category updates only rebind the modifiers of the current product; the categories themselves
     * are not read.
     */
    fun updateAllergiesIngredients(categories: List<CategoryModel>?) = bindIngredients()

    fun updateCartButton(basket: BasketModel?) {
        // The basket contents are not read; only the stop-list state of the selected product
        // counts.
        views.addToCartButton.isEnabled = productViewModel.selectedProductState.value?.isInStopList != true
    }

    /** The chosen size shows on the size button. */
    fun bindProductDialogDetails(aliases: HashMap<String, ValueModel>?) {
        aliases?.get("productSizeId")?.let { views.variationsContainer.text = it.title }
    }

    /** The card follows its product's line in the basket (the same id and alias). */
    fun updateCartProductsUi(items: List<OrderItemModel>) {
        val product = productViewModel.selectedProductState.value ?: return
        // When the basket's matching line carries a different price, its product replaces the
        // selection, which rebinds the card. After that the prices match, so the next basket
        // emission changes nothing.
        items.firstOrNull { it.id == product.id && it.productModel?.alias == product.alias }?.productModel?.let {
            if (it.price.value != product.price.value) productViewModel.selectedProductState.value = it
        }
    }

    fun updateRecommendationState(products: List<ProductModel>?) {
        views.recommendationsText.isVisible = !products.isNullOrEmpty()
        // Titles are joined with the default comma separator, and the text is set even when it is
        // hidden.
        views.recommendationsText.text = getString(R.string.product_recommendations, products.orEmpty().joinToString { it.title })
    }

    fun updateBasketSessionState(variant: ProductModel?) {
        if (variant != null) updateQuantity()
    }

    /** A product with sizes is added once a size is chosen. */
    fun checkAliases(aliases: HashMap<String, ValueModel>?) {
        val product = productViewModel.selectedProductState.value ?: return
        // Example: a product with sizes and no productSizeId alias yet keeps the button disabled
        // until bindProductDetails or a size choice selects one.
        views.addToCartButton.isEnabled = product.variations.isNullOrEmpty() || aliases?.containsKey("productSizeId") == true
    }

    fun handleProductEvent(event: Any) {
        // A basket change only refreshes the add button's enabled state.
        if (event is BasketChangedEvent) updateCartButton(cartViewModel.basketState.value)
    }
}
