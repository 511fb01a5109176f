/*
 * Forwards app analytics to AppMetrica. Each event method of the AnalyticsReporter contract packs
 * its arguments into a string-keyed map and passes it to one private sendEvent, which logs the
 * name and map through Timber and then calls AppMetrica.reportEvent. updateUserProfile takes a
 * separate path: it sets the profile ID from the user model, then builds one UserProfile from user
 * fields, permission checks and order statistics, and reports it once. The class keeps no state of
 * its own, so its methods can be called in any order. Event names and map keys are the exact
 * strings that appear in reports.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.amplitude.UserProperty
import com.dorsaza.tanuki.core.model.getAllBrandsCountOrders
import com.dorsaza.tanuki.core.model.getIDField
import com.dorsaza.tanuki.core.model.getOldFromBirthday

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.GenderAttribute
import io.appmetrica.analytics.profile.UserProfile

import timber.log.Timber

/**
 * Each override builds its attribute map with mapOf, which keeps insertion order, so the logged
 * map lists keys in the order they are written. Attributes are matched by key name, so reordering
 * entries changes only the log output. Renaming a key or an event string produces a different
 * attribute or event in the reports.
 */
class AppMetricaReporter : AnalyticsReporter {

    /**
     * Single exit point for all events. args is null for events that carry no attributes. A map
     * may hold null values, lists or nested maps, and these are handed to the library exactly as
     * built.
     */
    private fun sendEvent(
        eventName: String, args: Map<String, Any?>?
    ) {
        // The log line comes before the report call, so the debug output shows the exact name and
        // map even if the report itself is dropped.
        Timber.d("AppMetrica.Reporter: eventName: $eventName, args: $args")
        AppMetrica.reportEvent(eventName, args)
    }

    /**
     * Works in two steps against the library: it sets the profile ID first, then collects
     * attributes in a builder and reports the finished profile once at the end. Most attributes
     * are added only when their source value is non-null. The notification, permission and store
     * attributes are added on every call.
     */
    override fun updateUserProfile(user: UserModel) {
        // Помещаем ID
        user.getIDField?.let {
            // When getIDField is null, no ID call is made here and only the attributes below are
            // reported.
            AppMetrica.setUserProfileID(it)
        }

        // Остальные атрибуты
        val userProfile = UserProfile.newBuilder().apply {
            // Имя
            user.name?.let {
                // Inside the builder's apply block, the bare apply(...) calls resolve to the
                // builder's own member method that adds an attribute update, not to Kotlin's scope
                // function, because member functions win over extensions.
                apply(Attribute.name().withValue(it))
            }
            // Пол
            user.sex?.let {
                // Sex code 1 maps to MALE and 2 maps to FEMALE. Any other code, for example 0 or
                // 3, yields null, and no gender attribute is sent.
                val sex = when (it) {
                    1 -> GenderAttribute.Gender.MALE
                    2 -> GenderAttribute.Gender.FEMALE
                    else -> null
                }
                // The lambda parameter shadows the outer sex val. Only a mapped gender reaches the
                // builder.
                sex?.let { sex ->
                    apply(Attribute.gender().withValue(sex))
                }

            }
            // Дата день рождения
            user.getOldFromBirthday?.let {
                // The value from getOldFromBirthday is narrowed with toInt() because withAge takes
                // an Int. The attribute is set from an age, not from a calendar date.
                apply(Attribute.birthDate().withAge(it.toInt()))
            }
            // Статус разрешения уведомлений
            apply(Attribute.notificationsEnabled().withValue(PermissionHelper.notificationsEnabled()))
            // Количество бонусов пользователя
            user.points?.let {
                // The bonus balance goes to a custom number attribute keyed by
                // UserProperty.POINTS.value. It is sent as a Double.
                apply(Attribute.customNumber(UserProperty.POINTS.value)
                    .withValue(it.toDouble()))
            }
            // Статистика (количество заказов по каждому бренду и всего)
            user.statistic?.let { statistic ->
                (statistic.ordersCounter ?: listOf()).forEach { orderCounter ->
                    val brandName = orderCounter.brandName
                    val count = orderCounter.count
                    // An entry needs both a brand and a count. An entry with a null brand or a
                    // null count is skipped without affecting the others. A null ordersCounter
                    // list was already replaced by an empty one, so in that case the loop does
                    // nothing.
                    if (brandName != null && count != null) {
                        // The key is built from the brand name as given: brand "X" with count 5
                        // yields the custom number orders_count_X = 5.0. Two entries with the same
                        // brand produce two updates to the same key, applied in list order.
                        apply(Attribute.customNumber("orders_count_${brandName}")
                            .withValue(count.toDouble()))
                    }
                }
                // The total comes from getAllBrandsCountOrders over the same statistic. It is sent
                // only when that call returns non-null, under its own key, separate from the
                // per-brand keys above.
                statistic.getAllBrandsCountOrders()?.let { total ->
                    apply(Attribute.customNumber(UserProperty.ORDERS_COUNT_TOTAL.value)
                        .withValue(total.toDouble()))
                }
            }

            // Статус разрешения на геопозицию
            val permissionLocationStatus = if (PermissionHelper.hasLocationPermission()) {
                "authorized"
            } else {
                "deniedForApp"
            }
            // Location permission is reduced to one of two fixed strings, "authorized" or
            // "deniedForApp", and sent as a custom string. The push status below uses the same two
            // values.
            apply(
                Attribute.customString(UserProperty.PERMISSION_LOCATION.value)
                    .withValue(permissionLocationStatus)
            )

            // Статус разрешения на пуши
            val permissionPushStatus = if (PermissionHelper.notificationsEnabled()) {
                "authorized"
            } else {
                "deniedForApp"
            }
            // PermissionHelper.notificationsEnabled() is called again here. This string and the
            // boolean notificationsEnabled attribute added earlier therefore come from two
            // separate calls.
            apply(
                Attribute.customString(UserProperty.PERMISSION_PUSH.value)
                    .withValue(permissionPushStatus)
            )

            // store: GooglePlayStore
            apply(
                Attribute.customString(UserProperty.STORE.value)
                    .withValue("GooglePlayStore")
            )
        }.build()

        // The log prints the whole user model through its string form, not the built profile.
        Timber.d("AppMetrica.Reporter: reportUserProfile: $user")
        // Only this call sends the collected attributes. Nothing built above reaches AppMetrica if
        // the method exits before this line.
        AppMetrica.reportUserProfile(userProfile)
    }

