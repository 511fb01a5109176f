/*
 * Sends analytics events to Amplitude. Most track methods read the current screen, brand, basket,
 * restaurant, payment type or product from Koin-injected stores, build a request object, and pass
 * it with an event name to DimensionUtils.sendEvent. The init block subscribes to the navigation
 * store's current screen and to the profile. Each screen change is then reported by a coroutine
 * job, and each profile change refreshes the user's identify properties and user id. currentScreen
 * and promoFlowState hold the last recorded screen and the pending report job, and every
 * trackScreenChange call shares them. The basket page view also sends the cart to Insider.
 */
package unnamed

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.amplitude.api.AmplitudeClient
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
import com.dorsaza.tanuki.core.model.discountType
import com.dorsaza.tanuki.core.model.discountSum
import com.dorsaza.tanuki.core.model.requireEventName
import com.dorsaza.tanuki.core.model.getAddedToppingsID
import com.dorsaza.tanuki.core.model.getRemovedToppingsID
import com.dorsaza.tanuki.core.model.openTime
import com.dorsaza.tanuki.core.model.closeTime
import com.dorsaza.tanuki.core.model.getShortAddress
import com.dorsaza.tanuki.core.model.getDishIds
import com.dorsaza.tanuki.core.model.paymentMethodTitle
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.amplitude.UserProperty
import com.dorsaza.tanuki.core.model.getAllBrandsCountOrders
import com.dorsaza.tanuki.core.model.getIDField
import com.dorsaza.tanuki.core.model.getOldFromBirthday
import com.dorsaza.tanuki.core.model.getSexTitle
import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A single process-wide instance. Callers reach it from UI code, push handling and the observers
 * registered below, so its mutable fields are shared across all of them.
 */
object AmplitudeTracker : KoinComponent {

    /**
     * Each holder is a Koin Lazy, so the dependency is resolved on the first call to value rather
     * than when the object is created. Some holders ask Koin for the same type, so they resolve
     * the same definition.
     */
    private val resourcesHolder = inject<Resources>()
    private val screenStore = inject<StateNavigation>()
    private val amplitudeClientHolder = inject<AmplitudeClient>()
    private val promoStoreHolder = inject<PromoRepository>()
    private val brandRepositoryHolder = inject<BrandRepository>()
    private val toppingsStoreHolder = inject<ProductRepository>()
    private val cartStoreHolder = inject<ConnectivityStore>()
    private val profileRepositoryHolder = inject<ProfileRepository>()
    private val productStoreHolder = inject<ProductRepository>()
    private val restaurantStoreHolder = inject<MenuSessionStore>()
    private val paymentMethodStoreHolder = inject<DeviceParamsViewModel>()
    private val brandStoreHolder = inject<BrandRepository>()
    private val deliveryStoreHolder = inject<AnalyticsReporter>()
    private val sessionStoreHolder = inject<AnalyticsReporter>()

    val promoCache = CacheMap(HashMap<Any?, Any?>())

    /**
     * Holds the job launched by the latest accepted screen change. trackScreenChange cancels it
     * when another screen arrives before the job has finished.
     */
    var promoFlowState: CoroutineJobRef? = null

    var cartFlowState: CoroutineJobRef? = null

    /**
     * The last screen accepted by trackScreenChange. It starts at DEFAULT, so the first non-null
     * screen that differs from DEFAULT is always reported.
     */
    var currentScreen: ScreenProvider = ScreenProvider.DEFAULT

    /**
     * The cart event is named after the current screen and carries the previous screen as its
     * source. Nothing is sent to Amplitude when the basket is null, because trackCart skips a null
     * order.
     */
    fun trackBasketPageView(currentScreen: ScreenProvider?, previousScreen: ScreenProvider?) {
        this.trackCart(currentScreen?.requireEventName ?: "", cartStoreHolder.value.basketState.value, previousScreen)
        // Only the one-step basket screen also reports a cart visit to Insider. Each order item is
        // converted to an Insider product and spread into the varargs call.
        if (currentScreen is ScreenProvider.BASKED_ONE_STEP) {
            val orderModel = cartStoreHolder.value.basketState.value
            if (orderModel != null) {
                Insider.Instance.visitCartPage(
                    *orderModel.orderItems.map {
                        InsiderEventService.createInsiderProduct(it)
                    }.toTypedArray(),
                    )
                // The item list is logged after Insider is called, as plain text for debugging.
                InsiderEventService.logInfo("cartPageView", orderModel.orderItems.toString())
            }
        }
    }

