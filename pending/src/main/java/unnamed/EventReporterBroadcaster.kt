/*
 * Fans each analytics call out to a fixed list of AnalyticsReporter delegates, so callers hold one
 * reporter while several backends receive the same event. Every override except sendPreferences
 * forwards its arguments unchanged, by position, to each delegate in list order, and returns Unit.
 * The class keeps no state beyond that list, and the same argument objects, including mutable
 * lists and maps, reach every delegate. A delegate that throws stops the loop, so later delegates
 * miss that event and the exception reaches the caller.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserModel

/**
 * The list is read on every call and is not copied here. An empty list makes every method a no-op,
 * and a reporter listed twice receives each event twice.
 */
class EventReporterBroadcaster(val eventReporterDelegates: List<AnalyticsReporter>) : AnalyticsReporter {
    /**
     * Each expression-bodied override returns the Unit that forEach yields, so there is no
     * per-delegate result to combine or inspect.
     */
    override fun reportEvent(eventName: String) = eventReporterDelegates.forEach { it.reportEvent(eventName) }

    /**
     * A null id or eventType is passed through as null, because no defaulting happens at this
     * layer.
     */
    override fun sendIdEvent(id: Int?, eventType: String?) =
        eventReporterDelegates.forEach { it.sendIdEvent(id, eventType) }

    /**
     * Arguments go by position. productId, vendor and sellerName are all String?, so if the
     * interface reorders them and this call is not updated, the code still compiles but values
     * shift between fields.
     */
    override fun sendProductView(
        productId: String?,
        productName: String,
        quantity: Int,
        price: Double?,
        isAvailable: Boolean?,
        vendor: String?,
        sellerName: String?,
        hasPromo: Boolean,
        discountPercent: Int?,
        isRecommended: Boolean
    ) = eventReporterDelegates.forEach {
        // Delegates are called in list order. With a list of [a, b], a sees the product view
        // before b, and if a throws, b never sees it.
        it.sendProductView(
            productId,
            productName,
            quantity,
            price,
            isAvailable,
            vendor,
            sellerName,
            hasPromo,
            discountPercent,
            isRecommended
        )
    }

    /**
     * promocode is an ArrayList reference shared by all delegates, so a delegate that mutates it
     * changes what later delegates in the list receive.
     */
    override fun sendOrderCreated(
        orderId: Int,
        orderUuid: String?,
        totalSum: Double?,
        deliveryCost: Double?,
        orderDelivery: String?,
        deliveryId: Double?,
        orderType: String?,
        deliveryType: String?,
        isRepeated: Boolean,
        stockId: String?,
        promocode: ArrayList<*>?,
        priceType: Int?,
        currency: String
    ) = eventReporterDelegates.forEach {
        // totalSum, deliveryCost and deliveryId are all Double?, so their order must match the
        // interface, since swapping them is not a type error.
        it.sendOrderCreated(
            orderId,
            orderUuid,
            totalSum,
            deliveryCost,
            orderDelivery,
            deliveryId,
            orderType,
            deliveryType,
            isRepeated,
            stockId,
            promocode,
            priceType,
            currency
        )
    }

    /**
     * The same UserModel instance is handed to every delegate in turn.
     */
    override fun setUser(user: UserModel) = eventReporterDelegates.forEach { it.setUser(user) }

    override fun sendRating(rating: Int?, orderId: Float?, text: String?) =
        eventReporterDelegates.forEach { it.sendRating(rating, orderId, text) }

    override fun sendFeedback(rating: Int?, score: Float?, text: String?) =
        eventReporterDelegates.forEach { it.sendFeedback(rating, score, text) }

    /**
     * deliveryCost is a non-null Int while couponDiscount is a Double, and each keeps its declared
     * type with no conversion or rounding before forwarding.
     */
    override fun sendOrderDetails(
        orderId: Int,
        deliveryTime: String?,
        deliveryCost: Int,
        isFree: Boolean,
        cost: List<*>?,
        productIds: List<*>?,
        quantities: String?,
        couponDiscount: Double,
        vendorUuid: String?,
        sellerName: String?,
        profileId: Boolean,
        currency: String,
        paymentMethod: Boolean
    ) = eventReporterDelegates.forEach {
        // cost and productIds are passed to each delegate as the same references, or as null, and
        // their elements are never read here.
        it.sendOrderDetails(
            orderId,
            deliveryTime,
            deliveryCost,
            isFree,
            cost,
            productIds,
            quantities,
            couponDiscount,
            vendorUuid,
            sellerName,
            profileId,
            currency,
            paymentMethod
        )
    }