    /**
     * Nullable arguments still go into the map, so a null section or banner name is sent as a key
     * with a null value rather than left out. bannerId and promoId are required Ints here.
     */
    override fun trackPromoCodeCopy(
        sectionName: String?,
        bannerId: Int,
        bannerName: String?,
        bannerCarouselNumber: Int?,
        promocodeText: String?,
        promoId: Int,
        promoName: String?
    ) {
        sendEvent(
            "Promo code copy",
            mapOf(
                "section_name" to sectionName,
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_carousel_number" to bannerCarouselNumber,
                "promocode_text" to promocodeText,
                "promo_id" to promoId,
                "promo_name" to promoName,
            )
        )
    }

    /**
     * One attribute only: the cashback sum as a plain Int.
     */
    override fun trackCashbackAmount(cashbackSum: Int) {
        sendEvent("Cashback amount", mapOf("cashback_sum" to cashbackSum))
    }

    /**
     * Cart clear and cart screen view send the same five keys. Here the sum, discount and
     * chopsticks count are non-null types. The screen-view variant below accepts nulls for them
     * and sends those as null values.
     */
    override fun trackCartClear(
        cartSum: Double,
        discountPercent: Double,
        dishIdList: List<Int>?,
        chopsticsAmount: Int,
        currency: String
    ) {
        sendEvent(
            eventName = "Cart clear",
            args = mapOf(
                "cart_sum" to cartSum,
                "discount_percent" to discountPercent,
                "dish_id_list" to dishIdList,
                "chopstics_amount" to chopsticsAmount,
                "currency" to currency
            )
        )
    }

    /**
     * The map lists discount_type before discount_sum, which differs from the parameter order.
     * Only the log output reflects this.
     */
    override fun trackDiscountActivate(
        discountSum: Double,
        discountType: String?,
        promocodeText: String?,
        source: String?
    ) {
        sendEvent(
            "Discount activate",
            mapOf(
                "discount_type" to discountType,
                "discount_sum" to discountSum,
                "promocode_text" to promocodeText,
                "source" to source
            )
        )
    }

    /**
     * currency is the only required value. Every other argument may arrive as null and is still
     * sent under its key.
     */
    override fun trackCartScreenView(
        cartSum: Double?,
        discountPercent: Double?,
        dishIdList: List<Int>?,
        chopsticsAmount: Int?,
        currency: String
    ) {
        sendEvent(
            "Cart screen view",
            mapOf(
                "cart_sum" to cartSum,
                "discount_percent" to discountPercent,
                "dish_id_list" to dishIdList,
                "chopstics_amount" to chopsticsAmount,
                "currency" to currency
            )
        )
    }

    /**
     * Each argument is passed as a whole collection under one key. For example, ids [1, 2] become
     * available_brands, and a map {1: 500.0} of brand id to minimum delivery sum becomes
     * available_delivery_brands. The library serializes the nested values.
     */
    override fun trackAvailableBrands(
        selfDeliveryIds: ArrayList<Int>,
        idToDeliveryMinSum: LinkedHashMap<Int, Double>,
        idToDeliveryInterval: LinkedHashMap<Int, String>,
    ) {
        sendEvent(
            "Available brands",
            mapOf(
                "available_brands" to selfDeliveryIds,
                "available_delivery_brands" to idToDeliveryMinSum,
                "delivery_interval_brands" to idToDeliveryInterval
            )
        )
    }

    /**
     * Every argument here is nullable, including the banner and promo ids, unlike
     * trackPromoCodeCopy where those ids are required.
     */
    override fun trackPromoScreenView(
        sectionName: String?,
        bannerId: Int?,
        bannerName: String?,
        bannerCarouselNumber: Int?,
        brandName: String?,
        promoId: Int?,
        promoName: String?,
        source: String?,
    ) {
        sendEvent(
            "Promo screen view",
            mapOf(
                "section_name" to sectionName,
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_carousel_number" to bannerCarouselNumber,
                "brand_name" to brandName,
                "promo_id" to promoId,
                "promo_name" to promoName,
                "source" to source
            )
        )
    }