    /**
     * Runs once, on first access to the tracker. It resolves the screen store and the profile repository at once,
     * so Koin must already hold those definitions by then. Nothing in this object removes the
     * listeners added here.
     */
    init {
        // The observers below reference these flows directly, so the stores are resolved here
        // rather than inside the posted block.
        val screenProviderFlow = this.getScreenStore().currentScreen
        val screenCacheFlow = this.getScreenStore().previousScreen
        // The cast requires the bound ProfileRepository to be a ProfileRepositoryImpl. With any
        // other binding, first access to the tracker throws.
        val profileFlow = (this.getProfileRepository() as ProfileRepositoryImpl).profile
        // The previous-screen flow is captured as trackScreenChange's receiver. Each later delayed
        // report therefore reads it when the report runs, not when the screen changed.
        val screenCacheObserver = { screen: Any? -> trackScreenChange(screenCacheFlow, screen as ScreenProvider?) }
        val userListener = { user: Any? -> setUserIdentify(user as UserModel?) }
        // LiveData takes observers on the main thread only, and the first access may come from a push service's thread
        Handler(Looper.getMainLooper()).post {
            // The screen observer is registered before the profile observer within the same posted
            // task.
            screenProviderFlow.observeForever(ObserverAdapter(3, screenCacheObserver))
            profileFlow.observeForever(ObserverAdapter(3, userListener))
        }
    }

    /** A new screen is reported once, after trackNavigationEvent's pause; a later change cancels a pending report. */
    fun trackScreenChange(receiver: CacheMap<ScreenProvider?>, p1: Any?) {
                // A null screen cancels a pending report if one exists. It leaves currentScreen
                // unchanged and starts nothing.
                val screenProvider = p1 as ScreenProvider?
                val job = promoFlowState
                // A running job is cancelled, and a new job starts, only when the screen differs
                // from the last one recorded.
                if (currentScreen != screenProvider) job?.cancel(null)
                if (currentScreen != screenProvider && screenProvider != null) {
                    // The promo is read now, at the moment the screen changes. The delayed report
                    // then describes the promo that was active when the user arrived, even if the
                    // store changes during the pause.
                    val promoModel = getPromoStore().promoState.value as PromoModel?
                    currentScreen = screenProvider
                    promoFlowState = CoroutineLauncher.launch(
                        CoroutineScope(Dispatchers.Default),
                        null, null,
                        { trackNavigationEvent(receiver, screenProvider, promoModel) },
                        3
                    )
                }
    }


