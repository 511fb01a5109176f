/*
 * Runs the menu screen: a product list that switches between a one-column list and a two-column
 * search grid, a horizontal category strip, and either a banner pager or a stories row, plus
 * search, chat and basket controls. onViewCreated builds the adapters and layout managers.
 * onViewBound chooses between stories and banners. onFirstLayout starts the view model's loading
 * and basket sync on its first call only, then registers the observers that feed the adapters on
 * every call. The scroll methods share categoryPositions, pendingDeeplinkPosition and
 * currentPosition. Plus and minus taps restart the product's entry in promoJobs before the basket
 * changes.
 */
package com.dorsaza.tanuki.feature.menu.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.toOrderItemModel

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import timber.log.Timber

import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.AppConfigProvider
import unnamed.BaseLifecycleFragment
import unnamed.BasketMenuViewModel
import unnamed.BasketPresenter
import unnamed.BrandLookup
import unnamed.BrandRepository
import unnamed.BrandViewModel
import unnamed.CategorySmoothScroller
import unnamed.ComposableContent
import unnamed.ComposeContentLambda2
import unnamed.CompositionStrategies
import unnamed.ContentFormats
import unnamed.CoroutineJob
import unnamed.CoroutineLauncher
import unnamed.CurrencyCodeMapper
import unnamed.DatabaseUtils
import unnamed.DelayScheduler
import unnamed.EmptySetHolder
import unnamed.ErrorReporter2
import unnamed.ItemModel
import unnamed.ItemSpacingDecoration
import unnamed.LayoutChangeListener
import unnamed.LifecycleLauncher
import unnamed.ListenerFactory
import unnamed.MapUtils
import unnamed.MenuClickListener
import unnamed.MenuDelayedUpdate
import unnamed.MenuDependencyResolver
import unnamed.MenuFragmentObserver
import unnamed.MenuFragmentSpanLookup
import unnamed.MenuLoadTask
import unnamed.MenuLoadingState
import unnamed.MenuSourceObserver
import unnamed.MenuStateCollector
import unnamed.MenuStateHolderImpl
import unnamed.MenuStoriesCallback
import unnamed.MenuSyncTask
import unnamed.MenuTitleSource
import unnamed.MergedLiveData
import unnamed.MultiScrollListener
import unnamed.MultiTypeDelegate
import unnamed.ObserverBridge
import unnamed.Preconditions2
import unnamed.ProductActionListener
import unnamed.ProductSearchFilter
import unnamed.ProductSelectionViewModel
import unnamed.ProfileViewModel4
import unnamed.PromoCountdownTask
import unnamed.PromoExpiryTask
import unnamed.PromoListener
import unnamed.ReadOnlyStateWrapper
import unnamed.RemoteConfigKey
import unnamed.RemoteConfigProvider
import unnamed.ScrollFinishAction
import unnamed.ScrollRunnable
import unnamed.SearchFocusListener
import unnamed.SearchQueryListener
import unnamed.SearchResultsAdapter
import unnamed.StateFlowFactory
import unnamed.TitleSource
import unnamed.TransitionEndAction
import unnamed.ValueCallback
import unnamed.ViewBindingFactory
import unnamed.ViewModelLazyInitializer
import unnamed.ViewModelScopes

/**
 * The fragment passes itself to SearchResultsAdapter and to the banner MultiTypeDelegate, and the
 * increment, decrement, item-click and clear-promos overrides below are the callbacks that come
 * back through those listener interfaces.
 */