    /**
     * Two nullable strings, each sent under its own key even when null.
     */
    override fun trackSearchTap(source: String?, brand: String?) {
        sendEvent(
            "Search tap",
            mapOf(
                "brand" to brand,
                "source" to source,
            )
        )
    }

    /**
     * Keys mix naming styles: order_id is snake_case while restaurantId and restaurantTitle are
     * camelCase. The feedback events below reuse the same camelCase pair, so a key change in one
     * should be matched in the others.
     */
    override fun trackTipsButtonClick(
        orderId: Int,
        brand: String?,
        restaurantId: Int?,
        restaurantTitle: String?
    ) {
        sendEvent(
            "Tips button click",
            mapOf(
                "order_id" to orderId,
                "brand" to brand,
                "restaurantId" to restaurantId,
                "restaurantTitle" to restaurantTitle
            )
        )
    }

    /**
     * source is required, while orderId and orderType may be null and are then sent as null
     * values.
     */
    override fun trackFeedbackPromptView(orderId: Int?, source: String, orderType: String?) {
        sendEvent(
            "Feedback prompt view",
            mapOf(
                "source" to source,
                "order_id" to orderId,
                "order_ype" to orderType,
            )
        )
    }

    /**
     * Sends the same brand and restaurant keys as the tips event, plus order_type. orderId is
     * required.
     */
    override fun trackFeedbackPromptSkip(
        orderId: Int,
        brand: String?,
        restaurantTitle: String?,
        orderType: String?,
        restaurantId: Int?
    ) {
        sendEvent(
            "Feedback prompt skip",
            mapOf(
                "order_id" to orderId,
                "brand" to brand,
                "restaurantId" to restaurantId,
                "restaurantTitle" to restaurantTitle,
                "order_type" to orderType,
            )
        )
    }

    /**
     * The numeric rating is sent as received. This method does not check its range.
     */
    override fun trackFeedbackRatingClick(
        rating: Int,
        orderId: Int,
        brand: String?,
        restaurantId: Int?,
        restaurantTitle: String?,
        orderType: String?
    ) {
        sendEvent(
            "Feedback rating click",
            mapOf(
                "raiting" to rating,
                "order_id" to orderId,
                "brand" to brand,
                "restaurantId" to restaurantId,
                "restaurantTitle" to restaurantTitle,
                "order_type" to orderType,
            )
        )
    }

    /**
     * The review text is sent in full as an attribute value. positive tells which kind of feedback
     * it belongs to.
     */
    override fun trackFeedbackReviewEdit(
        text: String,
        positive: Boolean,
        orderId: Int,
        brand: String?,
        restaurantId: Int?,
        restaurantTitle: String?,
        orderType: String?
    ) {
        sendEvent(
            "Feedback review edit",
            mapOf(
                "text" to text,
                "positive" to positive,
                "order_id" to orderId,
                "brand" to brand,
                "restaurantId" to restaurantId,
                "restaurantTitle" to restaurantTitle,
                "order_type" to orderType,
            )
        )
    }

    /**
     * Sends the same order, brand and restaurant keys as the review edit event, so both can be
     * joined on order_id. The chosen category is sent as a string.
     */
    override fun trackFeedbackCategorySelect(
        category: String,
        positive: Boolean,
        orderId: Int,
        brand: String?,
        restaurantId: Int?,
        restaurantTitle: String?,
        orderType: String?
    ) {
        sendEvent(
            "Feedback category select",
            mapOf(
                "category" to category,
                "positive" to positive,
                "order_id" to orderId,
                "brand" to brand,
                "restaurantId" to restaurantId,
                "restaurantTitle" to restaurantTitle,
                "order_type" to orderType,
            )
        )
    }

    /**
     * Passes a null map, so the event carries no attributes. The other family member events
     * further down do the same.
     */
    override fun trackFamilyMemberAdd() {
        sendEvent("Family member add", null)
    }

    /**
     * The distance is sent as the Float received, with no unit conversion here.
     */
    override fun trackRecommendSelfDeliveryView(
        restaurantId: Int?,
        distanceToRestaurant: Float?,
        restaurantTitle: String?,
    ) {
        sendEvent(
            "Recommend self delivery view",
            mapOf(
                "restaurant_id" to restaurantId,
                "distance_to_restaurant" to distanceToRestaurant,
                "restaurant_title" to restaurantTitle
            )
        )
    }

    /**
     * Same three keys as the view event; only the event name differs.
     */
    override fun trackRecommendSelfDeliveryClick(
        restaurantId: Int?,
        distanceToRestaurant: Float?,
        restaurantTitle: String?,
    ) {
        sendEvent(
            "Recommend self delivery click",
            mapOf(
                "restaurant_id" to restaurantId,
                "distance_to_restaurant" to distanceToRestaurant,
                "restaurant_title" to restaurantTitle
            )
        )
    }

    /**
     * productName is sent under dish_name. trackDishFavoriteRemove uses the same key mapping.
     */
    override fun trackDishFavoriteAdd(
        brandName: String?,
        productName: String,
        dishId: Int,
        dishPrice: Double,
        isModify: Boolean?,
        dishCategory: String?,
        currency: String
    ) {
        sendEvent(
            "Dish favorite add",
            mapOf(
                "brand_name" to brandName,
                "dish_name" to productName,
                "dish_id" to dishId,
                "dish_price" to dishPrice,
                "is_modify" to isModify,
                "dish_category" to dishCategory,
                "currency" to currency
            )
        )
    }

