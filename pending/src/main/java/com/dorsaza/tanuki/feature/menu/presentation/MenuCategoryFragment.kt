/*
 * Displays one menu category as a two-column product grid with a Compose area and a basket button,
 * and turns taps into basket changes or navigation. Plus and minus change the basket through the
 * menu view model unless the product's card must open first, and item taps open the regular or
 * unavailable product screen. Each amount change also restarts a per-product promo coroutine, kept
 * in a map by product id. The basket panel gets the brand and basket through updateBasket.
 */
package com.dorsaza.tanuki.feature.menu.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.toOrderItemModel

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AdapterItem
import unnamed.BO
import unnamed.BaseFragment
import unnamed.BasketInteractorImpl
import unnamed.BasketPanelViewModel
import unnamed.ComposeLayoutListener
import unnamed.FragmentClickListener
import unnamed.FragmentMenuCategoryBinding
import unnamed.GB1
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.LiveDataObserver
import unnamed.MenuCategoryCallback
import unnamed.MenuCategoryContent
import unnamed.MenuCategoryLazyInitializer
import unnamed.MenuCategoryViewModel
import unnamed.MenuProductsAdapter
import unnamed.MenuScrollListener
import unnamed.MenuViewModel
import unnamed.PreferenceParams
import unnamed.Preferences
import unnamed.ProductActionListener
import unnamed.ProductCardViewModel
import unnamed.ProductCountListener
import unnamed.ProductItemCallback
import unnamed.PromoRefreshTask
import unnamed.PromoTimerTask
import unnamed.RI
import unnamed.SharedViewModelLazyInitializer
import unnamed.Th0
import unnamed.ViewModelParametersProducer
import unnamed.X01
import unnamed.isNotNullOrEmpty
import unnamed.setupScreen