    /**
     * productId and price are immutable Int values, so no delegate can change what the next one
     * receives.
     */
    override fun sendProductAddedToCart(
        productName: String,
        productId: Int,
        price: Int,
        isRecommended: Boolean
    ) =
        eventReporterDelegates.forEach { it.sendProductAddedToCart(productName, productId, price, isRecommended) }

    /**
     * Only category, show and categoryId are required, and the nullable arguments may reach
     * delegates as null.
     */
    override fun sendCategoryEvent(
        category: String,
        show: Boolean,
        categoryId: Int,
        categoryName: String?,
        entityType: Int?,
        method: String?,
        sourceType: String?
    ) = eventReporterDelegates.forEach {
        it.sendCategoryEvent(
            category,
            show,
            categoryId,
            categoryName,
            entityType,
            method,
            sourceType
        )
    }

    /**
     * Nothing here filters on result values, so a zero resultCount or success set to false is
     * still broadcast.
     */
    override fun sendSearchQuery(
        text: String,
        success: Boolean,
        resultCount: Int,
        category: String?,
        isPromotion: Int?,
        orderId: String?,
        type: String?
    ) = eventReporterDelegates.forEach {
        it.sendSearchQuery(
            text,
            success,
            resultCount,
            category,
            isPromotion,
            orderId,
            type
        )
    }

    /**
     * sellerId may be null, while orderId and productName are required by the signature.
     */
    override fun sendProductAction(orderId: Int, productName: String, sellerId: String?) =
        eventReporterDelegates.forEach { it.sendProductAction(orderId, productName, sellerId) }

    override fun sendVoucherEvent(value: Int, cardNumber: String?, channelId: String?) =
        eventReporterDelegates.forEach { it.sendVoucherEvent(value, cardNumber, channelId) }

    override fun sendBrandCategory(brandName: String, categoryName: String) =
        eventReporterDelegates.forEach { it.sendBrandCategory(brandName, categoryName) }

    /**
     * price is a non-null Double, and the three name-like parameters may reach delegates as null.
     */
    override fun sendPriceEvent(
        price: Double,
        sellerId: String?,
        vendor: String?,
        deliveryName: String?
    ) = eventReporterDelegates.forEach { it.sendPriceEvent(price, sellerId, vendor, deliveryName) }

    override fun sendPhotoUpload(photoSource: String, source: String) =
        eventReporterDelegates.forEach { it.sendPhotoUpload(photoSource, source) }

    /**
     * Four of the five parameters are String? and shareType is the only Int?, so only the
     * positional order keeps the strings apart.
     */
    override fun sendShareEvent(
        shareTitle: String?,
        shareType: Int?,
        contentType: String?,
        vendor: String?,
        paymentMethod: String?
    ) = eventReporterDelegates.forEach { it.sendShareEvent(shareTitle, shareType, contentType, vendor, paymentMethod) }

    override fun sendSocialLogin(loginType: String?, userUid: String?) =
        eventReporterDelegates.forEach { it.sendSocialLogin(loginType, userUid) }

    override fun onCityChanged(city: String?) = eventReporterDelegates.forEach { it.onCityChanged(city) }

    /**
     * rating is a required Int even though surveyId, action and answer are optional.
     */
    override fun sendSurvey(surveyId: String?, action: String?, answer: String?, rating: Int) =
        eventReporterDelegates.forEach { it.sendSurvey(surveyId, action, answer, rating) }

    /**
     * isError is Boolean?, so delegates may receive true, false or null, and null is not turned
     * into false here.
     */
    override fun sendOrderStatus(
        orderId: Int,
        name: String,
        isError: Boolean?,
        source: String?,
        price: Double?,
        sellerName: String?,
        currency: String,
        count: Int?
    ) = eventReporterDelegates.forEach {
        it.sendOrderStatus(
            orderId,
            name,
            isError,
            source,
            price,
            sellerName,
            currency,
            count
        )
    }

