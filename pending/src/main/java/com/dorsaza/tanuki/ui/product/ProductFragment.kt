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
import unnamed.BaseDivFragment2
import unnamed.BasketMenuViewModel
import unnamed.BasketSettingsViewModel
import unnamed.BrandRepository
import unnamed.CityHolder
import unnamed.EcommerceReporter
import unnamed.FragmentProductBinding
import unnamed.ItemDelegate
import unnamed.MultiTypeDelegate
import unnamed.ProductSelectionViewModel
import unnamed.ProductUiState
import unnamed.ProfileViewModel4
import unnamed.SharedUtils
import unnamed.WheelSnapHelper
import unnamed.adjustImageContainer
import unnamed.findBackHandler
import unnamed.findBrandSystemNameById
import unnamed.getStopListIds
import unnamed.hasItems
import unnamed.setupScreen
import unnamed.toCurrencyCodeFromSymbol
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Product card screen that shows the selected product's images, nutrition table, ingredient
 * modifiers and add-to-cart button.
 */
class ProductFragment : BaseDivFragment2(R.layout.fragment_product) {

    private val views by viewBinding { FragmentProductBinding.bind(it.requireView()) }
    private val cartViewModel: BasketMenuViewModel by inject()
    private val wishlistViewModel: BasketSettingsViewModel by inject()
    private val productViewModel: ProductSelectionViewModel by inject()
    private val recommendationViewModel: ProductUiState by inject()
    private val userSession: ProfileViewModel4 by activityViewModel()
    private val analyticsTracker: AnalyticsReporter by inject()
    private val productViewTracker: EcommerceReporter by inject()
    private val favoritesViewModel: BrandRepository by inject()
    private val cartRepository: CityHolder by inject()
    private val cachedItems = LinkedHashMap<Any, Any>()
    private val imageAdapter = MultiTypeDelegate(false, 4)
    private val pagerSnapHelper = WheelSnapHelper(0)
    private val ingredientAdapter = ItemDelegate(::listenerForAdapter)
    /**
     * Set before any reporting so each fragment instance reports a product view once, even if it
     * is called again.
     */
    private var isViewTracked = false
    private var isPendingRefresh = false
    private var isRefreshing = false

    override fun onRefresh() {
        // Each navigation state emission marks a refresh as pending and reloads the whole screen.
        getDelegate().navigationState.observe(this) {
            isPendingRefresh = true
            SharedUtils.reloadScreen(this)
        }
    }

    override fun onViewBound(view: View) {
        setupScreen()
        // Tabs read the product when clicked, not when bound, so they always use the latest
        // selection.
        views.tabPer100g.setOnClickListener { bindNutritionalValues(productViewModel.selectedProductState.value, per100g = true) }
        views.tabPerPortion.setOnClickListener { bindNutritionalValues(productViewModel.selectedProductState.value, per100g = false) }

        // Scroll offset is stored on the back handler and reset to 0 in onDestroyView, so a new
        // product opens at the top.
        findBackHandler()?.let { handler ->
            views.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                handler.scrollPosition = scrollY
            }
        }

        views.productImageContainer.setAdapter(imageAdapter)
        pagerSnapHelper.attachToRecyclerView(views.productImageContainer)
        views.imageIndicator.setRecyclerView(views.productImageContainer)

        views.productIngredientSwitch.getStartChooseValue()

        views.productIngredientSwitch.setOnChangeListener { _, isLeft ->
            bindIngredients(startIngredientsSwitch = isLeft)
        }