    /**
     * The dish id list and chopstick count are sent as given. Nullable values such as paymentType
     * and address are sent as null values, and isComment is always true or false.
     */
    override fun trackCheckoutSuccessApp(
        orderId: Int,
        orderType: String?,
        orderSum: Double?,
        discountSum: Double?,
        promocodeText: String?,
        deliverySum: Double?,
        paymentType: String?,
        address: String?,
        isComment: Boolean,
        brandName: String?,
        dishIdList: ArrayList<Int>?,
        chopstickNumber: Int?,
        currency: String
    ) {
        sendEvent(
            "Checkout success app",
            mapOf(
                "order_id" to orderId,
                "order_type" to orderType,
                "order_sum" to orderSum,
                "discount_sum" to discountSum,
                "discount_type" to null,
                "promocode_text" to promocodeText,
                "payment_type" to paymentType,
                "address" to address,
                "is_comment" to isComment,
                "brand_name" to brandName,
                "dish_id_list" to dishIdList,
                "chopstick_number" to chopstickNumber,
                "currency" to currency
            )
        )
    }

    /**
     * The error message goes under the key error_type.
     */
    override fun trackLoginError(errorMessage: String) {
        sendEvent("Login error", mapOf("error_type" to errorMessage))
    }

    /**
     * The response string goes under respond_type.
     */
    override fun trackGeoRespond(response: String) {
        sendEvent("Geo respond", mapOf("respond_type" to response))
    }

    /**
     * No attributes are attached to this event.
     */
    override fun trackGeoRequestView() {
        sendEvent("Geo request view", null)
    }

    /**
     * errorMessage goes under error_type, the same key trackLoginError uses.
     */
    override fun trackCheckoutErrorApp(orderType: String?, errorMessage: String) {
        sendEvent(
            "Checkout error app",
            mapOf(
                "order_type" to orderType,
                "error_type" to errorMessage
            )
        )
    }

    /**
     * Added and removed toppings are sent as two separate id lists. isModify, isFavorite and
     * isRecommended are plain Booleans, so they are always present as true or false.
     */
    override fun trackDishAddToCart(
        dishId: Int,
        dishName: String?,
        dishAmount: Int,
        isModify: Boolean,
        addToppingList: List<Int>?,
        removeToppingList: List<Int>?,
        dishCategory: String?,
        dishPrice: Double,
        brandName: String?,
        source: String?,
        isFavorite: Boolean,
        currency: String,
        isRecommended: Boolean
    ) {
        sendEvent(
            "Dish add to cart",
            mapOf(
                "dish_id" to dishId,
                "dish_name" to dishName,
                "dish_amount" to dishAmount,
                "is_modify" to isModify,
                "add_topping_list" to addToppingList,
                "remove_topping_list" to removeToppingList,
                "dish_category" to dishCategory,
                "dish_price" to dishPrice,
                "brand_name" to brandName,
                "source" to source,
                "is_favorite" to isFavorite,
                "currency" to currency,
                "is_recommended" to isRecommended,
                "likes" to null
            )
        )
    }

    /**
     * brandName is non-null here, so brand_name always has a value.
     */
    override fun trackMainScreenCartClick(brandName: String) {
        sendEvent("Main screen cart click", mapOf("brand_name" to brandName))
    }

    /**
     * orderSum and discountType may be null. currency is always present.
     */
    override fun trackCheckoutScreenView(
        orderSum: Double?,
        discountType: String?,
        currency: String
    ) {
        sendEvent(
            "Checkout screen view",
            mapOf(
                "order_sum" to orderSum,
                "discount_type" to discountType,
                "currency" to currency
            )
        )
    }

    /**
     * This event name and its companion below use title case, unlike most others. These strings
     * must stay exact to match existing reports.
     */
    override fun trackPaymentPageView(
        orderId: Int,
        orderSum: Double?,
        discountSum: Double?,
        brandName: String?,
        acquirerName: String?,
        currency: String?
    ) {
        sendEvent(
            "Payment Page View",
            mapOf(
                "order_id" to orderId,
                "order_sum" to orderSum,
                "discount_sum" to discountSum,
                "brand_name" to brandName,
                "acquirer_name" to acquirerName,
                "currency" to currency
            )
        )
    }

    /**
     * Same keys as the page view event, plus acquirer_response.
     */
    override fun trackPaymentPageEnd(
        orderId: Int,
        orderSum: Double?,
        discountSum: Double?,
        brandName: String?,
        acquirerName: String?,
        currency: String?,
        acquirerResponse: String?
    ) {
        sendEvent(
            "Payment Page End",
            mapOf(
                "order_id" to orderId,
                "order_sum" to orderSum,
                "discount_sum" to discountSum,
                "brand_name" to brandName,
                "acquirer_name" to acquirerName,
                "currency" to currency,
                "acquirer_response" to acquirerResponse
            )
        )
    }

    /**
     * The new delivery type goes under new_delivery_type.
     */
    override fun trackDeliveryTypeChange(newType: String) {
        sendEvent("Delivery type change", mapOf("new_delivery_type" to newType))
    }