    /**
     * position and count are forwarded without range checks, so negative or out-of-range values
     * reach delegates unchanged.
     */
    override fun sendListEvent(
        listName: String?,
        position: Int,
        productId: String?,
        categoryId: Int?,
        source: String?,
        count: Int,
        type: String?
    ) = eventReporterDelegates.forEach {
        it.sendListEvent(
            listName,
            position,
            productId,
            categoryId,
            source,
            count,
            type
        )
    }

    /**
     * count and limit are both Int?, so swapping them in this call would still compile.
     */
    override fun sendCount(eventType: String?, count: Int?, limit: Int?) =
        eventReporterDelegates.forEach { it.sendCount(eventType, count, limit) }

    override fun sendSourceTracked(status: Int?, source: String, category: String?) =
        eventReporterDelegates.forEach { it.sendSourceTracked(status, source, category) }

    /**
     * productIds, productNames and quantities arrive as single strings, not lists, and go to each
     * delegate as they are.
     */
    override fun sendCartEvent(
        eventType: String?,
        action: Int?,
        productIds: String?,
        productNames: String?,
        quantities: String?
    ) = eventReporterDelegates.forEach {
        it.sendCartEvent(
            eventType,
            action,
            productIds,
            productNames,
            quantities
        )
    }

    override fun sendAddressSelected(addressId: String?, address: String) =
        eventReporterDelegates.forEach { it.sendAddressSelected(addressId, address) }

    override fun sendTimeEvent(count: Int, time: String) =
        eventReporterDelegates.forEach { it.sendTimeEvent(count, time) }

    /**
     * A null params reaches each delegate as null rather than being replaced by an empty list.
     */
    override fun setSegments(params: List<*>?) = eventReporterDelegates.forEach { it.setSegments(params) }

    override fun onNotificationTap(title: String?) = eventReporterDelegates.forEach { it.onNotificationTap(title) }

    /**
     * operationType and method are Double? and isSuccessful is String?, and each is forwarded with
     * exactly these types.
     */
    override fun sendPaymentEvent(
        paymentStatus: Int,
        operationType: Double?,
        method: Double?,
        reason: String?,
        partner: String?,
        isSuccessful: String?,
        details: String?
    ) = eventReporterDelegates.forEach {
        it.sendPaymentEvent(
            paymentStatus,
            operationType,
            method,
            reason,
            partner,
            isSuccessful,
            details
        )
    }

    /**
     * isEnabled is a List<*>? shared by reference with each delegate.
     */
    override fun sendDeliveryEvent(
        totalAmount: Double?,
        isDelivery: Double?,
        isEnabled: List<*>?,
        restaurantCount: Int?,
        currency: String
    ) = eventReporterDelegates.forEach {
        it.sendDeliveryEvent(
            totalAmount,
            isDelivery,
            isEnabled,
            restaurantCount,
            currency
        )
    }

    /**
     * All eight parameters are nullable. orderType, cartType and deliveryTiming share the type
     * Int?, so a misordered call would compile.
     */
    override fun sendCheckoutEvent(branchName: String?, orderType: Int?, deliveryMethod: String?, cartType: Int?, orderStatus: String?, deliveryTiming: Int?, currency: String?, orderNumber: String?) = eventReporterDelegates.forEach {
        it.sendCheckoutEvent(
            branchName,
            orderType,
            deliveryMethod,
            cartType,
            orderStatus,
            deliveryTiming,
            currency,
            orderNumber
        )
    }

    /**
     * eventType and source are required Ints, while value and the three strings may be null.
     */
    override fun sendBannerClick(eventType: Int, source: Int, actionType: String?, value: Int?, category: String?, errorMessage: String?) =
        eventReporterDelegates.forEach {
            it.sendBannerClick(eventType, source, actionType, value, category, errorMessage)
        }