    /** The signed-in user's Amplitude properties (identify) and user id, each time the profile changes. */
    fun setUserIdentify(model: UserModel?) {

                // Identify properties are sent only for a non-null profile. The user id step
                // further down runs for every call, including null.
                if (model != null) {
                    val identifyTarget = getAmplitudeClient()
                    if (identifyTarget != null) {
                        val user = Identify()
                        // Each property is set only when its source value is non-null. Missing
                        // fields are left untouched in Amplitude rather than cleared.
                        val genderText = model.getSexTitle
                        if (genderText != null) {
                            user.set(UserProperty.GENDER.value, genderText)
                            Timber.i("setUserIdentify - gender - $genderText")
                        }
                        val age = model.getOldFromBirthday
                        if (age != null) {
                            // Age is converted to Int and then sent as a string. Points and order
                            // counts are sent as numbers.
                            val oldValue: Int = age.toInt()
                            user.set(UserProperty.AGE.value, oldValue.toString())
                            Timber.i("setUserIdentify - age - $oldValue")
                        }
                        val points = model.points
                        if (points != null) {
                            val pointsValue: Int = points.toInt()
                            user.set(UserProperty.POINTS.value, pointsValue)
                            Timber.i("setUserIdentify - points - $pointsValue")
                        }
                        val statistic = model.statistic
                        if (statistic != null) {
                            val ordersCounter = statistic.ordersCounter
                            if (ordersCounter != null) {
                                for (element in ordersCounter) {
                                    if (element.brandName != null && element.count != null) {
                                        // One property is set per brand. For example, brand name
                                        // sushi with count 4 sets orders_count_sushi to 4. Entries
                                        // that lack either a name or a count are skipped.
                                        val concatString = "orders_count_" + element.brandName
                                        val count: Any = element.count!!
                                        user.set(concatString, count)
                                        Timber.i("setUserIdentify - counter - orders_count_" + element.brandName + ", count - " + element.count)
                                    }
                                }
                            }
                        }
                        val statistic1 = model.statistic
                        if (statistic1 != null) {
                            // The total comes from getAllBrandsCountOrders on the statistic. It is
                            // set separately from the per-brand counters above.
                            val brands = statistic1.getAllBrandsCountOrders()
                            if (brands != null) {
                                val countValue: Int = brands.toInt()
                                user.set(UserProperty.ORDERS_COUNT_TOTAL.value, countValue)
                                Timber.i("setUserIdentify - counter - orders_count_total, count - $countValue")
                            }
                        }
                        // Both permission properties are always set, to authorized or
                        // deniedForApp, whenever a profile is present. Their values are read from
                        // PermissionHelper at the time of each profile change.
                        val locationValue = if (PermissionHelper.hasLocationPermission()) {
                            "authorized"
                        } else {
                            "deniedForApp"
                        }
                        user.set(UserProperty.PERMISSION_LOCATION.value, locationValue)
                        val logger = Timber
                        logger.i("setUserIdentify - permission_location - $locationValue")
                        val pushValue = if (PermissionHelper.notificationsEnabled()) {
                            "authorized"
                        } else {
                            "deniedForApp"
                        }
                        user.set(UserProperty.PERMISSION_PUSH.value, pushValue)
                        logger.i("setUserIdentify - permission_push - $pushValue")
                        // The JSON object is built only to log the pending operations. If parsing
                        // fails, the error is logged and an empty object is printed, and identify
                        // is still sent below.
                        val identifyObject = try {
                            JSONObject(user.userPropertiesOperations.toString())
                        } catch (e: JSONException) {
                            android.util.Log.e("mq2", e.toString())
                            JSONObject()
                        }
                        logger.i("setUserIdentify - identify object - $identifyObject")
                        identifyTarget.identify(user)
                    }
                }
                val profileRepository = getProfileRepository() as ProfileRepositoryImpl
                // The user id comes from the repository's current profile value, not from the
                // model argument. It is set only when a token is stored.
                if (getKoin().get<AppPreferences>().getToken() != null) {
                    val analytics = getAmplitudeClient()
                    val currentUser = profileRepository.profile.value
                    analytics.setUserId(currentUser?.getIDField)
                }
                // Without a token the user id is cleared to null, so events sent after sign-out
                // are no longer tied to the previous user.
                if (getKoin().get<AppPreferences>().getToken() == null) {
                    getAmplitudeClient().setUserId(null)
                }
    }

    fun getProfileRepository(): ProfileRepository {
        return profileRepositoryHolder.value
    }

    /**
     * Sends an event with a name only and no request properties, through sendEventName rather than
     * sendEvent.
     */
    fun trackEvent(event: String) {
        DimensionUtils.sendEventName(getAmplitudeClient(), event)
    }

    fun getScreenStore(): Navigator {
        // The cast requires the StateNavigation binding to be a Navigator. Any other binding
        // throws on first use.
        return screenStore.value as Navigator
    }

    fun trackCart(event: String, order: BasketModel?, currentScreen: ScreenProvider?) {
        // A null order sends nothing. Inside run, both order and this refer to the same basket.
        order?.run {
            DimensionUtils.sendEvent(
                getAmplitudeClient(),
                event,
                AmplitudeRequestCard(
                    order.getActualSum,
                    order.getPercentDiscount,
                    order.discountType,
                    order.getDishIDs,
                    order.personsCount,
                    ContentFormats.currencyCodeForSymbol(this.sum.currency),
                    currentScreen?.screenName,
                ),
            )
        }
    }