    /**
     * brandName goes under the key brand here, not brand_name as in the payment page events.
     */
    override fun trackCardPaymentFinished(orderId: Int, orderSum: Double?, discountSum: Double?, brandName: String?, paymentType: String?, currency: String?, status: String?) {
        sendEvent("Card payment finish", mapOf("order_id" to orderId, "order_sum" to orderSum, "discount_sum" to discountSum,
            "brand" to brandName, "payment_type" to paymentType, "currency" to currency, "status" to status))
    }

    /**
     * newMethod is sent as payment_method and fromMethod as from_payment_type.
     */
    override fun trackCheckoutPaymentMethodChange(newMethod: String, fromMethod: String) {
        sendEvent(
            "Checkout payment method change",
            mapOf(
                "payment_method" to newMethod,
                "from_payment_type" to fromMethod
            )
        )
    }

    /**
     * query may be null and is then sent as a null value.
     */
    override fun trackAddressEmptySuggestions(query: String?) {
        sendEvent("Address empty suggestions", mapOf("query" to query))
    }

    /**
     * The chosen suggestion is sent under the key text, alongside the typed query.
     */
    override fun trackAddressEditSuggestionTap(query: String?, address: String) {
        sendEvent(
            "Address edit suggestion tap",
            mapOf(
                "query" to query,
                "text" to address
            )
        )
    }

    /**
     * addressSource is sent under choose_type, and street may be null.
     */
    override fun trackAddressChoose(addressSource: String, street: String?) {
        sendEvent(
            "Address choose",
            mapOf(
                "address_status" to null,
                "choose_type" to addressSource,
                "street" to street
            )
        )
    }

    /**
     * Both values are required, so restaurant_id and address always carry data.
     */
    override fun trackPickupRestaurantChange(restaurantId: Int, address: String) {
        sendEvent(
            "Pickup restaurant change",
            mapOf(
                "restaurant_id" to restaurantId,
                "address" to address
            )
        )
    }

    /**
     * deliveryDay is an Int passed as is. time is a ready-formatted string.
     */
    override fun trackDeliveryTimeChange(deliveryDay: Int, time: String) {
        sendEvent(
            "Delivery time change",
            mapOf(
                "delivery_day" to deliveryDay,
                "delivery_time" to time
            )
        )
    }

    /**
     * Both values are nullable and each is sent under its own key.
     */
    override fun trackCityChoose(source: String?, cityName: String?) {
        sendEvent("City choose", mapOf("city_name" to cityName, "source" to source))
    }

    /**
     * A list of field names goes under one key, field_name. A null list is sent as a null value.
     */
    override fun trackProfileInfoSave(fieldName: List<String>?) {
        sendEvent("Profile info save", mapOf("field_name" to fieldName))
    }

    /**
     * dishId and name are required. Price, category, brand and restaurantId may be null.
     */
    override fun trackStopListDishView(
        dishId: Int,
        name: String,
        isModify: Boolean?,
        dishCategory: String?,
        dishPrice: Double?,
        brandName: String?,
        currency: String,
        restaurantId: Int?
    ) {
        sendEvent(
            "Stop list dish view",
            mapOf(
                "dish_id" to dishId,
                "dish_name" to name,
                "is_modify" to isModify,
                "dish_category" to dishCategory,
                "dish_price" to dishPrice,
                "brand_name" to brandName,
                "currency" to currency,
                "restaurant_id" to restaurantId
            )
        )
    }

    /**
     * isLike carries the vote, and productName is sent as dish_name.
     */
    override fun trackRateProductClick(productName: String, orderId: Int, dishId: Int, isLike: Boolean) {
        sendEvent(
            "Rate product click",
            mapOf(
                "order_id" to orderId,
                "is_like" to isLike,
                "dish_id" to dishId,
                "dish_name" to productName
            )
        )
    }

    /**
     * The preview event below sends the identical five keys; only the event name tells the two
     * apart.
     */
    override fun trackRestaurantScreenView(
        brandName: String?,
        restaurantId: Int?,
        address: String?,
        restaurantOpenTime: String?,
        restaurantCloseTime: String?
    ) {
        sendEvent(
            "Restaurant screen view",
            mapOf(
                "brand_name" to brandName,
                "restaurant_id" to restaurantId,
                "address" to address,
                "restaurant_open_time" to restaurantOpenTime,
                "restaurant_close_time" to restaurantCloseTime
            )
        )
    }

    /**
     * Same payload as the screen view, reported under a separate event name.
     */
    override fun trackRestaurantPreviewView(
        brandName: String?,
        restaurantId: Int?,
        address: String?,
        restaurantOpenTime: String?,
        restaurantCloseTime: String?
    ) {
        sendEvent(
            "Restaurant preview view",
            mapOf(
                "brand_name" to brandName,
                "restaurant_id" to restaurantId,
                "address" to address,
                "restaurant_open_time" to restaurantOpenTime,
                "restaurant_close_time" to restaurantCloseTime
            )
        )
    }

    /**
     * discount, dishIds and paymentMethod are typed Any?, so whatever object the caller passes,
     * such as a list or a model, reaches the library unchanged. hasComment is sent under the key
     * comment.
     */
    override fun trackOrderRepeat(orderId: Int?, deliveryType: String?, deliveryPrice: Double?, discount: Any?, sum: Double?, dishIds: Any?, address: String?, paymentMethod: Any?, hasComment: Boolean, status: String?, currency: String?) {
        sendEvent("Order repeat", mapOf("order_id" to orderId, "delivery_type" to deliveryType, "delivery_price" to deliveryPrice, "discount" to discount, "sum" to sum, "dish_ids" to dishIds, "address" to address, "payment_method" to paymentMethod, "comment" to hasComment, "status" to status, "currency" to currency))
    }