    /**
     * Fourteen arguments are forwarded. orderStatus, profileId, isEmpty and voucherId are all
     * Boolean, so the compiler does not check their relative order.
     */
    override fun sendSearchResults(
        status: Int,
        query: String?,
        orderId: Int,
        orderStatus: Boolean,
        category: List<*>?,
        sellerName: List<*>?,
        cost: String?,
        couponDiscount: Double,
        vendorUuid: String?,
        sellerId: String?,
        profileId: Boolean,
        currency: String,
        isEmpty: Boolean,
        voucherId: Boolean
    ) = eventReporterDelegates.forEach {
        it.sendSearchResults(
            status,
            query,
            orderId,
            orderStatus,
            category,
            sellerName,
            cost,
            couponDiscount,
            vendorUuid,
            sellerId,
            profileId,
            currency,
            isEmpty,
            voucherId
        )
    }

    override fun sendItemEvent(code: Int, eventType: String?, isMainScreen: Int?, profileUid: String?) =
        eventReporterDelegates.forEach { it.sendItemEvent(code, eventType, isMainScreen, profileUid) }

    override fun sendMethodChange(newMethod: String, fromMethod: String) =
        eventReporterDelegates.forEach { it.sendMethodChange(newMethod, fromMethod) }

    /**
     * flag and remove are both Boolean?, so each of their three states reaches delegates without
     * null being collapsed.
     */
    override fun setFlagsEvent(flag: Boolean?, remove: Boolean?) =
        eventReporterDelegates.forEach { it.setFlagsEvent(flag, remove) }

    override fun sendSourceEvent(category: String?, source: String, quantity: List<*>?) =
        eventReporterDelegates.forEach { it.sendSourceEvent(category, source, quantity) }

    /**
     * sellerName and errorMessage are collection references shared across every delegate rather
     * than copies.
     */
    override fun sendFilterApplied(
        orderId: Int?,
        button: String?,
        isRepeated: String?,
        source: Int,
        name: String,
        sellerName: List<*>?,
        errorMessage: ArrayList<*>?,
        success: Boolean,
        permissionGranted: Boolean
    ) = eventReporterDelegates.forEach {
        it.sendFilterApplied(
            orderId,
            button,
            isRepeated,
            source,
            name,
            sellerName,
            errorMessage,
            success,
            permissionGranted
        )
    }

    override fun sendTransfer(paymentStatus: String?, viewId: String?) =
        eventReporterDelegates.forEach { it.sendTransfer(paymentStatus, viewId) }

    /**
     * This uses a block body because it is the one method that decides whether to broadcast at
     * all.
     */
    override fun sendPreferences(preferences: LinkedHashMap<*, *>) {
        // An empty map is dropped before any delegate sees it. For example, an empty map sends
        // nothing, while a map holding one entry reaches every delegate.
        if (preferences.isNotEmpty()) {
            // Delegates get the original LinkedHashMap instance, so each one iterates entries in
            // the caller's insertion order.
            eventReporterDelegates.forEach { it.sendPreferences(preferences) }
        }
    }

    override fun sendSubscription(paymentMethod: String?, isActive: String?) =
        eventReporterDelegates.forEach { it.sendSubscription(paymentMethod, isActive) }

    /**
     * failureCount is required, while id and the three strings may be null.
     */
    override fun sendAddressEvent(
        failureCount: Int,
        orderType: String?,
        overrideText: String?,
        layoutRes: String?,
        id: Int?
    ) = eventReporterDelegates.forEach {
        it.sendAddressEvent(
            failureCount,
            orderType,
            overrideText,
            layoutRes,
            id
        )
    }

    /**
     * currency is non-null, while totalValue and pickupMethod are optional.
     */
    override fun sendPurchaseTotal(totalValue: Double?, pickupMethod: String?, currency: String) =
        eventReporterDelegates.forEach { it.sendPurchaseTotal(totalValue, pickupMethod, currency) }

    /**
     * categoriesIds is a non-null ArrayList, so callers pass at least an empty list, and that one
     * instance is shared with every delegate.
     */
    override fun sendCategoryFilter(
        historyId: Int,
        orderId: Int,
        text: String,
        categoriesIds: ArrayList<*>
    ) = eventReporterDelegates.forEach {
        it.sendCategoryFilter(
            historyId,
            orderId,
            text,
            categoriesIds
        )
    }

    override fun sendRegistration(deliveryMethod: String?, paymentMethod: String?, orderType: String?) =
        eventReporterDelegates.forEach { it.sendRegistration(deliveryMethod, paymentMethod, orderType) }