class MenuCategoryFragment : BaseFragment(R.layout.fragment_menu_category),
    ProductActionListener<AdapterItem>, ProductCountListener<AdapterItem> {

    val binding by viewBinding(FragmentMenuCategoryBinding::bind)
    /**
     * These view models and stores are created on first access under a lock.
     */
    val categoryViewModel: MenuCategoryViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        MenuCategoryLazyInitializer(this, 0)
    )
    val basketViewModel: ProductCardViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        MenuCategoryLazyInitializer(this, 1)
    )
    val preferences: Preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuCategoryLazyInitializer(this, 2))
    val sessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuCategoryLazyInitializer(this, 3))
    val viewModel: MenuViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuCategoryLazyInitializer(this, 4))
    /**
     * Unlike the lazies above, this one uses NONE mode, so it has no locking and must only be read
     * from one thread.
     */
    val orderViewModel: BasketPanelViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SharedViewModelLazyInitializer(this, MenuCategoryLazyInitializer(this, 5), ViewModelParametersProducer(13), 6)
    )

    val productJobs = BO.a(Th0.a)
    /**
     * Holds at most one promo coroutine per product id, because launchPromoTimer cancels the old
     * job before storing a new one. The jobs run in lifecycleScope, so they also end when the
     * fragment is destroyed.
     */
    val scope = ConcurrentHashMap<Int, Job>()
    /**
     * The fragment is passed twice because it implements both the product action and product count
     * listener interfaces.
     */
    val adapter: MenuProductsAdapter = MenuProductsAdapter(
        this,
        this,
        GB1(productJobs),
        ProductItemCallback(13)
    )
    var searchQuery: String = ""
    var categoryId: Int? = null
    var pendingRefresh: Boolean = false

    override fun initialize() {
        newSubscribes()
        initView()
    }

    override fun onViewReady(view: View) {
        setupScreen(this)
        binding.basketButton.setOnClickListener(FragmentClickListener(this, 16))
        refreshBasket()
    }

    override fun observeNavigation() {
        router().currentScreen.e(this, LiveDataObserver(22, MenuCategoryCallback(this, 7)))
    }

    override fun bindObservers() {
        (categoryViewModel.title.d() as String?)?.let {
            binding.titleText.text = it
            searchQuery = it
        }
        (categoryViewModel.categoryId.d() as Int?)?.let {
            categoryId = it
        }
        (viewModel.basketInteractor as BasketInteractorImpl).updates.e(
            this,
            LiveDataObserver(22, MenuCategoryCallback(this, 0))
        )
        viewModel.menu.e(this, LiveDataObserver(22, MenuCategoryCallback(this, 2)))
        viewModel.basket.e(this, LiveDataObserver(22, MenuCategoryCallback(this, 3)))
        viewModel.state.e(this, LiveDataObserver(22, MenuCategoryCallback(this, 4)))
        // Likes are tied to the view lifecycle, while the observers above use the fragment itself
        // as owner.
        viewModel.toggledLike.e(viewLifecycleOwner, LiveDataObserver(22, MenuCategoryCallback(this, 5)))
    }

    override fun bindDeferredObservers() {
        viewModel.stopList.e(this, LiveDataObserver(22, MenuCategoryCallback(this, 6)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = object : GridLayoutManager(context, 2) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // The super result is ignored: width is always forced and true returned, so the
                // layout manager accepts every params object.
                super.checkLayoutParams(lp)
                if (lp != null) {
                    // Two columns share the list width minus 32dp
                    val context = requireContext()
                    // For example, a 1080 px list at density 3 makes 32 dp equal 96 px, so each
                    // item is (1080 - 96) / 2 = 492 px wide. The dp value is truncated to whole
                    // pixels.
                    lp.width = (width - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        32.0f,
                        context.resources.displayMetrics
                    ).toInt()) / 2
                }
                return true
            }
        }
        binding.recyclerView.addOnScrollListener(MenuScrollListener(this, 3))
        val composeView = binding.composeView
        composeView.viewTreeObserver.addOnGlobalLayoutListener(ComposeLayoutListener(this, 2))
        composeView.setViewCompositionStrategy(X01.y)
        composeView.setContent(RI(-1846333829, MenuCategoryContent(this, 4), true))
    }

    fun refreshBasket() {
        // Starts loading the basket, then pushes the brand and basket the menu view model holds to
        // the basket panel.
        viewModel.loadBasket(MenuCategoryCallback(this, 1))
        updateBasket(this)
    }

    fun onProductSelected(data: AdapterItem) {
        // Non-product items and products the menu view model reports as blocked are ignored.
        if (data !is ProductModel) return
        if (viewModel.isProductBlocked(data)) return
        // The product is stored in the product-card view model before navigation. Stop-listed
        // products go to the unavailable-product screen and the rest go to the product screen.
        basketViewModel.selectProduct(data)
        if (data.isInStopList) router().navigateTo(
            ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT()
        )
        else router().navigateTo(ScreenProvider.BASKET_PRODUCT())
    }

    override fun onMinusClick(data: AdapterItem) {
        if (data is ProductModel) {
            val orderItem = data.toOrderItemModel()
            val productModel = orderItem.productModel
            // A null product model on the order item skips the blocked check, so the removal goes
            // ahead.
            if (productModel != null && viewModel.isProductBlocked(productModel)) return
            // The promo job gets the new amount before the view model applies it, so an amount of
            // 3 restarts the job with 2.
            launchPromoTimer(data, data.amount.dec())
            viewModel.removeProduct(orderData = orderItem, isPackage = false)
        }
    }

    override fun onItemClick(data: AdapterItem) {
        onProductSelected(data)
    }

    override fun onPlusClick(data: AdapterItem) {
        if (data is ProductModel) {
            // The card opens for products with variations, or with modifiers when the
            // SHOW_PRODUCT_CARD_FOR_MODIFIERS preference is on. A product that has modifiers and
            // no variations, with the preference off, is added at once with one unit.
            val isHaveModifiers = data.modifiers.isNotNullOrEmpty() &&
                    preferences.storage.getBoolean(
                        PreferenceParams.SHOW_PRODUCT_CARD_FOR_MODIFIERS.value
                    )
            val isHaveVariations = data.variations.isNotNullOrEmpty()
            if (isHaveModifiers || isHaveVariations) onProductSelected(data)
            else {
                val orderItem = data.toOrderItemModel()
                val productModel = orderItem.productModel
                if (productModel != null && viewModel.isProductBlocked(productModel)) return
                launchPromoTimer(data, data.amount.inc())
                viewModel.addProduct(orderData = orderItem, purchase = 1)
            }
        }
    }

    override fun onMoreClick() {
    }

    /**
     * Restarts the promo job of the product after its amount has changed.
     *  @param product product to start a job for
     *  @param amount new products amount
     */
    fun launchPromoTimer(product: ProductModel, amount: Int) {
        // Products without a promo tag return early, which leaves any job already in the map
        // running.
        val promoTag = product.promoTag ?: return
        val howManyLeft: Int = promoTag.getHowManyLeft(amount)
        // A positive getHowManyLeft result for the new amount starts PromoTimerTask, and zero or
        // below starts PromoRefreshTask.
        if (howManyLeft > 0) {
            scope[product.id]?.cancel()
            scope[product.id] = lifecycleScope.launch(block = PromoTimerTask(this, product.id, null))
        } else {
            scope[product.id]?.cancel()
            scope[product.id] = lifecycleScope.launch(block = PromoRefreshTask(0L, this, product.id, null))
        }
    }

    companion object {
        /**
         * Passes the current brand and basket to the basket panel.
         */
        @JvmStatic
        fun updateBasket(fragment: MenuCategoryFragment) {
            val viewState = fragment.viewModel.getBrand()
            // A null basket is passed to the panel as is, and the basket is set before the brand.
            val basketData = fragment.viewModel.basket.d() as BasketModel?

            fragment.orderViewModel.setBasket(basketData)
            fragment.orderViewModel.setBrand(viewState)
        }
    }
}