    fun getAmplitudeClient(): AmplitudeClient {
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
        // The brand name is set only when the brand list has loaded. Otherwise it is null even if
        // the promo links to a brand.
        val brands = getBrandRepository().brands.value
        val brandId: String? = if (brands != null) {
            val objectToCheck = promo?.appBtn?.href
            // The brand system name is the segment of the promo button link after the fixed
            // prefix, up to the next slash. For example, prefix followed by sushi/promo yields
            // sushi. By Kotlin's substringAfter, a link without the prefix is used whole before
            // the slash cut.
            brands.firstOrNull { it.systemName.equals(objectToCheck?.substringAfter("brandapp://www.restaurant.example/")?.substringBefore("/") ?: "") }?.systemName
        } else {
            null
        }
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestPromo(
                sectionName = section,
                bannerId = promo?.id,
                bannerName = promo?.title,
                bannerCarouselNumber = position?.plus(1),
                brandName = brandId,
                source = currentScreen?.screenName,
                promoId = promo?.id,
                promoName = promo?.title,
            ),
        )
    }

    fun getBrandRepository(): BrandRepository {
        return brandRepositoryHolder.value
    }

    fun trackPromoDialog(
        currentScreen: ScreenProvider? = this.getScreenStore().currentScreen.value,
        promo: PromoModel?,
        previousScreen: ScreenProvider? = null,
        screenName: String? = null,
    ) {
        val linkId = brandStoreHolder.value.getCurrentBrand()?.id
        // Only the basket promo dialog, the promo dialog and the special promo screen send an
        // event. Any other screen sends nothing. The explicit screenName, when given, overrides
        // the screen's event name.
        if (currentScreen is ScreenProvider.BASKET_PROMO_DIALOG) {
            val screenResult = screenName ?: currentScreen.requireEventName
            // The basket's promo positions (by link id) are not loaded by any screen yet.
            val tag: Int? = null
            trackPromoEvent(screenResult, null, tag, promo, previousScreen)
        } else if (currentScreen is ScreenProvider.PROMO_DIALOG) {
            val screenResult = screenName ?: currentScreen.requireEventName
            // getOrNull returns null when no BannerFetcher is registered. In that case section and
            // position are both null.
            val selection = getKoin().getOrNull<BannerFetcher>()?.banners?.value
            val id = if (selection != null && promo?.id != null) {
                // Only the first banner group is searched for the promo.
                val bannerItem = selection.firstOrNull {
                    it is NewBannerResponseItem && it.findItemByIDPromosModel(promo.id) != null
                } as NewBannerResponseItem?
                bannerItem?.section?.title
            } else {
                null
            }
            val modernApiState = selection?.filterIsInstance<NewBannerResponseItem>()
            val modernState = if (modernApiState != null && promo?.id != null) {
                // The position is the promo's index within the first banner group whose lookup
                // finds it. trackPromoEvent later adds one, so index 0 becomes carousel number 1.
                modernApiState.firstNotNullOfOrNull { b -> b.findItemByIDPromosModel(promo.id)?.let { b.promos?.indexOf(it) } }
            } else {
                null
            }
            trackPromoEvent(screenResult, id, modernState, promo, previousScreen)
        } else if (currentScreen is ScreenProvider.SPECIAL_PROMO) {
            val screenResult = screenName ?: currentScreen.requireEventName
            trackPromoEvent(screenResult, null, null, promo, previousScreen)
        }
        getPromoStore().promoState.value
    }

    fun getPromoStore(): PromoRepository {
        return promoStoreHolder.value
    }

    /**
     * Returns the delivery store holder's AnalyticsReporter.
     */
    fun getSession(): AnalyticsReporter {
        return deliveryStoreHolder.value
    }

    /**
     * The choice type is passed through as given. The event name is fixed.
     */
    fun trackAddressChoose(param: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.ADDRESS_CHOOSE.event,
            AmplitudeRequestAddress(
                choseType = param,
            ),
        )
    }

    /**
     * The rating and its source are passed through unchanged, and either may be null.
     */
    fun trackFeedbackPrompt(targetScore: Int?, position: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.FEEDBACK_PROMPT_OPEN.event,
            AmplitudeRequestFeedback(
                rating = targetScore,
                source = position,
            ),
        )
    }

    fun trackCheckoutError(errorCode: String?, errorDescription: String?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.CHECKOUT_ERROR.event,
            AmplitudeRequestOrder(
                errorCode,
                errorType = errorDescription,
            ),
        )
    }

    fun trackOtherEvent(event: String) {
        // The source is the screen shown when the event is sent, or null when no screen is
        // recorded.
        val currentScreen = this.getScreenStore().currentScreen.value?.screenName
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestOther(
                source = currentScreen,
            ),
        )
    }

    fun trackRecommendSelfDelivery(restaurant: GeoRestaurantsModel) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.RECOMMEND_SELF_DELIVERY_CLICK.event,
            AmplitudeRequestRestaurant(
                restaurantID = restaurant.id,
                distanceToRestaurant = restaurant.distanceToPoint,
                restaurantTitle = restaurant.title,
            ),
        )
    }

    fun trackProfilePhotoEdit(source: String) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.PROFILE_PHOTO_EDIT.event,
            AmplitudeRequestOther(photoSource = source),
        )
    }

    fun trackPushAction(event: AmplitudeEvents, payload: PushPayload?) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event.event,
            AmplitudeRequestPushAction(pushType = payload?.title),
        )
    }

    fun trackDiscountActivate(cart: BasketModel) {
        // The discount type, amount and promo code all come from the basket argument. Only the
        // source screen is read from the navigation store.
        val currentScreen = this.getScreenStore().currentScreen.value?.screenName
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.DISCOUNT_ACTIVATE.event,
            AmplitudeRequestOrder(
                discountType = cart.discountType,
                discountSum = cart.discountSum,
                promocodeText = cart.promocode,
                source = currentScreen,
            ),
        )
    }

    @Suppress("LongParameterList")
    fun trackCardPayment(event: String, order: OrderModel, status: CardPaymentScreenStatus) {
        // The brand is the repository's current brand at the time of the call, which can be null.
        val brand = this.getBrandRepository().getCurrentBrand()
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestCardPayment(
                orderId = order.omsId,
                orderSum = order.sum?.toInt(),
                discountSum = order.discountAmount?.toInt(),
                brandName = brand?.systemName,
                acquirerName = this.paymentMethodStoreHolder.value.paymentTypeState.value,
                currency = order.city?.currency?.let { ContentFormats.currencyCodeForSymbol(it) },
                acquirerResponse = status.value,
            ),
        )
    }

    fun trackRestaurantEvent(event: String) {
        val brand = this.brandStoreHolder.value.getCurrentBrand()
        // Brand and restaurant are both read at call time. Either may be null, and then all of its
        // fields are sent as null.
        val restaurant = this.restaurantStoreHolder.value.selectedRestaurantState.value
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            event,
            AmplitudeRequestBrand(
                brandName = brand?.systemName,
                restaurantID = restaurant?.id,
                address = restaurant?.address,
                restaurantOpenTime = restaurant?.schedule?.let { it.openTime },
                restaurantCloseTime = restaurant?.schedule?.let { it.closeTime },
            ),
        )
    }

    fun trackGeoRespond(geoRespond: String) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.GEO_RESPOND.event,
            AmplitudeRequestOther(respondType = geoRespond),
        )
    }

    fun sendScreenEvent(screen: ScreenProvider?, source: ScreenProvider?) {
        // The event name comes from the screen, and the source is the screen name of the other
        // argument.
        DimensionUtils.sendEvent(getAmplitudeClient(), screen?.requireEventName ?: "", AmplitudeRequestOther(source = source?.screenName))
    }

    @Suppress("LongParameterList")
    fun trackOrderEvent(event: String, order: OrderModel?) {
        // Repeating an order from the profile omits the courier status. Every other event computes
        // it.
        val isOrdered = event == AmplitudeEvents.PROFILE_ORDER_REPEAT.event
        // A null order sends nothing.
        order?.run {
            DimensionUtils.sendEvent(
                getAmplitudeClient(),
                event,
                AmplitudeRequestOrder(
                    orderType = this.deliveryType?.title,
                    orderID = this.omsId,
                    deliverySum = this.deliveryPrice?.let { it.toDoubleOrNull() },
                    discountSum = this.discountAmount,
                    orderSum = this.sum?.toDouble(),
                    address = this.profileAddress?.let { it.getShortAddress() },
                    dishIDList = this.getDishIds(),
                    paymentType = this.paymentMethodTitle(resourcesHolder.value),
                    isComment = !(this.comment.isNullOrBlank()),
                    orderStatus = this.orderStatus?.title,
                    courierStatus = if (isOrdered.not()) this.orderStatusDelivery(
                        TimeUnit.MILLISECONDS.toMinutes(
                            (this.parseCurrentDeliveryDate()?.time ?: 0L) - System.currentTimeMillis(),
                        ),
                        resourcesHolder.value,
                    ) else null,
                    currency = ContentFormats.currencyCodeForSymbol(this.city?.currency),
                ),
            )
        }
    }

    @Suppress("LongParameterList")
    fun trackDishEvent(viewName: String, product: ProductModel? = this.productStoreHolder.value.selectedProduct.value, isOrderRepeat: Boolean? = null) {
        val brands = this.getBrandRepository().brands.value
        val brandId: String? = if (brands != null) {
            // The brand is matched by id rather than by link as in trackPromoEvent. A product
            // without a brand id matches nothing.
            brands.firstOrNull { product?.brandId != null && it.id == product.brandId }?.systemName
        } else {
            null
        }
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            viewName,
            AmplitudeRequestDish(
                brandName = brandId,
                dishName = product?.title,
                dishID = product?.id,
                dishPrice = product?.price?.value,
                dishCategory = product?.category?.title,
                isModify = product?.modifiers?.isNotEmpty(),
                currency = ContentFormats.currencyCodeForSymbol(product?.price?.currency),
                isFavorite = this.toppingsStoreHolder.value.favorites.value?.any { it.id == product?.id } ?: false,
                restaurantID = cartStoreHolder.value.basketState.value?.restaurantId,
                hasRecommendations = isOrderRepeat,
            ),
        )
    }

    @Suppress("LongParameterList")
    fun trackDishRemoval(orderItem: OrderItemModel, brandData: BrandModel?, favoritesItems: List<ProductModel>?, isSearch: Boolean) {
        DimensionUtils.sendEvent(
            getAmplitudeClient(),
            AmplitudeEvents.DISH_REMOVE_FROM_CART.event,
            AmplitudeRequestDish(
                brandName = brandData?.systemName,
                dishName = orderItem.productModel?.title,
                dishID = orderItem.id,
                dishPrice = orderItem.getCost,
                dishCategory = orderItem.productModel?.category?.title,
                isModify = orderItem.modifiers.run { this.isNullOrEmpty().not() },
                currency = ContentFormats.currencyCodeForSymbol(
                    orderItem.price.currency,
                ),
                source = this.getSearchOrScreenName(isSearch),
                isStopped = favoritesItems?.any { it.id == orderItem.id } ?: false,
                isRecommended = orderItem.isRecommended,
                isFavorite = this.toppingsStoreHolder.value.favorites.value?.any { it.id == orderItem.id } ?: false,
                addToppingList = orderItem.productModel?.getAddedToppingsID(),
                removeToppingList = orderItem.productModel?.getRemovedToppingsID(),
                dishAmount = orderItem.amount,
            ),
        )
    }

    /**
     * Search always reports the fixed search label. Otherwise the current screen name is used, or
     * an empty string when none is recorded.
     */
    fun getSearchOrScreenName(isSearch: Boolean): String {
        return if (isSearch) "Поиск" else this.getScreenStore().currentScreen.value?.screenName ?: ""
    }

    fun amplitudeDeliveryTypeChange(type: String) {
        // The new delivery type is sent as given under the fixed delivery-type-change event.
        DimensionUtils.sendEvent(getAmplitudeClient(), AmplitudeEvents.DELIVERY_TYPE_CHANGE.event, AmplitudeRequestOther(newDeliveryType = type))
    }
}