    /**
     * The source string is the only attribute.
     */
    override fun trackChatClick(source: String?) {
        sendEvent("Chat click", mapOf("source" to source))
    }

    /**
     * The source string is the only attribute, as in the chat event above.
     */
    override fun trackAboutDeliveryClick(source: String?) {
        sendEvent("About delivery click", mapOf("source" to source))
    }

    /**
     * systemName uses a camelCase key. state is the toggle's new Boolean value.
     */
    override fun trackCommunicationChannelToggle(systemName: String, state: Boolean) {
        sendEvent(
            "Communication channels tap toggle",
            mapOf(
                "systemName" to systemName,
                "state" to state
            )
        )
    }

    /**
     * The type attribute is fixed to "CallUs", so every call reports the same contact type.
     */
    override fun trackContactButtonClick(brandName: String?) {
        sendEvent(
            "Contact button click",
            mapOf(
                "brand_name" to brandName,
                "type" to "CallUs"
            )
        )
    }

    /**
     * The source string is the only attribute.
     */
    override fun trackSendEmailClick(source: String?) {
        sendEvent("Send email click", mapOf("source" to source))
    }

    /**
     * source is fixed to "main_screen" regardless of where the call comes from. Only brandId
     * varies.
     */
    override fun trackBookingButtonClick(brandId: Int?) {
        sendEvent(
            "Booking button click",
            mapOf(
                "source" to "main_screen",
                "brand_id" to brandId
            )
        )
    }

    /**
     * Both flags are nullable and are sent as null values when unknown.
     */
    override fun trackLoginSuccess(isAutoPasteSms: Boolean?, isLocalToken: Boolean?) {
        sendEvent(
            "Login success",
            mapOf(
                "is_auto_paste_sms" to isAutoPasteSms,
                "is_local_token" to isLocalToken
            )
        )
    }

    /**
     * This is the broadest order payload. The dish id list may contain null entries, and
     * curierStatus is sent under curier_status.
     */
    override fun trackProfileOrderOpen(
        orderId: Int?,
        orderType: String?,
        deliverySum: Double?,
        discountSum: Double?,
        orderSum: Double?,
        dishIdList: List<Int?>?,
        address: String?,
        paymentType: String?,
        isComment: Boolean,
        orderStatus: String?,
        curierStatus: String?,
        currency: String?
    ) {
        sendEvent(
            "Profile order open",
            mapOf(
                "order_id" to orderId,
                "order_type" to orderType,
                "delivery_sum" to deliverySum,
                "discount_sum" to discountSum,
                "order_sum" to orderSum,
                "dish_id_list" to dishIdList,
                "address" to address,
                "payment_type" to paymentType,
                "is_comment" to isComment,
                "order_status" to orderStatus,
                "curier_status" to curierStatus,
                "currency" to currency
            )
        )
    }

    /**
     * The second parameter, to, becomes the event name itself, and source is its only attribute.
     * Callers choose the event name at run time.
     */
    override fun sendNamedEvent(source: String?, to: String) {
        sendEvent(to, mapOf("source" to source))
    }

    /**
     * The id list is sent whole under dish_id_list and may contain null ids.
     */
    override fun trackRecommendedDishView(productIds: ArrayList<Int?>) {
        sendEvent("Recommended dish view", mapOf("dish_id_list" to productIds))
    }

    /**
     * Carries the dish, topping, price and flag keys used for adding to cart, plus is_stopped. The
     * topping lists here may contain null ids.
     */
    override fun trackDishRemoveFromCart(
        dishId: Int,
        dishName: String?,
        dishAmount: Int,
        isModify: Boolean,
        addToppingList: List<Int?>?,
        removeToppingList: List<Int?>?,
        dishCategory: String?,
        dishPrice: Double,
        brandName: String?,
        source: String?,
        isFavorite: Boolean,
        currency: String,
        isRecommended: Boolean,
        isStopped: Boolean
    ) {
        sendEvent(
            "Dish remove from cart",
            mapOf(
                "dish_id" to dishId,
                "dish_name" to dishName,
                "dish_amount" to dishAmount,
                "is_modify" to isModify,
                "add_topping_list" to addToppingList,
                "remove_topping_list" to removeToppingList,
                "dish_category" to dishCategory,
                "dish_price" to dishPrice,
                "brand_name" to brandName,
                "source" to source,
                "is_favorite" to isFavorite,
                "currency" to currency,
                "is_recommended" to isRecommended,
                "is_stopped" to isStopped
            )
        )
    }

    /**
     * Sends the same keys as trackDishFavoriteAdd under a different event name.
     */
    override fun trackDishFavoriteRemove(
        brandName: String?,
        productName: String,
        dishId: Int,
        dishPrice: Double,
        isModify: Boolean?,
        dishCategory: String?,
        currency: String
    ) {
        sendEvent(
            "Dish favorite remove",
            mapOf(
                "brand_name" to brandName,
                "dish_name" to productName,
                "dish_id" to dishId,
                "dish_price" to dishPrice,
                "is_modify" to isModify,
                "dish_category" to dishCategory,
                "currency" to currency
            )
        )
    }

