/*
 * Runs the menu screen: a vertical list of menu rows (category headers and products), a horizontal
 * strip of categories, a banner pager and the cart button, all fed by LiveData on MenuViewModel
 * and BrandViewModel. onViewCreated wires the views and adapters. bindViewModel starts the first
 * load once and attaches observers, and observeNavigation calls it on each emission of
 * currentBackStackEntryLiveData. observeViewModels keeps categoryPositions, the deeplinked
 * product's row and productList in step with each new menu. Deeplinks arrive as ids on the view
 * model, are turned into list positions and then cleared, and every scroll goes through
 * smoothScrollToCategory. Navigation requests land in navigationState's secondary screen, and
 * stateHandler maps them to nav graph destinations.
 */
package com.dorsaza.tanuki.ui.menu

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.new_architercture.ui.components.other.CartInfoButtonView
import com.dorsaza.tanuki.ui.menuV2.MenuV2Fragment

import kotlin.math.abs

import unnamed.bindFastRepeat
import unnamed.Analytics
import unnamed.trackEvent
import unnamed.AnalyticsService
import unnamed.AppLog
import unnamed.BaseFragment
import unnamed.BrandViewModel
import unnamed.BrandsProvider
import unnamed.CategoryAdapter
import unnamed.CategorySmoothScroller
import unnamed.CurrencyFormatter
import unnamed.Delays
import unnamed.Dimensions
import unnamed.FeatureFlags
import unnamed.FragmentUtils
import unnamed.MenuAdapter
import unnamed.MenuItem
import unnamed.MenuNavigator
import unnamed.ScreenNavigator
import unnamed.lazyViewModel
import unnamed.MenuItemClickListener
import unnamed.MenuListAdapter
import unnamed.MenuScrollListener
import unnamed.MenuSmoothScroller
import unnamed.MenuViewModel
import unnamed.ModelUtils
import unnamed.OrderStore
import unnamed.ProductAddClickListener
import unnamed.ProductViewModel

/**
 * Меню
 */
open class MenuFragment(layoutId: Int = R.layout.fragment_menu) : BaseFragment(layoutId), MenuItemClickListener, ProductAddClickListener {

    /**
     * Holds the menu, basket, deeplink ids, categories and the loading and error states that this
     * fragment reads and writes.
     */
    val menuViewModel: MenuViewModel by lazyViewModel()

    private val tabsViewModel: MenuViewModel by lazyViewModel()

    /**
     * Supplies the selected brand, its info and its state for the cart button, the title row and
     * the initial selectedBrandId.
     */
    val brandViewModel: BrandViewModel by lazyViewModel()

    /**
     * Receives the product given to onProductSelected before the product screen is opened.
     */
    private val productActionViewModel: ProductViewModel by lazyViewModel()

    private val featureFlags: FeatureFlags by lazyViewModel()

    private val analyticsService: AnalyticsService by lazyViewModel()

    private val brandsProvider: BrandsProvider by lazyViewModel()

    private val orderStore: OrderStore by lazyViewModel()

    /**
     * Built in the initializer through the open createItemAdapter, so a subclass override runs
     * before the subclass's own fields are initialized; smoothScrollToCategory reads its items
     * size.
     */
    private val itemAdapter: MenuListAdapter = createItemAdapter()

    private val categoryAdapter = CategoryAdapter()

    /**
     * Guards the one-time load in bindViewModel; once false it stays false for this fragment
     * instance, so later binds only attach observers.
     */
    protected var isFirstBind = true

    /**
     * Assigned in onViewCreated only when menu_recycler is found; smoothScrollToCategory uses it
     * without a check.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Assigned in onViewCreated as a CategorySmoothScroller; smoothScrollToCategory sets its
     * target on each non-button scroll.
     */
    lateinit var smoothScroller: MenuSmoothScroller

    /**
     * The last menu list from observeViewModels; checkStopListDish indexes into it, and null
     * counts as empty.
     */
    protected open var productList: List<MenuItem>? = null

    /**
     * The latest categories; updateCategorySelection changes isActivated on these same objects and
     * hands the list back to categoryAdapter.
     */
    private var categoryList: List<CategoryModel>? = null

    private var isRestoringPosition = false

    /**
     * Row index of a deeplinked product found by restorePendingProductPosition;
     * applyPendingDeeplinkPosition consumes it and sets it back to null.
     */
    protected var pendingScrollPosition: Int? = null

    /**
     * Ids of stop-list products already reported, so each is tracked once per fragment instance
     * however often it comes back into view.
     */
    private val shownStopListIds = ArrayList<Int>()

