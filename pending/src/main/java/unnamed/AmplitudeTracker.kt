package unnamed

import android.content.res.Resources
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.analytics.CardPaymentScreenStatus
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getPercentDiscount
import com.dorsaza.tanuki.core.model.getDishIDs
import com.dorsaza.tanuki.core.model.getDiscountType
import com.dorsaza.tanuki.core.model.getDiscountSum
import com.dorsaza.tanuki.core.model.getRequireEventName
import com.dorsaza.tanuki.core.model.getAddedToppingsID
import com.dorsaza.tanuki.core.model.getRemovedToppingsID
import com.dorsaza.tanuki.core.model.getOpenTime
import com.dorsaza.tanuki.core.model.getCloseTime
import com.dorsaza.tanuki.core.model.getShortAddress
import com.dorsaza.tanuki.core.model.getDishIds
import com.dorsaza.tanuki.core.model.paymentMethodID
import com.dorsaza.tanuki.core.model.orderStatusDelivery
import com.dorsaza.tanuki.core.model.parseCurrentDeliveryDate
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestAddress
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestBrand
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestCard
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestCardPayment
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestDish
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestFeedback
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOrder
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestPromo
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestPushAction
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestRestaurant
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.data.network.model.response.findItemByIDPromosModel
import com.useinsider.insider.Insider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AmplitudeTracker : KoinComponent {

    /**
     * Each inject resolves lazily on its first value access, so a holder costs nothing until a
     * method uses it.
     */
    private val resourcesHolder = inject<Resources>()
    private val screenStore = inject<MarkerInterface>()
    private val amplitudeClientHolder = inject<AmplitudeEventBuilder>()
    private val promoStoreHolder = inject<PromoRepository>()
    private val dishListStoreHolder = inject<BrandRepository>()
    private val toppingsStoreHolder = inject<CityHolder>()
    private val cartStoreHolder = inject<ConnectivityStore>()
    private val cartRepoHolder = inject<ProfileRepository>()
    private val paymentStoreHolder = inject<DiagnosticStore>()
    private val productStoreHolder = inject<ApiProvider2>()
    private val restaurantStoreHolder = inject<RestaurantsRepository>()
    private val addressStoreHolder = inject<AddressMapViewModel>()
    private val paymentMethodStoreHolder = inject<DeviceParamsViewModel>()
    private val brandStoreHolder = inject<BasketSessionStore>()
    private val cityStoreHolder = inject<CityDeliveryRepository>()
    private val deliveryStoreHolder = inject<PromoDetailsStore>()
    private val sessionStoreHolder = inject<AnalyticsReporter>()

    val promoCache: CacheMap = CacheMap(HashMap())

    var promoFlowState: CoroutineJobRef? = null

    var cartFlowState: CoroutineJobRef? = null

    var currentScreen: ScreenProvider = ScreenProvider.DEFAULT

    fun trackBasketPageView(currentScreen: ScreenProvider?, previousScreen: ScreenProvider?) {
        // The event name comes from the screen being shown, but previousScreen is what goes into
        // the request's screen field. Nothing is sent while the basket is null.
        this.trackCart(getRequireEventName(currentScreen), cartStoreHolder.value.basket.value, previousScreen)
        // Only the one-step basket screen is reported to Insider, and only when a basket exists.
        // The spread turns the item list into Insider's varargs, so an empty basket passes no
        // products.
        if (currentScreen is ScreenProvider.BASKED_ONE_STEP) {
            val orderModel = cartStoreHolder.value.basket.value
            if (orderModel != null) {
                Insider.Instance.visitCartPage(
                    *orderModel.orderItems.map {
                        InsiderEventService.createInsiderProduct(it)
                    }.toTypedArray(),
                    )
                InsiderEventService.logInfo("cartPageView", orderModel.orderItems.toString())
            }
        }
    }

    /**
     * Runs once, on first access to the tracker. It resolves the screen and cart stores at once,
     * so Koin must already hold those definitions by then. Nothing in this object removes the
     * listeners added here.
     */
    init {
        val screenProviderFlow = this.getScreenStore().getBasketField()
        val screenCacheFlow = this.getScreenStore().getCache()
        val basketFlow = this.getCartStore().getBasketState()
        val screenCacheObserver = MultiCaseLambda(screenCacheFlow, 10)
        screenProviderFlow.addListener(ObserverAdapter(3, screenCacheObserver))
        val screenOneListener = AppInitLambda(3)
        basketFlow.addListener(ObserverAdapter(3, screenOneListener))
    }

    fun getCartStore(): ProfileRepository {
        return cartRepoHolder.value
    }

    fun trackEvent(event: String) {
        DimensionUtils.sendEventName(getAmplitudeClient(), event)
    }

    fun getScreenStore(): MarkerInterface {
        return screenStore.value
    }

    fun trackCart(event: String, order: BasketModel?, currentScreen: ScreenProvider?) {
        // Nothing is sent for a null basket. Inside run, sum and currency refer to the basket
        // itself.
        order?.run {
            DimensionUtils.sendEvent(
                getAmplitudeClient(),
                event,
                AmplitudeRequestCard(
                    order.getActualSum,
                    order.getPercentDiscount,
                    order.getDiscountType(),
                    order.getDishIDs,
                    order.personsCount,
                    ContentFormats.currencyCodeForSymbol(this.sum.currency),
                    currentScreen?.screenName,
                ),
            )
        }
    }

    fun getAmplitudeClient(): AmplitudeEventBuilder {
        return amplitudeClientHolder.value
    }

    @Suppress("LongParameterList")
    fun trackPromoEvent(
        event: String,
        section: String?,
        position: Int?,
        promo: PromoModel?,
        currentScreen: ScreenProvider?,
    ) {
        val rawCityList = getDishListStore().brands.value
        // The brand is matched from the promo button's href and stays null until the brand list is
        // loaded.
        val brandId: String? = if (rawCityList != null) {
            val objectToCheck = promo?.appBtn?.href
            AppUtils.findBrandSystemName(objectToCheck, rawCityList)
        } else {
            null
        }
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestPromo(
                contentSection = section,
                contentPosition = promo?.id,
                contentTitle = promo?.title,
                contentCategoryPosition = position?.plus(1),
                contentCategoryName = brandId,
                fromScreen = currentScreen?.screenName,
                nameAction = promo?.id,
                nameActionPromo = promo?.title,
            ),
        )
    }

    fun getDishListStore(): BrandRepository {
        return dishListStoreHolder.value
    }

    /**
     * currentScreen defaults to the screen held by the screen store at call time. Only the basket
     * promo dialog, main promo dialog and special promo screens send an event; any other screen
     * sends nothing.
     */
    fun trackPromoDialog(
        currentScreen: ScreenProvider? = this.getScreenStore().getBasketField().value,
        promo: PromoModel?,
        previousScreen: ScreenProvider? = null,
        screenName: String? = null,
    ) {
        val linkId = brandStoreHolder.value.currentBrand()?.id
        if (currentScreen is ScreenProvider.BASKET_PROMO_DIALOG) {
            // An explicit screenName replaces the event name derived from the screen.
            val screenResult = screenName ?: getRequireEventName(currentScreen)
            val screenState = getPromoStore().getRegionsState().value
            val tag = if (screenState != null) {
                BannerMapUtils.findPromoIndexByLinkId(screenState, linkId, promo?.id)
            } else {
                null
            }
            // The basket dialog reports no section, and previousScreen becomes the request's
            // source screen.
            trackPromoEvent(screenResult, null, tag, promo, previousScreen)
        } else if (currentScreen is ScreenProvider.MAIN_PROMO_DIALOG) {
            val screenResult = screenName ?: getRequireEventName(currentScreen)
            val selection = getPromoStore().getCitiesState().value
            // The section title is looked up only when the banner state is loaded and the promo
            // has an id. Otherwise it is sent as null.
            val id = if (selection != null && promo?.id != null) {
                // Only the first banner group is searched for the promo.
                val bannerItem = selection.entries.firstOrNull()?.value?.firstOrNull {
                    it is NewBannerResponseItem && it.findItemByIDPromosModel(promo.id) != null
                } as NewBannerResponseItem?
                bannerItem?.section?.title
            } else {
                null
            }
            val modernApiState = getPromoStore().getCitiesState().value
            // The position stays null until the banner state is loaded.
            val modernState = if (modernApiState != null) {
                BannerMapUtils.findPromoIndexByID(modernApiState, promo?.id)
            } else {
                null
            }
            trackPromoEvent(screenResult, id, modernState, promo, previousScreen)
        } else if (currentScreen is ScreenProvider.SPECIAL_PROMO) {
            val screenResult = screenName ?: getRequireEventName(currentScreen)
            trackPromoEvent(screenResult, null, null, promo, previousScreen)
        }
        getPromoStore().getPromoState().value
    }

    fun getPromoStore(): PromoRepository {
        return promoStoreHolder.value
    }

    fun getSession(): PromoDetailsStore {
        return deliveryStoreHolder.value
    }

    fun trackAddressChoose(param: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.ADDRESS_CHOOSE.event,
            AmplitudeRequestAddress(
                contentName = param,
            ),
        )
    }

    fun trackFeedbackPrompt(targetScore: Int?, position: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.FEEDBACK_PROMPT_OPEN.event,
            AmplitudeRequestFeedback(
                contentScore = targetScore,
                contentPlace = position,
            ),
        )
    }

    /**
     * The event is sent even when both code and description are null.
     */
    fun trackCheckoutError(errorCode: String?, errorDescription: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.CHECKOUT_ERROR.event,
            AmplitudeRequestOrder(
                errorCode,
                errorDescription = errorDescription,
            ),
        )
    }

    fun trackOtherEvent(event: String) {
        // The screen held by the store at send time is reported as the previous screen.
        val currentScreen = this.getScreenStore().getBasketField().value?.screenName
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestOther(
                previousScreenName = currentScreen,
            ),
        )
    }

    fun trackRecommendSelfDelivery(restaurant: GeoRestaurantsModel) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.RECOMMEND_SELF_DELIVERY_CLICK.event,
            AmplitudeRequestRestaurant(
                brandID = restaurant.id,
                distanceToPoint = restaurant.distanceToPoint,
                restaurantTitle = restaurant.title,
            ),
        )
    }

    fun trackProfilePhotoEdit(source: String) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.PROFILE_PHOTO_EDIT.event,
            AmplitudeRequestOther(nameAction = source),
        )
    }

    /**
     * A null payload still sends the event, only without a title.
     */
    fun trackPushAction(event: AmplitudeEvents, payload: PushPayload?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event.event,
            AmplitudeRequestPushAction(actionTitle = payload?.title),
        )
    }

    fun trackDiscountActivate(cart: BasketModel) {
        val currentScreen = this.getScreenStore().getBasketField().value?.screenName
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.DISCOUNT_ACTIVATE.event,
            AmplitudeRequestOrder(
                discountType = cart.getDiscountType(),
                discountValue = cart.getDiscountSum(),
                promoCode = cart.promocode,
                previousScreenName = currentScreen,
            ),
        )
    }

    @Suppress("LongParameterList")
    fun trackCardPayment(event: String, order: OrderModel, status: CardPaymentScreenStatus) {
        val deliveryZone = this.getDishListStore().brandPreferences.getSelectedBrand()
        // toInt drops any fractional part of the sum and discount, so 149.9 becomes 149. A null
        // sum or discount is sent as null, and the currency is converted only when the order's
        // city has one.
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestCardPayment(
                orderNumber = order.omsId,
                amount = order.sum?.toInt(),
                discount = order.discountAmount?.toInt(),
                promoCode = deliveryZone?.systemName,
                orderID = this.paymentMethodStoreHolder.value.orderId.value,
                currency = order.city?.currency?.let { ContentFormats.currencyCodeForSymbol(it) },
                action = status.value,
            ),
        )
    }

    fun trackRestaurantEvent(event: String) {
        val paymentData = this.brandStoreHolder.value.currentBrand()
        // The opening and closing times are null when the restaurant or its schedule is missing.
        val restaurantRating = this.restaurantStoreHolder.value.errorState.value
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestBrand(
                contentName = paymentData?.systemName,
                contentPosition = restaurantRating?.id,
                contentTitle = restaurantRating?.address,
                actionDate = restaurantRating?.schedule?.let { it.getOpenTime() },
                actionHours = restaurantRating?.schedule?.let { it.getCloseTime() },
            ),
        )
    }

    fun trackGeoRespond(geoRespond: String) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.GEO_RESPOND.event,
            AmplitudeRequestOther(geoRespond = geoRespond),
        )
    }

    fun sendScreenEvent(s: ScreenProvider?, s1: ScreenProvider?) {
        DimensionUtils.sendEvent(getAmplitudeClient(), getRequireEventName(s), AmplitudeRequestOther(previousScreenName = s1?.screenName))
    }

    @Suppress("LongParameterList")
    fun trackOrderEvent(event: String, order: OrderModel?) {
        // Repeat-order events skip the delivery status, so the delivery date is not parsed for
        // them and that field is sent as null. A null order sends nothing.
        val isOrdered = event == AmplitudeEvents.PROFILE_ORDER_REPEAT.event
        order?.run {
            DimensionUtils.sendEvent(
                getAmplitudeClient(),
                event,
                AmplitudeRequestOrder(
                    deliveryType = this.deliveryType?.title,
                    omsOrderNumber = this.omsId,
                    amount = this.deliveryPrice?.let { DoubleParser2.parseDoubleOrNull(it) },
                    discountValue = this.discountAmount,
                    orderSum = this.sum?.toDouble(),
                    deliveryAddress = this.profileAddress?.let { it.getShortAddress() },
                    dishID = this.getDishIds(),
                    paymentType = paymentMethodID(this, resourcesHolder.value),
                    isOrderComment = !(this.comment.isNullOrBlank()),
                    orderStatus = this.orderStatus?.title,
                    orderStatusDelivery = if (isOrdered.not()) this.orderStatusDelivery(
                        AppPreferencesHolder.format(
                            this.parseCurrentDeliveryDate(),
                        ),
                        resourcesHolder.value,
                    ) else null,
                    currencyCode = ContentFormats.currencyCodeForSymbol(this.city?.currency),
                ),
            )
        }
    }

    @Suppress("LongParameterList")
    fun trackDishEvent(viewName: String, dishId: ProductModel? = this.productStoreHolder.value.currentProduct.value, isOrderRepeat: Boolean? = null) {
        val rawCityList = this.getDishListStore().brands.value
        // The brand stays null until the brand list is loaded.
        val brandId: String? = if (rawCityList != null) {
            AppUtils.findBrandSystemNameById(rawCityList, dishId?.brandId)
        } else {
            null
        }
        // favorite is false when the store returns no favorite ids. restaurantID comes from the
        // current basket and is null when there is none.
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            viewName,
            AmplitudeRequestDish(
                dishBrend = brandId,
                dishName = dishId?.title,
                dishId = dishId?.id,
                dishPrice = dishId?.price?.value,
                dishGroupe = dishId?.category?.title,
                dishModifierFlag = dishId?.modifiers?.isNotEmpty(),
                dishCurrencyCode = ContentFormats.currencyCodeForSymbol(dishId?.price?.currency),
                favorite = this.toppingsStoreHolder.value.favoriteIds()?.any { it == dishId?.id } ?: false,
                restaurantID = cartStoreHolder.value.basket.value?.restaurantId,
                isOrderRepeat = isOrderRepeat,
            ),
        )
    }

    @Suppress("LongParameterList")
    fun trackDishRemoval(dishId: OrderItemModel, brandData: BrandModel?, favoritesItems: List<ProductModel>?, isSearch: Boolean) {
        // inFavoritesList checks the list passed in, while favorite checks the ids held by the
        // store; both fall back to false on null. dishModifierFlag is false for a null or empty
        // modifier list.
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.DISH_REMOVE_FROM_CART.event,
            AmplitudeRequestDish(
                dishBrend = brandData?.systemName,
                dishName = dishId.productModel?.title,
                dishId = dishId.id,
                dishPrice = dishId.getCost,
                dishGroupe = dishId.productModel?.category?.title,
                dishModifierFlag = dishId.modifiers.run { this.isNullOrEmpty().not() },
                dishCurrencyCode = ContentFormats.currencyCodeForSymbol(
                    dishId.price.currency,
                ),
                fromScreen = this.getSearchOrScreenName(isSearch),
                inFavoritesList = favoritesItems?.any { it.id == dishId.id } ?: false,
                isRecommended = dishId.isRecommended,
                favorite = this.toppingsStoreHolder.value.favoriteIds()?.any { it == dishId.id } ?: false,
                addedModifiers = dishId.productModel?.getAddedToppingsID(),
                removedModifiers = dishId.productModel?.getRemovedToppingsID(),
                selectedModifierCount = dishId.amount,
            ),
        )
    }

    fun getSearchOrScreenName(isSearch: Boolean): String {
        // Search always reports this fixed label instead of the stored screen name.
        return if (isSearch) "Поиск" else this.getScreenStore().screenName()
    }
}