    /**
     * dish_category may be null. The dish name and id are always present.
     */
    override fun trackProductImagesScroll(
        dishId: Int,
        productName: String,
        dishCategory: String?
    ) {
        sendEvent(
            "Product images scroll",
            mapOf(
                "dish_name" to productName,
                "dish_id" to dishId,
                "dish_category" to dishCategory
            )
        )
    }

    /**
     * bonuses may be null and is then sent as a null value.
     */
    override fun trackLoyaltyProgramScreenView(bonuses: Int?, source: String?) {
        sendEvent(
            "Loyalty program screen view",
            mapOf(
                "source" to source,
                "bonuses" to bonuses,
            )
        )
    }

    /**
     * pushType goes under push_type. trackPushGet below uses the same key.
     */
    override fun trackPushOpen(pushType: String?) {
        sendEvent("Push open", mapOf("push_type" to pushType))
    }

    /**
     * Same key as the push open event, reported under a different event name.
     */
    override fun trackPushGet(pushType: String?) {
        sendEvent("Push get", mapOf("push_type" to pushType))
    }

    /**
     * The story id is the only attribute, sent under the key id.
     */
    override fun trackStoryClick(id: Int) {
        sendEvent("Click on story", mapOf("id" to id))
    }

    /**
     * paymentMethod may be null and is then sent as a null value.
     */
    override fun trackProfilePaymentMethodScreenView(paymentMethod: String?) {
        sendEvent("Profile payment method screen view", mapOf("payment_method" to paymentMethod))
    }

    /**
     * dishPrice, currency and imagesCount may be null. isStopped and hasRecommendations are always
     * true or false.
     */
    override fun trackDishCardView(
        brandName: String?,
        productName: String,
        dishId: Int,
        dishPrice: Double?,
        isModify: Boolean?,
        dishCategory: String?,
        currency: String?,
        isStopped: Boolean,
        imagesCount: Int?,
        hasRecommendations: Boolean
    ) {
        sendEvent(
            "Dish card view",
            mapOf(
                "brand_name" to brandName,
                "dish_name" to productName,
                "dish_id" to dishId,
                "dish_price" to dishPrice,
                "is_modify" to isModify,
                "dish_category" to dishCategory,
                "currency" to currency,
                "is_stopped" to isStopped,
                "images_count" to imagesCount,
                "likes" to null,
                "has_recommendations" to hasRecommendations
        ))
    }

    /**
     * brandName goes under the key brand, unlike trackBrandCategoryView, which uses brand_name.
     */
    override fun trackShowCategoryTap(brandName: String, categoryName: String) {
        sendEvent(
            "Show category tap",
            mapOf(
                "brand" to brandName,
                "category_name" to categoryName
            ))
    }

    /**
     * productCount is a required Int. brand and categoryName may be null.
     */
    override fun trackBrandCategoryScreenView(
        productCount: Int,
        brand: String?,
        categoryName: String?
    ) {
        sendEvent(
            "Brand category screen view",
            mapOf(
                "brand" to brand,
                "category_name" to categoryName,
                "product_count" to productCount
            ))
    }

    /**
     * A nullable brand name is the only attribute.
     */
    override fun trackBrandCategoryView(brandName: String?) {
        sendEvent("Brand category view", mapOf("brand_name" to brandName))
    }

    /**
     * bannerCarouselNumber is a required Int here, while bannerId may be null.
     */
    override fun trackBannerClick(
        sectionName: String?,
        bannerId: Int?,
        bannerName: String?,
        bannerCarouselNumber: Int,
        brandName: String?,
        source: String?
    ) {
        sendEvent(
            "Banner click",
            mapOf(
                "section_name" to sectionName,
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_carousel_number" to bannerCarouselNumber,
                "brand_name" to brandName,
                "source" to source
            )
        )
    }

    /**
     * Both values are nullable and sent under their own keys.
     */
    override fun trackBrandScreenView(brandName: String?, source: String?) {
        sendEvent(
            "Brand screen view",
            mapOf(
                "brand_name" to brandName,
                "source" to source
            )
        )
    }

    /**
     * Sends both the full ingredient id list and the selected subset, plus the single ingredient
     * that changed. name becomes ingredient_title, and isSelect and isRemove describe the change.
     */
    override fun trackIngredientChanged(
        dishId: Int?,
        dishName: String?,
        brandName: String?,
        ingredientId: Int,
        name: String,
        ingredientsList: List<Int?>?,
        ingredientsSelectedList: ArrayList<Int?>?,
        isSelect: Boolean,
        isRemove: Boolean
    ) {
        sendEvent(
            "Ingredient changed",
            mapOf(
                "brand_name" to brandName,
                "dish_name" to dishName,
                "dish_id" to dishId,
                "ingredients_list" to ingredientsList,
                "ingredients_selected_list" to ingredientsSelectedList,
                "ingredient_id" to ingredientId,
                "ingredient_title" to name,
                "is_select" to isSelect,
                "is_remove" to isRemove
            )
        )
    }

    /**
     * The source string is the only attribute.
     */
    override fun trackReferralProposalShow(source: String?) {
        sendEvent(
            "Referral proposal show",
            mapOf("source" to source)
        )
    }