    /**
     * 0 when no brand is selected.
     */
    open var selectedBrandId = 0

    /**
     * Index in categoryList of the activated category, kept by updateCategorySelection.
     */
    protected open var selectedCategoryIndex = 0

    /**
     * The row treated as the top of the list: smoothScrollToCategory measures distances from it
     * and findCurrentCategoryIndex compares it with header rows. In this class it is written only
     * by a button-driven scroll.
     */
    open var firstVisiblePosition = 0

    /**
     * Category id to the index of its header row. LinkedHashMap keeps menu order, so positions
     * ascend as findCurrentCategoryIndex walks it; a repeated id keeps its first place in the
     * order but takes the later index.
     */
    protected val categoryPositions = LinkedHashMap<Int, Int>()

    private val pageSize = 7

    private val columnCount = 7

    private val spanCount = 7

    /**
     * Applied to the banner pager in onViewCreated.
     */
    private val offscreenPageLimit = 3

    private var isBindingEnabled = true

    /**
     * Scrolls to the deeplinked product only when the list is not already there and no product id
     * is still waiting to be resolved.
     */
    fun applyPendingDeeplinkPosition() {
        pendingScrollPosition?.let { pos ->
            if (firstVisiblePosition != pos && menuViewModel.deeplinkProductId.value == null) {
                AppLog.tree.d("savePositionByDeeplink - $pos")
                scrollToPositionDelayed(this, pos)
            }
        }
        // Cleared even when the scroll is skipped, so a later menu emission does not replay the
        // deeplink.
        pendingScrollPosition = null
    }

    /**
     * Sets the header's motion state from firstVisiblePosition before observing: 0 or less goes to
     * the start state and anything else to the end state.
     */
    override fun onViewReady(view: View) {
        setMotionProgress(firstVisiblePosition, false, null)
        observeViewModels()
    }

    open fun observeViewModels() {
        // Order matters: positions and the product's row come from the new menu before productList
        // is replaced. restorePendingProductPosition also clears deeplinkProductId, which lets
        // applyPendingDeeplinkPosition's null check pass on the same emission.
        menuViewModel.observeMenu { menu ->
            updateCategoryPositions(menu)
            restorePendingProductPosition(menu)
            productList = menu
            applyPendingDeeplinkPosition()
        }
        // The brand's menu position becomes a delayed, non-button scroll.
        menuViewModel.withCurrentBrandMenu { position ->
            scrollToPositionDelayed(this, position)
        }
        // Each change of the first visible item is checked for a stop-list product to report.
        menuViewModel.observeFirstVisibleItem { position ->
            checkStopListDish(this, position)
        }
    }

    /**
     * Adapter of the banners_view_pager ViewPager2; notified whenever the banners change.
     */
    private val bannerAdapter = MenuAdapter(this, 7)

    /**
     * Kept as a field so smoothScrollToCategory can remove and re-add this same instance around a
     * programmatic scroll.
     */
    protected val onScrollListener = MenuScrollListener(this, 2)

