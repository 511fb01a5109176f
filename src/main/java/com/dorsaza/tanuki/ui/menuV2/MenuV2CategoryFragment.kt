/*
 * Shows the products of the selected menu category in a two-column grid, with a category title, a
 * brand title and a basket button. The grid is rebuilt by filtering the view model's category
 * products on selectedCategoryId. The rebuild runs whenever the menu, the category products or the
 * cart contents change. A tap on a plain product adds one unit to the cart. Other products are
 * stored in SelectedProductHolder, and the product or not-available screen is opened through
 * navigationState.
 */
package com.dorsaza.tanuki.ui.menuV2

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.new_architercture.ui.components.other.CartInfoButtonView
import com.dorsaza.tanuki.ui.menu.MenuFragment
import org.koin.android.ext.android.inject
import unnamed.BrandTitleViewModel
import unnamed.CategoryProductsAdapter
import unnamed.MenuEntry
import unnamed.MenuEntryAdapter
import unnamed.FeatureFlags
import unnamed.AppPreferences
import unnamed.Analytics
import unnamed.SelectedProductHolder
import unnamed.setupFragment

class MenuV2CategoryFragment : MenuFragment(R.layout.fragment_menu_v2_category) {

    private var listInitialized = false

    private val titleViewModel by inject<BrandTitleViewModel>()

    private val cartManager by inject<SelectedProductHolder>()

    private val presenter by inject<FeatureFlags>()

    private val settings: AppPreferences by inject()

    private val analytics: Analytics by inject()

    /**
     * This instance is attached to the RecyclerView in onViewCreated and filled by setToAdapter.
     * createItemAdapter hands the base class a separate instance.
     */
    private val adapter = CategoryProductsAdapter(this)

    private var title = ""

    override fun observeViewModels() {
        // Menu updates refill this grid first; then the shared MenuFragment observers are
        // attached.
        menuViewModel.setOnMenuListener { updateProductStates(it) }
        MenuFragment.bindMenuObservers(this)
    }

    override fun createItemAdapter(): MenuEntryAdapter = CategoryProductsAdapter(this)

    override fun onProductClick(data: MenuEntry) {
        if (data is ProductModel) {
            // A product counts as plain only with no variations and with no active modifiers. For
            // example, a product with two modifiers and no variations is added with quantity 1
            // while the modifiers flag is off. With the flag on, it goes to onProductSelected.
            val preOrder = !data.modifiers.isNullOrEmpty() && presenter.isModifiersEnabled()
            val hasVariations = !data.variations.isNullOrEmpty()

            if (!preOrder && !hasVariations) {
                menuViewModel.addProduct(data.toOrderItemModel(), 1)
            } else {
                onProductSelected(data)
            }
        }
    }

    override fun onProductSelected(data: MenuEntry) {
        if (data is ProductModel) {
            // Restricted products stop here: nothing is selected and no screen opens.
            if (menuViewModel.isRestricted(data)) return
            // The product is stored before either screen is opened.
            cartManager.select(data)
            if (data.isInStopList) navigationState.openScreen(ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT())
            else navigationState.openScreen(ScreenProvider.BASKET_PRODUCT())
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a MenuEntry.
     */
    override fun onItemAction(data: Any) = onProductSelected(data as MenuEntry)

    override fun onProductClick(data: ProductModel) {
        // The cast gives the argument the static type MenuEntry, so this call resolves to the
        // MenuEntry overload instead of calling itself.
        return onProductClick(data = data as MenuEntry)
    }

    override fun observeViewModel() {
        // The brand title is read once, only if it already has a value; later changes are not
        // observed.
        titleViewModel.brandTitle.value?.let { text ->
            view?.findViewById<MaterialTextView>(R.id.title_brand)?.text = text
            title = text
        }

        // A cart change re-filters the current category products so the items follow the basket;
        // the cart list itself is not used.
        menuViewModel.cart.products.observe(this) { data ->
            menuViewModel.categoryProducts.value?.let { items -> setToAdapter(items) }
        }
        menuViewModel.categoryProducts.observe(this) { items -> setToAdapter(items) }
        menuViewModel.cartTotal.observe(this) { flag -> updateTotalPrice(flag) }
        menuViewModel.cartHighlight.observe(this) { flag -> switchGlowingOnCart(flag) }
    }

    override fun observeState() =
        navigationState.secondaryScreen.observe(this, ::stateHandler)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<CartInfoButtonView>(R.id.btn_cart)?.setButtonClickListener {
            showCart()
        }
        this.view?.findViewById<RecyclerView>(R.id.category_products)?.adapter = adapter

        this.view?.findViewById<RecyclerView>(R.id.category_products)
            ?.let { r ->
                r.layoutManager = object : GridLayoutManager(context, 2) {
                    // RecyclerView checks each child's params here. This override also sets the
                    // child's width and always reports the params as valid. For example, at a
                    // width of 1080px and density 2.625, 32dp is 84px, so each card is (1080 - 84)
                    // / 2 = 498px wide.
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        val result = lp is GridLayoutManager.LayoutParams

                        // ширина карточки: половина ширины списка за вычетом 32dp отступов
                        lp?.let {
                            val spacing = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                32f,
                                requireContext().resources.displayMetrics
                            ).toInt()
                            it.width = (width - spacing) / 2
                        }

                        return true
                    }
                }
            }
    }

    override fun onViewReady(view: View) {
        setupFragment()

        this.view?.findViewById<ImageView>(R.id.back_button)?.setOnClickListener {
            onBackPressed()
        }
        observeViewModels()
    }

    // The members that this screen calls: the list, the basket button's sum and glow, the basket.

    private fun setToAdapter(data: List<MenuEntry>) {
        // When selectedCategoryId is null, only products whose category or category id is null are
        // kept.
        adapter.setItems(data.filter { it is ProductModel && it.category?.id == menuViewModel.selectedCategoryId.value })
        // The title becomes null when the categories are not loaded or none of them matches the
        // selected id.
        view?.findViewById<MaterialTextView>(R.id.title_category)?.text =
            menuViewModel.categories.value?.firstOrNull { it.id == menuViewModel.selectedCategoryId.value }?.title
    }

    private fun updateProductStates(menu: List<MenuEntry>) = setToAdapter(menu)

    /**
     * The total itself is ignored; any change only recomputes the cart padding.
     */
    private fun updateTotalPrice(total: Double) = updateCartPadding(this)

    private fun switchGlowingOnCart(glow: Boolean) {
        // The glow is shown through the button's activated state.
        view?.findViewById<View>(R.id.btn_cart)?.isActivated = glow
    }

    private fun showCart() = navigationState.openScreen(ScreenProvider.BASKED_ONE_STEP())
}