    override fun logServerResponse(response: String) =
        eventReporterDelegates.forEach { it.logServerResponse(response) }

    override fun logError(errorMessage: String) =
        eventReporterDelegates.forEach { it.logError(errorMessage) }

    override fun onPageOpened(screenType: Int) = eventReporterDelegates.forEach { it.onPageOpened(screenType) }

    override fun onSessionStart() = eventReporterDelegates.forEach { it.onSessionStart() }

    /**
     * This class tracks no session state, so pairing onSessionStart with onSessionEnd is left to
     * the caller and to the delegates.
     */
    override fun onSessionEnd() = eventReporterDelegates.forEach { it.onSessionEnd() }

    /**
     * timeout is an Int, priority is a Double and requestId is Boolean?, and all are forwarded
     * with no conversion.
     */
    override fun sendWishlistEvent(
        swipeName: String?,
        productName: String,
        timeout: Int,
        priority: Double,
        requestId: Boolean?,
        orderNumber: String?,
        currency: String
    ) = eventReporterDelegates.forEach {
        it.sendWishlistEvent(
            swipeName,
            productName,
            timeout,
            priority,
            requestId,
            orderNumber,
            currency
        )
    }

    override fun onAppStart() = eventReporterDelegates.forEach { it.onAppStart() }

    override fun logFailure(code: String?, errorMessage: String) =
        eventReporterDelegates.forEach { it.logFailure(code, errorMessage) }

    override fun sendPromocodeApplied(promocode: String) =
        eventReporterDelegates.forEach { it.sendPromocodeApplied(promocode) }

    override fun onPushReceived(messageId: String?) = eventReporterDelegates.forEach { it.onPushReceived(messageId) }

    /**
     * discount is the only required argument, and the other five may be null.
     */
    override fun sendLoyaltyEvent(name: String?, id: Int?, type: String?, discount: Int, unit: String?, mode: String?) =
        eventReporterDelegates.forEach {
            it.sendLoyaltyEvent(
                name,
                id,
                type,
                discount,
                unit,
                mode
            )
        }

    override fun sendAddressSaved(addressId: Int, address: String) =
        eventReporterDelegates.forEach { it.sendAddressSaved(addressId, address) }

    /**
     * All delegates get the same productIds reference, and delaySec is forwarded as an Int with no
     * unit conversion.
     */
    override fun sendCartTotal(
        totalSum: Double,
        discount: Double,
        productIds: List<*>?,
        delaySec: Int,
        currency: String
    ) = eventReporterDelegates.forEach { it.sendCartTotal(totalSum, discount, productIds, delaySec, currency) }

    override fun onTabSelected(tabIndex: Int) = eventReporterDelegates.forEach { it.onTabSelected(tabIndex) }

    /**
     * sendCheckoutStarted and sendCheckoutCompleted share their first eleven parameters, and only
     * the started variant adds currency, so a change to one signature does not carry over to the
     * other.
     */
    override fun sendCheckoutStarted(
        orderId: Int?,
        voucherId: String?,
        totalSum: Double?,
        deliveryCost: Double?,
        discount: Double?,
        productIds: List<*>?,
        orderDelivery: String?,
        deliveryType: String?,
        isRepeated: Boolean,
        stockId: String?,
        promocode: String?,
        currency: String?
    ) = eventReporterDelegates.forEach {
        // totalSum, deliveryCost and discount are consecutive Double? values, so their positions
        // must stay aligned with the interface.
        it.sendCheckoutStarted(
            orderId,
            voucherId,
            totalSum,
            deliveryCost,
            discount,
            productIds,
            orderDelivery,
            deliveryType,
            isRepeated,
            stockId,
            promocode,
            currency
        )
    }

    override fun sendCheckoutCompleted(
        orderId: Int?,
        voucherId: String?,
        totalSum: Double?,
        deliveryCost: Double?,
        discount: Double?,
        productIds: List<*>?,
        orderDelivery: String?,
        deliveryType: String?,
        isRepeated: Boolean,
        stockId: String?,
        promocode: String?
    ) = eventReporterDelegates.forEach {
        it.sendCheckoutCompleted(
            orderId,
            voucherId,
            totalSum,
            deliveryCost,
            discount,
            productIds,
            orderDelivery,
            deliveryType,
            isRepeated,
            stockId,
            promocode
        )
    }