    /**
     * A target more than 10 rows away is first jumped to from 10 rows short of it, so the smooth
     * scroll covers at most 10 rows. Example: first visible 3 and target 40 jump to 30 and then
     * scroll to 40; first visible 50 and target 5 jump to 15.
     */
    fun smoothScrollToCategory(position: Int, fromButton: Boolean) {
        if (abs(position - firstVisiblePosition) > 10) {
            if (firstVisiblePosition < position) {
                val newPosition = position - 10
                if (newPosition > 0) getMenuRecycler()?.scrollToPosition(newPosition)
                else getMenuRecycler()?.scrollToPosition(0)
            } else {
                val newPosition = position + 10
                if (newPosition > itemAdapter.items.size) getMenuRecycler()?.scrollToPosition(itemAdapter.items.size - position + position)
                else getMenuRecycler()?.scrollToPosition(newPosition)
            }
        }
        // Removes every scroll listener, not only onScrollListener, and only onScrollListener is
        // added back in the posted block.
        getMenuRecycler()?.clearOnScrollListeners()
        // With fromButton the smooth scroll is skipped: only the jump above moves the list, so a
        // target within 10 rows gets no scroll, and firstVisiblePosition is set to the target
        // instead.
        if (!fromButton) {
            smoothScroller.targetPosition = position
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
        // Runs on the next animation frame, so the listener is attached again only after this call
        // has returned.
        linearLayoutManager.postOnAnimation {
            if (fromButton) firstVisiblePosition = position
            getMenuRecycler()?.addOnScrollListener(onScrollListener)
        }
    }

    companion object {
        const val NO_FLAGS = 0

        /** The observers that every menu screen shares: the basket and the errors. */
        fun bindMenuObservers(fragment: MenuFragment) = with(fragment) {
            bindingCart()
            observeErrors()
        }

        /**
         * Pushes the current basket and brand into the cart button, then sets the list's bottom
         * padding to the button's height while it is visible, and to 16dp when it is not.
         */
        fun updateCartPadding(fragment: MenuFragment) {
            with(fragment) {
                val brandModel: BrandModel? = brandViewModel.selectedBrand.value
                val orderModel: BasketModel? = menuViewModel.basket.value
                getCartInfoButton()?.updateBasketInfo(orderModel, brandModel)

                val defaultPadding = Dimensions.dpToPx(16)
                val isCartVisible = getCartInfoButton()?.visibility == View.VISIBLE

                if (isCartVisible) {
                    // doOnLayout waits for a layout pass when one is pending, so the button has a
                    // measured height, and the view check skips the update if the fragment's view
                    // is gone by then.
                    getMenuRecycler()?.doOnLayout {
                        if (FragmentUtils.isViewAvailable(this)) {
                            getMenuRecycler()?.updatePadding(
                                bottom = getCartInfoButton()?.height ?: defaultPadding
                            )
                        }
                    }
                } else {
                    getMenuRecycler()?.updatePadding(bottom = defaultPadding)
                }
            }
        }

        /**
         * Every deeplink and brand-driven scroll comes through here, deferred with
         * Delays.runDelayed and always as a non-button scroll.
         */
        fun scrollToPositionDelayed(fragment: MenuFragment, position: Int) {
            Delays.runDelayed(100L) {
                fragment.smoothScrollToCategory(position, false)
            }
        }

        /**
         * Reports a stop-list product the first time it is the first visible item. Negative or
         * out-of-range positions and non-product rows are ignored, and shownStopListIds blocks a
         * second report. Analytics gets the product itself, and analyticsService gets its fields,
         * brand title, currency symbol and restaurant.
         */
        fun checkStopListDish(fragment: MenuFragment, position: Int) {
            with(fragment) {
                if (position < 0) {
                    return
                }
                if (position < (productList?.size ?: 0)) {
                    val currentProduct = productList?.get(position)
                    if (currentProduct is ProductModel && currentProduct.isInStopList) {
                        val existingProduct = shownStopListIds.firstOrNull { it == currentProduct.id }
                        if (existingProduct == null) {
                            AppLog.tree.d(
                                "checkPosition " +
                                "- productID - ${currentProduct.id}, " +
                                "productName - ${currentProduct.title}"
                            )
                            shownStopListIds.add(currentProduct.id)
                            Analytics.trackEvent(
                                AmplitudeEvents.STOP_LIST_DISH_VIEW.event,
                                currentProduct
                            )
                            analyticsService.trackStopListDishView(
                                currentProduct.id,
                                currentProduct.title,
                                currentProduct.modifiers?.isNotEmpty(),
                                currentProduct.category?.title,
                                currentProduct.price.value,
                                brandsProvider.brands.value?.let { ModelUtils.brandTitle(currentProduct.brandId, it) },
                                CurrencyFormatter.symbol(currentProduct.price.currency),
                                orderStore.basket.value?.restaurantId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Deactivates every category and activates the one whose id matches, scrolling the strip to it
     * and saving its index. Example: ids 4, 7 and 9 with selectedId 7 leave only index 1 active;
     * with no match all end up inactive and the index is left unchanged.
     */
    fun updateCategorySelection(selectedId: Int) {
        categoryList?.let { items ->
            items.forEachIndexed { index, category ->
                category.isActivated = false
                if (category.id == selectedId) {
                    category.isActivated = true
                    view?.findViewById<RecyclerView>(R.id.categories_scroll_container)?.scrollToPosition(index)
                    if (selectedCategoryIndex != index) selectedCategoryIndex = index
                }
            }
            categoryList?.let(categoryAdapter::setItems)
        }
    }

    /**
     * Does nothing until both the deeplink id and its header position exist; an id that arrives
     * before the menu stays set, since the menu observer does not call this.
     */
    fun applyDeeplinkCategory() {
        val id = menuViewModel.deeplinkCategoryId.value ?: return
        val position = categoryPositions[id] ?: return
        scrollToPositionDelayed(this, position)
        // Clearing it fires the deeplinkCategoryId observer again, which then stops at the null
        // check.
        menuViewModel.deeplinkCategoryId.value = null
    }

    /**
     * Returns a category id, not an index: the last header in menu order at or above
     * firstVisiblePosition. Example: positions {5: 0, 9: 12, 3: 30} with first visible 15 give 9;
     * with no header at or above it the result is 0.
     */
    fun findCurrentCategoryIndex(): Int {
        var currentCategory = 0
        categoryPositions.mapValues { (categoryId, position) ->
            if (firstVisiblePosition >= position) {
                currentCategory = categoryId
            }
        }
        return currentCategory
    }

    /**
     * Open so subclasses can swap the list adapter; it is called while the fragment is being
     * constructed.
     */
    open fun createItemAdapter(): MenuListAdapter =
        MenuAdapter(this@MenuFragment, 6)

    /**
     * A product with nothing to choose (no variations, and no modifiers or modifiers turned off by
     * the flag) goes straight to the basket with quantity 1; any other product opens its screen.
     * Non-product rows are ignored.
     */
    open fun onProductClick(data: MenuItem) {
        if (data !is ProductModel) return
        val hasModifiers = ModelUtils.isNotEmpty(data.modifiers) && featureFlags.isModifiersEnabled()
        val hasVariations = ModelUtils.isNotEmpty(data.variations)
        if (!hasModifiers && !hasVariations) {
            menuViewModel.addToBasket(data.toOrderItemModel(), 1, source = MenuV2Fragment.SCREEN_NAME)
        } else {
            onProductSelected(data)
        }
    }

    /**
     * The product is stored in productActionViewModel before navigating; stateHandler maps both
     * providers to productFragment.
     */
    open fun onProductSelected(data: MenuItem) {
        if (data !is ProductModel) return
        productActionViewModel.selectProduct(data)
        if (data.isInStopList) {
            navigator().navigateTo(
                ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT()
            )
        } else {
            navigator().navigateTo(
                ScreenProvider.BASKET_PRODUCT()
            )
        }
    }

    /**
     * dish must be a MenuItem, since the cast throws otherwise.
     */
    override fun onItemClick(dish: Any) {
        onProductSelected(dish as MenuItem)
    }

    override fun onAddClick(data: ProductModel) {
        onProductClick(data)
    }

    /**
     * Null while the fragment has no view, as is the cart button lookup below.
     */
    fun getMenuRecycler(): RecyclerView? =
        view?.findViewById(R.id.menu_recycler)

    fun getCartInfoButton(): CartInfoButtonView? =
        view?.findViewById(R.id.btn_cart)

    /**
     * Rebuilt from scratch on each menu. Example: rows [category 5, product, product, category 9]
     * give {5: 0, 9: 3}.
     */
    open fun updateCategoryPositions(currentMenu: List<MenuItem>) {
        categoryPositions.clear()
        currentMenu.forEachIndexed { i, item -> if (item is CategoryModel) categoryPositions[item.id] = i }
    }

    /**
     * If the product id appears more than once, the last row wins. The id is cleared whether or
     * not it was found, and pendingScrollPosition is left as it was when it is absent.
     */
    open fun restorePendingProductPosition(currentMenu: List<MenuItem>) {
        menuViewModel.deeplinkProductId.value?.let { productId ->
            currentMenu.forEachIndexed { index, item ->
                if (item is ProductModel && item.id == productId) pendingScrollPosition = index
            }
            menuViewModel.deeplinkProductId.value = null
        }
    }

    /**
     * checkRestore true forces the end state even at position 0; onComplete runs only after a
     * transition to the end.
     */
    fun setMotionProgress(position: Int, checkRestore: Boolean, onComplete: (() -> Unit)?) {
        val motionLayout = view?.findViewById<MotionLayout>(R.id.fragment_menu_start)
        if (position <= 0 && !checkRestore) {
            motionLayout?.transitionToStart()
        } else {
            motionLayout?.transitionToEnd {
                onComplete?.invoke()
            }
        }
    }

    /**
     * Only the first run loads the menu; later runs attach the observers again with the same
     * owner, and orderOptions alone removes its old observers first.
     */
    override fun observeNavigation() {
        navigator().currentBackStackEntryLiveData.observe(this) {
            bindViewModel()
        }
    }

    /** The rows' requests (a product's card, the age question) reach [stateHandler] as the navigator's secondary screen. */
    override fun observeState() = navigationState.secondaryScreen.observe(this, ::stateHandler)

    override fun observeErrors() {
        // the view model is a single that keeps its last error: a screen shows the errors set from now on, not an old load's,
        // and once though this runs again (its view made again, the category screen's bindMenuObservers)
        menuViewModel.errorState.removeObservers(this)
        menuViewModel.errorState.observeChanges(this) { error ->
            showError(error)
        }
    }

    /**
     * Binds the basket button and the brand's title and description.
     */
    override fun bindData() {
        bindingCart()
        bindingBrandInfo()
    }

    /**
     * The banner pager draws pages outside its padding, and its inner RecyclerView, child 0, has
     * overscroll turned off.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFastRepeat(view)

        view.findViewById<ViewPager2>(R.id.banners_view_pager)?.apply {
            adapter = bannerAdapter
            setClipToPadding(false)
            setClipChildren(false)

            offscreenPageLimit = this@MenuFragment.offscreenPageLimit

            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }

        view.findViewById<RecyclerView>(R.id.categories_scroll_container)?.adapter =
            categoryAdapter
        view.findViewById<RecyclerView>(R.id.categories_scroll_container)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Errors while wiring the list are logged instead of thrown; if menu_recycler is missing,
        // linearLayoutManager stays unassigned.
        try {
            smoothScroller = CategorySmoothScroller(context)
            getMenuRecycler().let { menuRecycler ->
                itemAdapter.let { items ->
                    if (menuRecycler != null) menuRecycler.apply {
                        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        layoutManager = linearLayoutManager
                        addOnScrollListener(onScrollListener)
                        adapter = items
                    }
                    // Runs even when the recycler was not found.
                    items.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            AppLog.tree.e(e)
        }

        // BASKED_ONE_STEP maps to nav_basket in stateHandler.
        getCartInfoButton()?.setButtonClickListener {
            navigator().navigateTo(ScreenProvider.BASKED_ONE_STEP())
        }

        // The address row and the info row both open the address change screen.
        view.findViewById<ConstraintLayout?>(R.id.address_layout)?.setOnClickListener {
            addressClick()
        }
        view.findViewById<FrameLayout?>(R.id.info_layout)?.setOnClickListener {
            addressClick()
        }
        view.findViewById<ConstraintLayout?>(R.id.title_layout)?.setOnClickListener { }
    }

    /**
     * Only the first bind starts loading and copies brandInfo and the selected brand id into
     * place; the observers below are attached on every call.
     */
    override fun bindViewModel() {
        if (isFirstBind) {
            isFirstBind = false
            menuViewModel.loadMenu(0L)
            menuViewModel.setupViewModelData()
            menuViewModel.updateMenu()
            menuViewModel.brandInfo = brandViewModel.brandInfo
            selectedBrandId = brandViewModel.selectedBrand.value?.id ?: 0
        }
        AppLog.tree.d("MENU - bindingMenu()")

        menuViewModel.currentBrand.observe(this) { brand ->
            selectedBrandId = brand?.id ?: 0
        }
        // findCurrentCategoryIndex gives a category id, which updateCategorySelection matches
        // against ids.
        menuViewModel.firstVisibleItem.observe(this) {
            updateCategorySelection(findCurrentCategoryIndex())
        }
        brandViewModel.selectedBrand.observe(this) {
            updateCartPadding(this)
        }
        menuViewModel.banners.observe(this) {
            bannerAdapter.notifyDataSetChanged()
        }
        menuViewModel.brandState.menuState.observe(this) {
            itemAdapter.notifyDataSetChanged()
        }
        menuViewModel.selectedCategoryId.observe(this) { categoryId ->
            if (categoryId != null) updateCategorySelection(categoryId)
        }
        // Loading and content state drive the same container, so whichever emits last decides its
        // visibility.
        menuViewModel.loadingState.observe(this) {
            setFrameContainerVisibility(loadingErrorScreenLoading = it)
        }
        menuViewModel.contentState.observe(this) {
            setFrameContainerVisibility(loadingErrorScreenLoading = it)
        }
        menuViewModel.deeplinkCategoryId.observe(this) {
            applyDeeplinkCategory()
        }
        menuViewModel.basket.observe(this) {
            updateCartPadding(this)
        }
        menuViewModel.orderOptions.removeObservers(this)
        menuViewModel.orderOptions.observeChanges(this) { item ->
            if (item != null) onProductSelected(item)
        }
        // The address row shows the delivery address once it is known; a null one leaves the row as it was
        brandViewModel.brandState.observe(this) { address -> address?.let { view?.findViewById<TextView>(R.id.address_text_view)?.text = it.address } }
        // The info row is hidden for a null or blank title.
        menuViewModel.brandInfoTitle.observe(this) { title ->
            view?.findViewById<FrameLayout>(R.id.info_layout)?.isVisible = !title.isNullOrBlank()
        }
        // Bound to the view's lifecycle, unlike the fragment-owned observers above, so it stops
        // when the view is destroyed.
        menuViewModel.categories.observe(viewLifecycleOwner) { categories ->
            categoryList = categories
            categories?.let { categoryAdapter.setItems(it) }
        }
    }

    // The members that the menu screens call: the navigator, the error and loading views, the
    // basket button and the brand's title, and the screens that the navigator opens.

    val navigationState: ScreenNavigator get() = delegate

    /**
     * A new MenuNavigator is built on each call.
     */
    fun navigator(): MenuNavigator = MenuNavigator(this, delegate)

    /**
     * Null or blank errors show nothing.
     */
    fun showError(error: String?) {
        if (!error.isNullOrBlank()) Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    fun setFrameContainerVisibility(loadingErrorScreenLoading: Boolean?) {
        // Only true shows the container; false and null hide it.
        view?.findViewById<View>(R.id.frame_container)?.isVisible = loadingErrorScreenLoading == true
    }

    /**
     * Each basket change re-sizes the list padding through updateCartPadding.
     */
    fun bindingCart() {
        menuViewModel.basket.observe(this) { updateCartPadding(this) }
    }

    /**
     * A null brand clears both texts.
     */
    fun bindingBrandInfo() {
        brandViewModel.selectedBrand.observe(this) { brand ->
            view?.findViewById<TextView>(R.id.title_brand)?.text = brand?.title
            view?.findViewById<TextView>(R.id.info_text)?.text = brand?.description
        }
    }

    fun addressClick() = navigator().navigateTo(ScreenProvider.BASKET_CHANGE_ADDRESS())

    /** A category's header: its products on their own screen. */
    fun openCategory(category: CategoryModel) = menuViewModel.openCategory(category.id) {
        menuViewModel.selectCategory(category.id, scroll = false)
        navigator().navigateTo(ScreenProvider.BASKET_MENU_V2_CATEGORY())
    }

    /**
     * The upcast picks the MenuItem overload; without it the call would resolve to this same
     * function and recurse.
     */
    open fun onProductClick(data: ProductModel) = onProductClick(data as MenuItem)

    open fun onItemAction(data: Any) = onItemClick(data)

    /**
     * Pops the menu's NavController back stack by one entry.
     */
    fun onBackPressed() {
        findNavController().popBackStack()
    }

    /** Opens, from the menu graph, the screen that the navigator was asked for. */
    fun stateHandler(provider: ScreenProvider?) {
        // Providers not listed return before anything changes, leaving the secondary screen set.
        val destination = when (provider) {
            is ScreenProvider.BASKET_PRODUCT, is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT -> R.id.productFragment
            is ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG -> R.id.ageConfirmationDialog
            is ScreenProvider.BASKET_MENU_V2_CATEGORY -> R.id.menuV2CategoryFragment
            is ScreenProvider.BASKET_PROMO_DIALOG -> R.id.promoDetailsFragment
            is ScreenProvider.BASKET_CHANGE_ADDRESS -> R.id.findAddressWithChangeAddressFragmentBasket
            // basket: the cart button's basket (the brand screen's dispatcher opens the basket's graph for these)
            is ScreenProvider.BASKED_ONE_STEP, is ScreenProvider.BASKET_MENU -> R.id.nav_basket
            // brand: the main screen that the `main` link asks for (MAIN_BRAND_FORCED, as MAIN_BRAND), the brand screen below the menu
            ScreenProvider.MAIN_BRAND_FORCED -> R.id.brand
            else -> return
        }
        // Reset to DEFAULT once recognised, even if the destination is then missing from the
        // graph.
        navigationState.setSecondaryScreen(ScreenProvider.DEFAULT)
        val controller = findNavController()
        // A screen that the graph does not hold yet (it waits in pending/) is not opened.
        if ((controller.currentDestination?.parent ?: controller.graph).findNode(destination) == null) return
        // The brand destination pops back to its existing entry and keeps it; the others navigate
        // only when not already current, so a repeated request adds no duplicate.
        if (destination == R.id.brand) controller.popBackStack(destination, false)
        else if (controller.currentDestination?.id != destination) controller.navigate(destination)
    }
}