    /**
     * The type string is the only attribute.
     */
    override fun trackReferralPromoButtonClick(type: String?) {
        sendEvent(
            "Referral promo button click",
            mapOf("type" to type)
        )
    }

    /**
     * All three values are nullable. Keys are listed brand, order, then payment, which affects
     * only log order.
     */
    override fun trackRepeatPaymentButtonClick(
        paymentType: String?,
        brandId: Int?,
        orderId: Int?
    ) {
        sendEvent(
            "Repeat payment button click",
            mapOf(
                "brand_id" to brandId,
                "order_id" to orderId,
                "payment_type" to paymentType
            )
        )
    }

    /**
     * A nullable button name is the only attribute.
     */
    override fun trackPromoButtonClick(buttonName: String?) {
        sendEvent(
            "Promo button click",
            mapOf("button_name" to buttonName)
        )
    }

    /**
     * photoSource and source are both required here, unlike the delete event, whose source may be
     * null.
     */
    override fun trackProfilePhotoEdit(
        photoSource: String,
        source: String
    ) {
        sendEvent(
            "Profile photo edit",
            mapOf(
                "photo_source" to photoSource,
                "source" to source
            )
        )
    }

    /**
     * A nullable source string is the only attribute.
     */
    override fun trackProfilePhotoDelete(source: String?) {
        sendEvent(
            "Profile photo delete",
            mapOf("source" to source)
        )
    }

    /**
     * The whole map of preference group to chosen values is sent under the single key preferences.
     * For example, one group with two choices becomes one nested entry holding a two-item list.
     */
    override fun trackTastePreferencesSaved(preferences: LinkedHashMap<String, List<String>>) {
        sendEvent(
            "Taste preferences saved",
            mapOf("preferences" to preferences)
        )
    }

    /**
     * Same brand and source keys as trackSearchTap, plus the query text.
     */
    override fun trackSearchAction(
        source: String?,
        brand: String?,
        text: String?
    ) {
        sendEvent(
            "Search action",
            mapOf(
                "brand" to brand,
                "source" to source,
                "text" to text,
            )
        )
    }

    /**
     * total is the result count and is always present as an Int.
     */
    override fun trackSearchResult(
        source: String?,
        brand: String?,
        text: String?,
        total: Int
    ) {
        sendEvent(
            "Search result",
            mapOf(
                "brand" to brand,
                "source" to source,
                "text" to text,
                "total" to total
            )
        )
    }

    /**
     * source is required. The dish id list may be null or contain null ids.
     */
    override fun trackFastRepeatOrder(
        brandName: String?,
        source: String,
        dishIdList: List<Int?>?
    ) {
        sendEvent(
            "Fast repeat order",
            mapOf(
                "brand_name" to brandName,
                "dish_id_list" to dishIdList,
                "source" to source
            )
        )
    }

    /**
     * The event name previous_order_scroll is snake_case, unlike the sentence-style names used
     * elsewhere.
     */
    override fun trackPreviousOrderScroll(orderId: Int?) {
        sendEvent(
            "previous_order_scroll",
            mapOf("order_id" to orderId)
        )
    }

    /**
     * The promo code is required, so the attribute always carries a value.
     */
    override fun trackProfilePromoCodeCopied(promocode: String) {
        sendEvent(
            "Profile promo code copied",
            mapOf("promocode" to promocode)
        )
    }

    /**
     * Sends the same keys as trackProfileOrderOpen under a different event name, but takes no
     * courier status argument.
     */
    override fun trackProfileOrderRepeat(
        orderId: Int?,
        orderType: String?,
        deliverySum: Double?,
        discountSum: Double?,
        orderSum: Double?,
        dishIdList: List<Int?>?,
        address: String?,
        paymentType: String?,
        isComment: Boolean,
        orderStatus: String?,
        currency: String?
    ) {
        sendEvent(
            "Profile order repeat",
            mapOf(
                "order_id" to orderId,
                "order_type" to orderType,
                "delivery_sum" to deliverySum,
                "discount_sum" to discountSum,
                "order_sum" to orderSum,
                "dish_id_list" to dishIdList,
                "address" to address,
                "payment_type" to paymentType,
                "is_comment" to isComment,
                "order_status" to orderStatus,
                "curier_status" to null,
                "currency" to currency
            )
        )
    }

    /**
     * Null map: the event carries no attributes.
     */
    override fun trackFamilyMemberDelete() {
        sendEvent(
            "Family member delete",
            null
        )
    }

    /**
     * Null map: the event carries no attributes.
     */
    override fun trackFamilyMemberEdit() {
        sendEvent(
            "Family member edit",
            null
        )
    }

    /**
     * Null map: the event carries no attributes.
     */
    override fun trackFamilyMemberUpdate() {
        sendEvent(
            "Family member update",
            null
        )
    }

    /**
     * rate is a required Int. The category id list may contain null ids.
     */
    override fun trackFeedbackClickApply(
        orderId: Int,
        rate: Int,
        text: String,
        categoriesIds: ArrayList<Int?>
    ) {
        sendEvent(
            "Feedback click apply",
            mapOf(
                "order_id" to orderId,
                "rate" to rate,
                "text" to text,
                "categories_ids" to categoriesIds
            )
        )
    }

    /**
     * Generic entry point: any event name is sent with no attributes.
     */
    override fun reportEvent(eventName: String) {
        sendEvent(eventName, null)
    }
}