    override fun onRatingChanged(rating: Int?) = eventReporterDelegates.forEach { it.onRatingChanged(rating) }

    /**
     * changedAt and deliveryCost are Double?, and isRepeated, transferTime and balance are
     * String?, so only their position tells the delegates which is which.
     */
    override fun sendAmountEvent(
        description: Int,
        changedAt: Double?,
        deliveryCost: Double?,
        isRepeated: String?,
        transferTime: String?,
        balance: String?
    ) = eventReporterDelegates.forEach {
        it.sendAmountEvent(
            description,
            changedAt,
            deliveryCost,
            isRepeated,
            transferTime,
            balance
        )
    }

    override fun trackEvent(action: String?) = eventReporterDelegates.forEach { it.trackEvent(action) }

    /**
     * productIds is a shared ArrayList reference that is not copied before fan-out.
     */
    override fun sendProductIds(productIds: ArrayList<*>) =
        eventReporterDelegates.forEach { it.sendProductIds(productIds) }

    override fun onCartCleared() = eventReporterDelegates.forEach { it.onCartCleared() }

    override fun trackBrandView(brandName: String) = eventReporterDelegates.forEach { it.trackBrandView(brandName) }

    override fun onBackPressed(data: String?) = eventReporterDelegates.forEach { it.onBackPressed(data) }

    /**
     * from is optional but to is required.
     */
    override fun onRedirect(from: String?, to: String) = eventReporterDelegates.forEach { it.onRedirect(from, to) }

    override fun onTypeChanged(newType: String) = eventReporterDelegates.forEach { it.onTypeChanged(newType) }

    override fun onProfileOpened(profileName: String?) = eventReporterDelegates.forEach { it.onProfileOpened(profileName) }

    override fun onMenuOpened(section: String?) = eventReporterDelegates.forEach { it.onMenuOpened(section) }

    override fun onScreenOpened(screenName: String?) = eventReporterDelegates.forEach { it.onScreenOpened(screenName) }

    /**
     * All three collections are non-null, and each delegate receives the same instances.
     */
    override fun sendDeliveryOptions(
        selfDeliveryIds: ArrayList<*>,
        idToDeliveryMinSum: LinkedHashMap<*, *>,
        idToDeliveryInterval: LinkedHashMap<*, *>
    ) = eventReporterDelegates.forEach {
        it.sendDeliveryOptions(
            selfDeliveryIds,
            idToDeliveryMinSum,
            idToDeliveryInterval
        )
    }

    /**
     * viewId is a non-null Double and source is a Boolean?, and both go to delegates unchanged.
     */
    override fun sendWishlistUpdate(
        eventType: String?,
        productName: String,
        sortType: Int,
        viewId: Double,
        source: Boolean?,
        wishlistName: String?,
        currency: String
    ) = eventReporterDelegates.forEach {
        it.sendWishlistUpdate(
            eventType,
            productName,
            sortType,
            viewId,
            source,
            wishlistName,
            currency
        )
    }

    override fun sendAddressSource(addressSource: String, addressSize: String?) =
        eventReporterDelegates.forEach { it.sendAddressSource(addressSource, addressSize) }

    override fun onAppResume() = eventReporterDelegates.forEach { it.onAppResume() }

    override fun onLogout(data: String?) = eventReporterDelegates.forEach { it.onLogout(data) }

    override fun sendCallUs(status: String?) = eventReporterDelegates.forEach { it.sendCallUs(status) }

    override fun onFavoriteToggled(description: String?) = eventReporterDelegates.forEach { it.onFavoriteToggled(description) }

    override fun onLanguageChanged(locale: String?) = eventReporterDelegates.forEach { it.onLanguageChanged(locale) }

    override fun onCounterChanged(action: Int?) = eventReporterDelegates.forEach { it.onCounterChanged(action) }

    override fun onDeepLink(url: String?) = eventReporterDelegates.forEach { it.onDeepLink(url) }

    /**
     * value is a non-null Boolean, so delegates always get true or false together with the system
     * name.
     */
    override fun setSystemFlag(systemName: String, value: Boolean) = eventReporterDelegates.forEach { it.setSystemFlag(systemName, value) }
}