class MenuFragment : BaseLifecycleFragment(R.layout.fragment_menu),
    ProductActionListener,
    PromoListener {
    private val binding by DatabaseUtils.viewBinding(this, ViewBindingFactory(1, 21))
    /**
     * SYNCHRONIZED mode runs each initializer at most once, even on a first access from several
     * threads; each dependency is resolved by a MenuDependencyResolver with its own index.
     */
    private val viewModel: BasketMenuViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 0))
    private val appConfigHolder: AppConfigProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 1))
    private val brandStore: BrandViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 2))
    private val chatService: ProfileViewModel4 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 3))
    private val basketController: AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 4))
    private val searchHintProvider: TitleSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 5))
    private val cartStore: ProductSelectionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 6))
    private val preferences: RemoteConfigProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 7))
    private val storiesPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MenuDependencyResolver(this, 8))
    /**
     * NONE mode does no locking, so the first access must come from a single thread.
     */
    private val basketPresenter: BasketPresenter by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(
            this,
            MenuDependencyResolver(this, 9),
            ListenerFactory(14),
            7
        )
    )

    /**
     * Starts as an empty set; the product adapter only gets a read-only wrapper of it, and
     * cancelPromoJobs does nothing while it is empty.
     */
    private val categoryIds = StateFlowFactory.create(EmptySetHolder.INSTANCE)

    /**
     * Product id to running promo job; updatePromoJob cancels a product's old job before putting
     * the new one, so each id maps to at most one live job.
     */
    private val promoJobs = ConcurrentHashMap<Int, CoroutineJob>()
    /**
     * The same adapter instance serves both the list and the grid layout managers;
     * applySearchQuery only swaps the layout manager.
     */
    private val productAdapter =
        SearchResultsAdapter(this, this, ReadOnlyStateWrapper(categoryIds), MenuFragmentObserver(this, 10))
    private val bannerAdapter = MultiTypeDelegate(true, this, 0)

    private val categoryAdapter = MultiTypeDelegate(false, 2)

    /**
     * Ids of stop-listed products already reported by trackStopListView; the lookup is a linear
     * scan.
     */
    private val shownStopListIds = ArrayList<Int>()

    /**
     * Maps a category id to that category's ordinal among the categories only, not to its index in
     * the full item list; LinkedHashMap keeps the order in which categories were met.
     */
    private val categoryPositions = LinkedHashMap<Int, Int>()

    private var storiesEnabled = false

    private val scrollListener = MultiScrollListener(this, 4)
    private var searchActive = false
    /**
     * Returns the fixed literal while search is active and the provider's title otherwise; the
     * cast throws ClassCastException if the provider is not a MenuTitleSource.
     */
    val searchHint: String
        get() {
            return if (searchActive) {
                "\u041f\u043e\u0438\u0441\u043a"
            } else {
                (searchHintProvider as MenuTitleSource).title()
            }
        }

    /**
     * onViewBound compares this with 0 to choose the header state, and the scroll methods compare
     * it with their target.
     */
    private var currentPosition = 0

    private var isReady = false

    private var isFirstBinding = true

    /**
     * findDeeplinkPosition sets this, and applyDeeplinkScroll consumes it and resets it to null.
     */
    private var pendingDeeplinkPosition: Int? = null

    /**
     * The three lateinit fields are assigned inside the try block of onViewCreated; if that block
     * throws, any later read throws UninitializedPropertyAccessException.
     */
    private lateinit var smoothScroller: CategorySmoothScroller

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * trackStopListView bounds-checks against this list; while it is null, the size counts as 0
     * and nothing is tracked.
     */
    private var items: List<ItemModel>? = null

    /**
     * Saved in onPause and restored, clamped, in onResume.
     */
    private var scrollProgress: Float = 0.0F

    override fun onDataReady() {
        // Observes with the fragment as owner, not viewLifecycleOwner, so the observer outlives
        // view re-creation.
        viewModel.navigationState.observe(this, ObserverBridge(23, MenuFragmentObserver(this, 9)))
    }

    override fun onViewBound(view: View) {
        // A position of 0 or less resets the header motion to its start, while any later position
        // plays it to the end with a TransitionEndAction.
        if (currentPosition <= 0) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd(TransitionEndAction(null, 7, this))
        }
        loadBrandMap()
        // Because ?: binds tighter than &&, this reads as flag == true && (configFlag ?: false); a
        // missing config, or a null or false stories flag, disables stories.
        storiesEnabled =
            (viewModel.basketStore.featureState.storiesAvailable.value as Boolean?) == true &&
                appConfigHolder.configRepository.currentConfig()?.showStoriesFlag
                    ?: false
        // The real stories list starts hidden, and skeletons stand in for it when stories are on;
        // the banner pager is shown exactly when stories are off.
        binding.let { cu ->
            cu.storiesList.visibility = View.GONE
            cu.storiesListSkeletons.let { stories ->
                stories.visibility =
                    if (storiesEnabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Orientation 0 is horizontal; horizontal scrolling is disabled so the skeleton
                // row cannot be dragged.
                stories.layoutManager =
                    object : LinearLayoutManager(stories.context, 0, false) {
                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
            }
            cu.storiesContainer.visibility =
                if (storiesEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            cu.bannersViewPager.visibility =
                if (storiesEnabled) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.setOnQueryTextFocusChangeListener(SearchFocusListener(this, 3))
        binding.cancelSearchButton.setOnClickListener(MenuClickListener(this, 3))
        binding.searchView.setOnQueryTextListener(
            SearchQueryListener(this)
        )
        if (storiesEnabled) {
            // The feed is keyed by the current brand's system name, which is null when no brand is
            // set.
            binding.storiesList.setFeed(brandStore.brand.current()?.systemName)
            binding.storiesList.loadStories()
            binding.storiesList.setCallback(MenuStoriesCallback(this))
            // Placeholder rows shown while the stories are loading
            MultiTypeDelegate(false, 7).let { a ->
                repeat(5) { a.addEmptyItem() }
                binding.storiesListSkeletons.adapter = a
            }
            // Every existing decoration is removed at index 0 before one spacing decoration is
            // added, so repeated onViewBound calls do not stack the spacing.
            binding.storiesList.run {
                val decorationCount = itemDecorationCount
                if (decorationCount > 0) {
                    repeat(decorationCount) {
                        removeItemDecorationAt(0)
                    }
                }
                addItemDecoration(ItemSpacingDecoration(1))
            }
        }
    }

    /**
     * Only the first call does the one-time loading setup; every call re-registers the observers,
     * most of them on viewLifecycleOwner so they end with the current view.
     */
    override fun onFirstLayout() {
        if (isFirstBinding) {
            isFirstBinding = false
            // The basket is loaded unless the current screen is the one-step basket screen.
            if (navigator().currentScreen.current() != ScreenProvider.BASKED_ONE_STEP()) {
                viewModel.loadBasket(0L)
            }
            val menuViewModel = viewModel
            // The loading state is posted before any source is attached, so observers first show
            // loading.
            menuViewModel.menuState.post(MenuLoadingState.INSTANCE)
            menuViewModel.brandState.set(menuViewModel.currentBrand())
            // A new merged source replaces the state holder's; the cast throws if the holder is
            // not a MenuStateHolderImpl, and each of the five sources is bridged by a
            // MenuSourceObserver with its own index.
            val combinedState = MergedLiveData()
            (menuViewModel.stateHolder as MenuStateHolderImpl).combinedState = combinedState
            val source = (menuViewModel.stateHolder as MenuStateHolderImpl).combinedState
            source.addSource(menuViewModel.productSource, ObserverBridge(24, MenuSourceObserver(menuViewModel, 5)))
            source.addSource(menuViewModel.categorySource, ObserverBridge(24, MenuSourceObserver(menuViewModel, 0)))
            source.addSource(menuViewModel.bannerSource, ObserverBridge(24, MenuSourceObserver(menuViewModel, 1)))
            source.addSource(menuViewModel.brandSource, ObserverBridge(24, MenuSourceObserver(menuViewModel, 2)))
            source.addSource(menuViewModel.settingsSource, ObserverBridge(24, MenuSourceObserver(menuViewModel, 3)))
            val brandId = menuViewModel.currentBrand()?.id
            val basket = menuViewModel.basket
            // Switch the basket when it belongs to another brand
            if ((basket.current() as BasketModel?)?.brandId != brandId) {
                val basketStore = menuViewModel.basketStore
                if (brandId != null) {
                    val baskets = basketStore.basketsByBrand
                    if (baskets.containsKey(brandId)) {
                        basketStore.basket.post(baskets[brandId])
                    }
                    menuViewModel.orderItems.clear()
                    menuViewModel.orderItems.addAll(
                        (basket.current() as BasketModel?)?.orderItems ?: ArrayList()
                    )
                    (basket.current() as BasketModel?)?.let {
                        menuViewModel.applyBasket(it)
                    }
                } else {
                    basketStore.selectBasket(null, null)
                    menuViewModel.orderItems.clear()
                }
            }
            menuViewModel.refreshMenu()
            // The previous loadJob is cancelled before a new MenuLoadTask is started, so this path
            // keeps only one such job referenced.
            menuViewModel.loadJob?.cancel(null)
            menuViewModel.loadJob = CoroutineLauncher.start(
                menuViewModel.workScope(),
                null,
                null,
                MenuLoadTask(menuViewModel, null, null),
                3
            )
            menuViewModel.loadMenu()
            menuViewModel.loadItems(null, null)
            menuViewModel.loadExtras()
            BasketMenuViewModel.loadPromos(menuViewModel)
            BasketMenuViewModel.loadOffers(menuViewModel, 6)
            CoroutineLauncher.start(
                ViewModelScopes.scopeOf(menuViewModel),
                null,
                null,
                MenuSyncTask(menuViewModel, null),
                3
            )
            viewModel.refreshMenu()
            viewModel.brandSelection = brandStore.brandSelection
        }
        Timber.a.b("MENU - bindingMenu()")
        // Each observer goes through ObserverBridge into a MenuFragmentObserver with a distinct
        // index.
        viewModel.brandState.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 12)))
        viewModel.menuItems.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 16)))
        brandStore.brand.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 17)))
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 0)))
        (viewModel.stateHolder as MenuStateHolderImpl).combinedState.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 1)))
        viewModel.categoryItems.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 2)))
        viewModel.menuState.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 3)))
        viewModel.brandMap.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 4)))
        viewModel.scrollCategoryId.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 5)))
        viewModel.basket.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 6)))
        // errorState and promoState use the fragment as owner, so these two observers are tied to
        // the fragment lifecycle rather than to the view.
        viewModel.errorState.observe(this, ObserverBridge(23, MenuFragmentObserver(this, 13)))
        viewModel.promoState.observe(this, ObserverBridge(23, MenuFragmentObserver(this, 14)))
        viewModel.eventState.observe(viewLifecycleOwner, ObserverBridge(23, MenuFragmentObserver(this, 15)))
        // MenuStateCollector is run through repeatOnStarted with the fragment's lifecycle and its
        // ErrorReporter2 scope.
        LifecycleLauncher.repeatOnStarted(
            ErrorReporter2.scopeOf(this), lifecycle,
            MenuStateCollector(this, null)
        )
    }

    override fun onRefresh() {
        navigator().currentScreen.observe(this, ObserverBridge(23, MenuFragmentObserver(this, 11)))
    }

    override fun onPause() {
        super.onPause()
        // Saves the header motion progress so onResume can restore it.
        scrollProgress = binding.motionLayout.progress
    }

    override fun onResume() {
        super.onResume()
        val query = binding.searchView.query
        // A query left in the search view is re-applied on resume with focus set to true, which
        // restores the grid and the hidden header.
        if (query.length > 0) {
            applySearchQuery(query.toString(), true)
        }
        binding.motionLayout.setProgress(
            when {
                // The restored progress is never below 0.03. Example: a saved 0.0 becomes 0.03,
                // and a saved 0.5 stays 0.5.
                scrollProgress < 0.03f -> 0.03f
                else -> scrollProgress
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bannersViewPager.
        apply {
            adapter = bannerAdapter

            clipToPadding = false

            clipChildren = false

            offscreenPageLimit = 3

            // Overscroll mode 2 is View.OVER_SCROLL_NEVER, applied to the pager's first child.
            getChildAt(0).overScrollMode = 2
        }

        binding.categoriesList.adapter = categoryAdapter

        // Orientation 0 is horizontal, so categories scroll sideways in one row.
        binding.categoriesList.layoutManager = LinearLayoutManager(context, 0, false)

        try {
            smoothScroller = CategorySmoothScroller(context, 0)
            // Two spans. checkLayoutParams forces each item's width to (list width − 32dp) / 2.
            // Example: a width of 1080px at density 3 makes 32dp equal 96px, giving (1080 − 96) /
            // 2 = 492px. Null params are accepted as they are.
            gridLayoutManager = object : GridLayoutManager(
                context,
                2
            ) {
                // Two columns with 32dp of horizontal spacing in total
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    super.checkLayoutParams(lp)
                    lp ?: return true
                    // Unit 1 in applyDimension is COMPLEX_UNIT_DIP.
                    lp.width = (width - TypedValue.applyDimension(
                        1,
                        32.0f,
                        requireContext().resources.displayMetrics
                    ).toInt()) / 2
                    return true
                }
            }.apply {
                setSpanSizeLookup(MenuFragmentSpanLookup(this@MenuFragment))
            }
            linearLayoutManager = LinearLayoutManager(context)

            binding.productsList.run {
                this.layoutManager = linearLayoutManager

                this@run.addOnScrollListener(scrollListener)
                adapter = productAdapter

                productAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure while building the scroller or layout managers is only logged, so the
            // lateinit fields may stay unassigned.
            Timber.a.e(e)
        }
        val callCenterConfig = appConfigHolder.configRepository.currentConfig()
        // Chat is shown only when the config allows it and chat is enabled; a missing config or
        // flag counts as allowed.
        val allowShowChat =
            callCenterConfig?.callCenterConfig?.showChatIconOnBrandScreen ?: true
        val hasChatConfig = chatService.isChatEnabled()
        binding.chatLayout.visibility = if (allowShowChat && hasChatConfig) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.let { cu ->
            cu.headerLayout.setOnClickListener(MenuClickListener(this, 0))
            cu.chatLayout.setOnClickListener(MenuClickListener(this, 1))
            cu.actionButton.setOnClickListener(MenuClickListener(this, 2))
        }
        val composeView = binding.composeView
        composeView.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(this, 3))
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT)
        composeView.setContent(
            ComposableContent(
                1144688059,
                ComposeContentLambda2(
                    this,
                    5
                ),
                true
            )
        )
    }

    override fun onSetupListeners() {
        markStopped()
        markResumed()
    }

    /**
     * Pushes the current basket and brand values once; it does not observe later changes.
     */
    fun updateBasketPresenter() {
        val basketModel = viewModel.basket.current()
        val brandModel = brandStore.brand.current()
        basketPresenter.setBasket(basketModel)
        basketPresenter.setBrand(brandModel)
    }

    /**
     * The brand map lookup runs only when the map already has a value, keyed by the selected
     * brand's id, which may be null. Product observation is registered in either case.
     */
    fun loadBrandMap() {
        val observer = MenuFragmentObserver(this, 7)
        val map = viewModel.brandMap.current() as Map<*, *>?
        val brandId = (viewModel.brandRepository as BrandRepository).selectedBrand()?.id
        if (map != null) {
            MapUtils.withValue(map, brandId, ValueCallback(observer, 7))
        }
        BasketMenuViewModel.observeMenuProducts(
            viewModel,
            MenuFragmentObserver(this, 8)
        )
    }

    /**
     * An id missing from categoryPositions returns early without clearing scrollCategoryId. A
     * known id schedules a scroll after 100 ms and then clears the id, so each saved id triggers
     * at most once.
     */
    fun scrollToSavedPosition() {
        (viewModel.scrollCategoryId.current() as Int?)?.let {
            val position = categoryPositions[it] ?: return
            DelayScheduler.runDelayed(100L, ScrollRunnable(this, position, 2))
            viewModel.scrollCategoryId.post(null)
        }
    }

    /**
     * categoryIndex counts the categories met so far. Example: for [CatA, P7, CatB, P9] and
     * deeplink id 9, it is 1 when P9 matches, so the pending position is 1. For [P9, CatA], it is
     * still −1, so the raw index 0 is used. A later match overwrites an earlier one, and the id is
     * cleared whether or not anything matched.
     */
    fun findDeeplinkPosition(list: List<ItemModel>) {
        (viewModel.deeplinkProductId.current() as Int?)?.let { id ->
            var categoryIndex = -1
            list.forEachIndexed { index, itemModel ->
                when (itemModel) {
                    is CategoryModel -> {
                        categoryIndex++
                    }

                    is ProductModel -> {
                        if (itemModel.id == id) {
                            pendingDeeplinkPosition = categoryIndex.takeIf { it >= 0 } ?: index
                        }
                    }
                }
            }
            viewModel.deeplinkProductId.set(null)
        }
    }

    /**
     * Each job is cancelled but left in the map, then MenuDelayedUpdate is launched in the
     * fragment's scope; nothing happens while categoryIds is empty.
     */
    fun cancelPromoJobs() {
        if ((categoryIds.value as Set<*>).isEmpty()) return
        promoJobs.forEach { (_, job) ->
            job.cancel(null)
        }
        CoroutineLauncher.start(
            ErrorReporter2.scopeOf(this),
            null,
            null,
            MenuDelayedUpdate(
                this,
                null
            ),
            3
        )
    }

    /**
     * newAmount is the quantity after the tap. If the promo still has items left at that quantity,
     * a countdown task replaces the product's job; otherwise an expiry task with delay 0 does. A
     * product without a promo tag is left alone.
     */
    fun updatePromoJob(
        model: ProductModel,
        newAmount: Int
    ) {
        val promoTag = model.promoTag ?: return

        val hasAvailable = promoTag.getHowManyLeft(newAmount) > 0

        promoJobs.apply {
            if (hasAvailable) {
                get(model.id)?.cancel(null)
                put(
                    model.id,
                    CoroutineLauncher.start(
                        ErrorReporter2.scopeOf(this@MenuFragment),
                        null,
                        null,
                        PromoCountdownTask(
                            this@MenuFragment,
                            model.id,
                            null
                        ),
                        3
                    )
                )
            } else {
                get(model.id)?.cancel(null)
                put(
                    model.id,
                    CoroutineLauncher.start(
                        ErrorReporter2.scopeOf(this@MenuFragment),
                        null,
                        null,
                        PromoExpiryTask(
                            0L,
                            this@MenuFragment,
                            model.id,
                            null
                        ),
                        3
                    )
                )
            }
        }
    }

    /**
     * Non-product items and blocked products are ignored. The product is selected in cartStore
     * before navigating, and stop-listed products open the not-available screen instead of the
     * product screen.
     */
    fun onProductClick(data: ItemModel) {
        if (data is ProductModel) {
            if (viewModel.isActionBlocked(data)) return
            cartStore.select(data)
            if (data.isInStopList()) {
                navigator().navigate(ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT())
            } else {
                navigator().navigate(ScreenProvider.BASKET_PRODUCT())
            }
        }
    }

    /**
     * Scrolls only when the target differs from currentPosition and the deeplink id has already
     * been consumed; the pending value is cleared either way, so each one is used once.
     */
    fun applyDeeplinkScroll() {
        pendingDeeplinkPosition?.let { position ->
            if (currentPosition != position && viewModel.deeplinkProductId.current() == null) {
                Timber.a.b("savePositionByDeeplink - $position")
                DelayScheduler.runDelayed(100L, ScrollRunnable(this, position, 2))
            }
            pendingDeeplinkPosition = null
        }
    }

    fun scrollToCategory(
        position: Int,
        onCreated: Boolean
    ) {
        // Returns without scrolling when Preconditions2 reports the view unavailable.
        if (!Preconditions2.isViewAvailable(this)) return

        // Jump close to the target first so that the smooth scroll stays short
        when {
            // Example: moving from 3 to 40 first jumps to 30, and moving from 50 to 5 first jumps
            // to 15; a distance of 10 or less skips the jump.
            Math.abs(position - currentPosition) > 10 -> {
                when {
                    currentPosition < position -> {
                        if (position - 10 > 0) {
                            binding.productsList.scrollToPosition(position - 10)
                        } else {
                            binding.productsList.scrollToPosition(0)
                        }
                    }
                    else -> {
                        if (position + 10 > productAdapter.items.size) {
                            binding.productsList.scrollToPosition(productAdapter.items.size - position + position)
                        } else {
                            binding.productsList.scrollToPosition(position + 10)
                        }
                    }
                }
            }
        }
        // Removes every scroll listener, including scrollListener, before the programmatic scroll.
        binding.productsList.clearOnScrollListeners()

        // With onCreated set, no smooth scroll runs; in both cases ScrollFinishAction is posted
        // for the next animation frame with the same position and flag.
        if (!onCreated) {
            smoothScroller.apply {
                targetPosition = position
                binding.productsList.layoutManager?.startSmoothScroll(this)
            }
        }
        binding.productsList.layoutManager?.postOnAnimation(
            ScrollFinishAction(position, this, onCreated)
        )
    }

    /**
     * With focus, the header, banners and categories are hidden and the list becomes the
     * two-column grid. Without focus, they are shown again and the single-column list returns. The
     * query is then filtered with isGridMode matching the focus.
     */
    fun applySearchQuery(query: String, hasFocus: Boolean) {
        binding.let { cu ->
            if (hasFocus) {
                cu.cancelSearchButton.visibility = View.VISIBLE
                cu.headerLayout.visibility = View.GONE
                cu.bannersViewPager.visibility = View.GONE
                cu.categoriesList.visibility = View.GONE
            } else {
                cu.cancelSearchButton.visibility = View.GONE
                cu.headerLayout.visibility = View.VISIBLE
                cu.bannersViewPager.visibility = View.VISIBLE
                cu.categoriesList.visibility = View.VISIBLE
            }

            binding.productsList.apply {
                if (hasFocus) {
                    this.layoutManager = gridLayoutManager
                    // The adapter is assigned again after each layout manager swap.
                    this.adapter = productAdapter
                } else {
                    this.layoutManager = linearLayoutManager
                    this.adapter = productAdapter
                }
            }
        }
        productAdapter.run {
            isGridMode = hasFocus
            ProductSearchFilter(this, 1).filter(query)
        }
    }

    /**
     * Example: [CatA(id 4), P1, P2, CatB(id 9), P3] yields 4→0 and 9→1, because only categories
     * advance the index.
     */
    fun buildCategoryPositions(list: List<ItemModel>) {
        categoryPositions.run {
            clear()
            var index = 0
            list.forEach { model ->
                when (model) {
                    is CategoryModel -> {
                        put(model.id, index)
                        index++
                    }
                }
            }
        }
    }

    override fun onDecrementClicked(data: Any?) {
        // The cast throws ClassCastException for any argument that is not an ItemModel, including
        // null.
        data as ItemModel
        when (data) {
            is ProductModel -> {
                val orderModel = data.toOrderItemModel()
                orderModel.productModel?.let {
                    if (viewModel.isActionBlocked(it)) return
                }
                // Example: an amount of 1 gives 0, and the promo job is updated with that value
                // before the removal is requested.
                val newAmount = data.amount - 1
                updatePromoJob(data, newAmount)
                viewModel.removeFromBasket(orderModel, searchActive)
            }
        }
    }

    override fun onIncrementClicked(data: Any?) {
        data as ItemModel
        when (data) {
            is ProductModel -> {
                // A product opens its card instead of being added when it has variations, or when
                // it has modifiers and the remote-config flag is on.
                val showProductCard = ContentFormats.hasItems(data.modifiers) &&
                    preferences.remoteConfig.getBoolean(RemoteConfigKey.SHOW_PRODUCT_CARD_FOR_MODIFIERS.value)
                val hasVariations = ContentFormats.hasItems(data.variations)
                if (showProductCard || hasVariations) {
                    onProductClick(data)
                    return
                }
                val orderModel = data.toOrderItemModel()
                orderModel.productModel?.let {
                    if (viewModel.isActionBlocked(it)) return
                }
                // The promo job sees the amount after the add, for example 2 → 3, before one unit
                // is added to the basket.
                val newAmount = data.amount + 1
                updatePromoJob(data, newAmount)
                BasketMenuViewModel.addToBasket(viewModel, orderModel, 1, searchActive, null, 20)
            }
        }
    }

    override fun onItemClick(data: Any?) {
        data as ItemModel
        onProductClick(data)
    }

    override fun onClearPromos() {
        cancelPromoJobs()
    }

    /**
     * State 0 shows the skeletons, and any other value shows the stories list; nothing changes
     * while the view is unavailable.
     */
    private fun updateStoriesVisibility(state: Int) {
        if (Preconditions2.isViewAvailable(this)) {
            val showSkeletons = state == 0
            binding.storiesListSkeletons.visibility =
                if (showSkeletons) View.VISIBLE else View.GONE
            binding.storiesList.visibility =
                if (showSkeletons) View.GONE else View.VISIBLE
        }
    }

    /**
     * Positions outside 0..items.size−1 are ignored. A stop-listed product at the position is
     * logged and reported to Amplitude and to basketController only the first time its id is seen.
     */
    private fun trackStopListView(position: Int) {
        if (position >= 0 &&
            position < (items?.size ?: 0)
        ) {
            val item = items?.get(position)
            if (item is ProductModel && item.isInStopList()) {
                // Each stop-listed product is reported only once
                if (!shownStopListIds.any { it == item.id }) {
                    Timber.a.b("checkPosition - productID - ${item.id}, productName - ${item.title}")
                    shownStopListIds.add(item.id)
                    AmplitudeTracker.trackEvent(
                        AmplitudeEvents.STOP_LIST_DISH_VIEW.event,
                        item,
                        null,
                        4
                    )
                    val brandId = item.brandId
                    basketController.trackStopListDish(
                        item.id,
                        item.title,
                        item.modifiers?.let { it.isNotEmpty() },
                        item.category?.title,
                        item.price.value,
                        ((viewModel.brandRepository as BrandRepository).brandList.current() as List<*>?)?.let {
                            // The brand name is looked up in the repository's brand list by the
                            // product's brandId; a null list passes null.
                            BrandLookup.findName(it, brandId)
                        },
                        CurrencyCodeMapper.toSymbol(item.price.currency),
                        (viewModel.basketStore.basket.current() as BasketModel?)?.restaurantId
                    )
                }
            }
        }
    }
}
