package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ProductTagModel
import com.dorsaza.tanuki.core.model.PromoTagModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.core.model.toRequest
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.gson.Gson
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse

/**
 * The menu screens' state: the selected brand's menu from the server (each category followed by
 * its products, with their tags and the stop list), the basket that the menu adds to, search and
 * the age confirmation that an 18+ product asks for.
 */
class MenuViewModel(
    private val api: ApiInterface,
    private val brandViewModel: BrandViewModel,
    private val screens: ScreenNavigator,
) : BaseViewModel() {

    init {
        // The favourites category, loaded or changed by a bookmark, goes into the shown menu.
        viewModelScope.launch(Dispatchers.Main) {
            GlobalContext.get().get<FavoritesRepository>().favorites.asFlow().collect { if (menu.isNotEmpty()) updateMenu() }
        }
    }

    /** The menu list as the screens show it; observers redraw on each change. */
    class BrandState {
        val menuState = CacheMap<List<ItemModel>>(emptyList())
    }

    val brandState = BrandState()
    val currentBrand: LiveData<BrandModel?> get() = brandViewModel.selectedBrand
    val categories = CacheMap<List<CategoryModel>?>(null)
    val selectedCategoryId = CacheMap<Int?>(null)
    val firstVisibleItem = CacheMap(0)
    val banners = CacheMap<List<Any>>(emptyList())
    val loadingState = CacheMap(false)
    val contentState = CacheMap(false)
    val errorState = CacheMap<String?>(null)
    val basket = CacheMap<BasketModel?>(null)
    val orderOptions = CacheMap<ItemModel?>(null)
    val deeplinkProductId = CacheMap<Int?>(null)
    val deeplinkCategoryId = CacheMap<Int?>(null)
    val pendingProductId: CacheMap<Int?> get() = deeplinkProductId
    var brandInfo: LiveData<String?> = CacheMap(null)
    val brandInfoTitle: LiveData<String?> get() = brandInfo

    /** The products of the category that the category screen shows. */
    val categoryProducts = CacheMap<List<ItemModel>>(emptyList())
    val cart = Cart()
    val cartTotal = CacheMap<Double>(0.0)
    val cartHighlight = CacheMap(false)

    /** Set once the user says they are old enough; until then 18+ products ask first. */
    val ageConfirmedState = CacheMap<Boolean?>(null)

    /** The basket lines, as the menu shows them. */
    class Cart {
        val products = CacheMap<List<ItemModel>>(emptyList())
    }

    private var menu: List<MenuModel> = emptyList()
    private var productTags: List<ProductTagModel> = emptyList()
    private var promoTags: List<PromoTagModel> = emptyList()
    private var stopList: Set<Int> = emptySet()
    private var searchQuery: String? = null
    private var loadJob: Job? = null
    private var saveJob: Job? = null
    /** The lines of the latest add, until the server answers it. */
    private var unsavedLines: List<OrderItemModel>? = null
    private var pendingAgeAction: (() -> Unit)? = null
    private var menuListener: ((List<ItemModel>) -> Unit)? = null
    private var categoriesListener: ((List<ItemModel>) -> Unit)? = null
    private var scrollListener: ((Int) -> Unit)? = null
    private var firstVisibleListener: ((Int) -> Unit)? = null

    fun observeMenu(listener: (List<ItemModel>) -> Unit) = setOnMenuListener(listener)

    fun setOnMenuListener(listener: (List<ItemModel>) -> Unit) {
        menuListener = listener
    }

    fun setOnCategoriesListener(listener: (List<ItemModel>) -> Unit) {
        categoriesListener = listener
    }

    /** [listener] gets the list position that the menu should scroll to (a picked category). */
    fun withCurrentBrandMenu(listener: (Int) -> Unit) {
        scrollListener = listener
    }

    fun observeFirstVisibleItem(listener: (Int) -> Unit) {
        firstVisibleListener = listener
    }

    fun setFirstVisibleItem(position: Int) {
        if (firstVisibleItem.value == position) return
        firstVisibleItem.value = position
        firstVisibleListener?.invoke(position)
    }

    fun setupViewModelData() {
        ageConfirmedState.value = brandViewModel.ageConfirmed
    }

    /** Loads the selected brand's menu, tags and stop list after [delayMillis]. */
    fun loadMenu(delayMillis: Long) {
        val brand = brandViewModel.selectedBrand.value ?: return
        loadJob?.cancel()
        loadingState.value = true
        GlobalContext.get().get<BasketMenuViewModel>().loadFavouritesCategory()
        // the brand's own basket shows, and the next add builds on its lines, not on another brand's
        if (GlobalContext.get().get<BasketMenuViewModel>().switchBasket(brand.id)) unsavedLines = null
        loadJob = viewModelScope.launch {
            delay(delayMillis)
            try {
                val params = hashMapOf("brandId" to brand.id)
                brand.city?.id?.let { params["cityId"] = it }
                val currency = brand.city?.currency
                val menuResponse = api.menu(params)
                if (!menuResponse.isSuccessful) throw IllegalStateException(runCatching {
                    Gson().fromJson(menuResponse.errorBody()!!.charStream(), ErrorResponse::class.java).message
                }.getOrNull() ?: menuResponse.message())
                val loaded = menuResponse.body().orEmpty().map { it.toModel(brand.id, currency) }
                api.productTagsNew(hashMapOf("brandId" to brand.id)).body()?.let { tags ->
                    productTags = tags.productTags.map { ProductTagModel(it.id, it.title, it.alias, it.showOnProduct, it.image.toModel()) }
                    promoTags = tags.promoTags.map {
                        PromoTagModel(it.id, it.title, it.alias, it.showOnProduct, it.image.toModel(), it.promoDishCount)
                    }
                }
                stopList = api.productStopList(hashMapOf("brandId" to brand.id.toString())).await()
                    .body().orEmpty().map { it.id }.toSet()
                banners.value = runCatching { api.banners(params).body() }.onFailure { ensureActive() }.getOrNull().orEmpty()
                errorState.value = null
                menu = loaded
                updateMenu()
            } catch (e: Exception) {
                ensureActive() // a load cancelled by a newer one shows nothing and leaves the state to it
                Timber.e(e)
                errorState.value = e.message ?: e.toString()
            } finally {
                if (isActive) {
                    loadingState.value = false
                    contentState.value = menu.isNotEmpty()
                }
            }
        }
    }

    /**
     * Builds the shown list with the basket's view model (BasketMenuViewModel.buildMenu: the
     * favourites category first, then each category that is shown and has products, with their
     * tags, stopped ones last); a search keeps the products whose title holds the query.
     */
    fun updateMenu() {
        val query = searchQuery?.lowercase()
        val koin = GlobalContext.get()
        val builder = koin.get<BasketMenuViewModel>()
        builder.menuList.value = menu
        builder.productTags.value = productTags
        builder.promoTags.value = promoTags
        koin.get<CityHolder>().stoppedProducts.value = stopList.toList()
        builder.buildMenu()
        val items = ArrayList<ItemModel>()
        var header: CategoryModel? = null
        for (entry in koin.get<MenuSessionStore>().menuItems) {
            if (entry is CategoryModel) header = entry
            if (entry !is ProductModel || (query != null && !entry.title.lowercase().contains(query))) continue
            header?.let { items.add(it) }
            header = null
            entry.amount = amountInBasket(entry.id)
            items.add(entry)
        }
        categories.value = items.filterIsInstance<CategoryModel>()
        brandState.menuState.value = items
        categoriesListener?.invoke(items)
        menuListener?.invoke(items)
        selectedCategoryId.value?.let { selectCategory(it, scroll = false) }
    }

    fun search(query: String) {
        searchQuery = query.ifBlank { null }
        updateMenu()
    }

    /** Marks the category picked and hands its list position to the menu to scroll there. */
    fun selectCategory(categoryId: Int, scroll: Boolean = true) {
        val items = brandState.menuState.value.orEmpty()
        selectedCategoryId.value = categoryId
        val category = items.firstOrNull { it is CategoryModel && it.id == categoryId } ?: return
        categoryProducts.value = items.filter { it is ProductModel && it.category?.id == categoryId }
        if (scroll) scrollListener?.invoke(items.indexOf(category))
    }

    fun isAgeRestricted(product: ProductModel): Boolean =
        ageConfirmedState.value != true && product.isAgeRestricted == true

    /** An 18+ product asks the age first; true while it waits for the answer. */
    fun isRestricted(product: ProductModel): Boolean {
        if (!isAgeRestricted(product)) return false
        askAge(null)
        return true
    }

    /** Opens a category, after the age question when it holds 18+ products. */
    fun openCategory(categoryId: Int, open: () -> Unit) {
        val adult = menu.firstOrNull { it.category.id == categoryId }?.products?.any { isAgeRestricted(it) } == true
        if (adult) askAge(open) else open()
    }

    /** Opens the age confirmation; [then] runs once the user says yes. */
    private fun askAge(then: (() -> Unit)?) {
        pendingAgeAction = then
        screens.navigateTo(ScreenProvider.BASKET_AGE_CONFIRMATION_DIALOG())
    }

    /** The answer of the age confirmation: a yes runs what waited for it, a no drops it. */
    fun confirmAge(confirmed: Boolean) {
        val waiting = pendingAgeAction
        pendingAgeAction = null
        if (!confirmed) return
        ageConfirmedState.value = true
        brandViewModel.ageConfirmed = true
        waiting?.invoke()
    }

    fun addProduct(item: OrderItemModel, count: Int) = addToBasket(item, count)

    /**
     * Adds [count] of the line to the basket (a line with the same product and modifiers grows),
     * then sends the basket to the server, which prices it.
     */
    fun addToBasket(item: OrderItemModel, count: Int, source: String? = null) {
        val product = item.productModel
        if (product != null && isAgeRestricted(product)) {
            askAge { addToBasket(item, count, source) }
            return
        }
        // reported to the analytics SDKs as BasketMenuViewModel.addToBasket reports an add (a minus as removeFromBasket, a removal)
        GlobalContext.get().get<CartAnalyticsTracker>().send(item, false, count > 0)
        // The lines are copies, so the shown basket keeps its amounts until the server prices the new ones;
        // an add before the server's answer builds on the lines still unanswered, so each tap counts.
        val lines = (unsavedLines ?: basket.value?.orderItems?.filter { it.isGift != true })?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        val existing = lines.firstOrNull { it.id == item.id && it.modifiers.orEmpty() == item.modifiers.orEmpty() }
        if (existing != null) existing.amount += count else lines.add(item.also { it.amount = count })
        lines.removeAll { it.amount <= 0 }
        Timber.d("add to basket: ${item.id} x$count from $source")
        unsavedLines = lines
        saveBasket(lines)
    }

    /**
     * Sends [code] with the basket; the server checks it and prices the basket with its discount.
     * [onResult] gets the priced basket, or null and the server's reason in errorState.
     */
    fun applyPromoCode(code: String, onResult: (BasketModel?) -> Unit) {
        val current = basket.value
        if (current == null) {
            errorState.value = "Корзина пуста"
            return onResult(null)
        }
        val previous = current.promocode
        current.promocode = code
        val lines = (unsavedLines ?: current.orderItems.filter { it.isGift != true }).map { it.copy() }
        saveBasket(lines) { saved ->
            if (saved == null) current.promocode = previous
            onResult(saved)
        }
    }

    private fun saveBasket(lines: List<OrderItemModel>, onResult: (BasketModel?) -> Unit = {}) {
        val brand = brandViewModel.selectedBrand.value ?: return
        // the picked address's point goes with the basket, as CreateBasketUseCase.update sends it: the backend prices the delivery by it
        val address = GlobalContext.get().get<AddressRepository>().currentAddress()
        // the brand's basket is the one shown, or (another brand's menu opened meanwhile) the one kept as that brand's, which switchBasket shows on its menu
        val store = GlobalContext.get().get<ConnectivityStore>()
        val previous = saveJob
        saveJob = viewModelScope.launch {
            // one save at a time: a save sent before the server's answer patches the basket that the answer brings
            previous?.join()
            val current = if (store.shows(brand.id)) basket.value else store.baskets[brand.id]
            try {
                val response = if (current == null) {
                    api.postBasket(
                        BasketRequest(
                            brandId = brand.id, cityId = brand.city?.id, deliveryTypeId = 1, paymentMethodId = newBasketPaymentMethodId(),
                            promocode = null, orderItems = lines.map { it.toRequest() }, isAsap = true,
                            personsCount = 1, lat = address?.lat, lon = address?.lon, restaurantId = null, appliedPromotionIds = null,
                        )
                    )
                } else {
                    val request = current.toRequest(brand.id, brand.city?.id, "", address?.lat ?: current.lat, address?.lon ?: current.lon)
                    api.patchBaskets(current.id, request.copy(orderItems = lines.map { it.toRequest() }))
                }
                val saved = response.body()?.toModel()
                if (saved == null) {
                    errorState.value = runCatching {
                        Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponse::class.java).message
                    }.getOrNull() ?: response.message()
                } else {
                    saved.brandId = brand.id
                    saved.orderItems.forEach { line -> line.productModel = findProduct(line.id) }
                    if (store.shows(brand.id)) { basket.value = saved; onBasketChanged(saved) } else store.cacheBasket(brand.id, saved)
                }
                onResult(saved)
            } catch (e: Exception) {
                Timber.e(e)
                errorState.value = e.message ?: e.toString()
                onResult(null)
            } finally {
                if (unsavedLines === lines) unsavedLines = null
            }
        }
    }

    private fun onBasketChanged(saved: BasketModel) {
        cart.products.value = saved.orderItems.mapNotNull { it.productModel }
        cartTotal.value = saved.sum.value
        cartHighlight.value = saved.orderItems.isNotEmpty()
        updateMenu()
    }

    fun findProduct(id: Int, categoryId: Int? = null): ProductModel? =
        menu.asSequence().filter { categoryId == null || it.category.id == categoryId }.flatMap { it.products.asSequence() }.firstOrNull { it.id == id }

    private fun amountInBasket(productId: Int): Int =
        basket.value?.orderItems?.filter { it.id == productId && it.isGift != true }?.sumOf { it.amount } ?: 0
}