        // flowWithLifecycle only collects while the lifecycle is at least STARTED, so events are
        // not handled while the screen is stopped.
        productViewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event -> handleProductEvent(event) }
            .launchIn(lifecycleScope)
    }

    /**
     * Every modifier action recomputes the price; the action itself is not inspected.
     */
    private fun listenerForAdapter(action: ModifierItemActions) {
        updateQuantity()
    }

    fun bindIngredients(
        productDetails: ProductModel? = productViewModel.selectedProductState.value,
        startIngredientsSwitch: Boolean? = null,
    ) = with(views) {
        // The value passed from the switch listener wins over reading the switch state.
        val isRemove = startIngredientsSwitch ?: productIngredientSwitch.getStartChooseValue()
        // A null product leaves the list and its visibility unchanged.
        if (productDetails != null) {
            productIngredientSwitch.isVisible = productDetails.modifiers.hasItems()
            productIngredientRecycler.isVisible = productDetails.modifiers.hasItems()
            productIngredientRecycler.adapter = ingredientAdapter
            // The product currency is written into each modifier model, and only modifiers whose
            // isRemove differs from the switch value are listed.
            ingredientAdapter.setItems(productDetails.modifiers.orEmpty().onEach { model ->
                model.price.currency = productDetails.price.currency
            }.filter { it.isRemove != isRemove })
        }
    }

    fun refreshNutrition(per100g: Boolean) {
        bindNutritionalValues(productViewModel.selectedProductState.value, per100g)
    }

    override fun onSetupListeners() {
        views.productImageContainer.doOnLayout { adjustImageContainer(it) }
    }

    override fun onFirstLayout() {
        // The product and login state are read once, at first layout. With no product, no click
        // listener is set. Signing in later does not rebind the button here.
        if (productViewModel.selectedProductState.value != null) {
            if (userSession.isLoggedIn()) {
                productViewModel.selectedProductState.value?.also { product ->
                    views.addToCartButton.setOnClickListener { addToCart(product) }
                }
            } else {
                views.addToCartButton.setOnClickListener {
                    navigateTo(AppRoutes.SIGN_IN_DIALOG)
                }
            }
        }

        // cart
        cartViewModel.productPriceState.observe(this) { updateTotals(it) }
        cartViewModel.menuCategoriesState.observe(this) { updateAllergiesIngredients(it) }
        cartViewModel.basketState.observe(this) { updateCartButton(it) }

        productViewModel.selectedAliasesState.observe(this) { bindProductDialogDetails(it) }
        productViewModel.selectedProductState.observe(this) { bindProductDetails(it) }
        cartViewModel.productsState.observe(this) { updateCartProductsUi(it) }
        recommendationViewModel.state.observe(this) { updateRecommendationState(it) }
        productViewModel.basketSessionState.observe(this) { updateBasketSessionState(it) }
        productViewModel.selectedAliasesFlow.observe(this) { checkAliases(it) }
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

            // The generic heading is used per 100 g or when weight is unknown. Otherwise the
            // heading shows the portion weight and units.
            productNutritionalValueText.text = if (per100g || productDetails?.weight == null) getString(R.string.product_nutritional_value) else {
                getString(R.string.product_all_calories, productDetails.getWeight(), units)
            }

            // The heading and the table both hide when nutritionalIsNotNull() is false.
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
            // quantityText must hold an integer; toInt() throws NumberFormatException otherwise.
            val quantity = quantityText.text.toString().toInt()
            // At 1 or below, minus is disabled and dimmed.
            if (quantity <= 1) {
                minusButton.isEnabled = false
                minusButton.alpha = 0.4f
            } else {
                minusButton.isEnabled = true
                minusButton.alpha = 0.88f
            }
            productViewModel.let { model ->
                model.basketSessionState.value?.let { basket ->
                    var price = basket.price.value
                    basket.modifiers?.forEach { if (it.isSelected) price += it.price.value }
                    // The value is observed in onFirstLayout through bindProductDialogDetails.
                    model.selectedAliasesState.value = PriceModel(price * quantity, basket.price.currency)
                }
            }
        }
    }

    fun trackProductView() {
        productViewModel.selectedProductState.value.let { product ->
            if (product == null) return
            if (!isViewTracked) {
                isViewTracked = true
                AmplitudeTracker.trackDishEvent(AmplitudeEvents.DISH_CARD_VIEW.event, analyticsName = product.recommendationProducts.hasItems())
                // The product counts as unavailable when its id is in the stop list. A null stop
                // list counts as available.
                analyticsTracker.reportProductView(
                    brand = (favoritesViewModel as BasketSettingsViewModel).state.value?.findBrandSystemNameById(product.brandId),
                    productName = product.title,
                    productId = product.id,
                    productPrice = product.price.value,
                    productTags = product.modifiers?.isNotEmpty(),
                    productCategory = product.category?.title,
                    productCurrency = product.price.currency.toCurrencyCodeFromSymbol(),
                    unavailable = cartRepository.getStopListIds()?.any { it == product.id } ?: false,
                    productImagesCount = product.images?.size,
                    hasRecommendedProducts = product.recommendationProducts.hasItems(),
                )
                productViewTracker.logProductView(
                    product = product,
                    screenName = getDelegate().screenProviderState.value?.screenName.orEmpty()
                )
                // This is sent only for products with an omsId, passed as a string.
                product.omsId?.let { omsId ->
                    AnalyticsTracker.trackOperation(
                        context = App.getAppContext(),
                        operationName = "Website.ProductView",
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
}
