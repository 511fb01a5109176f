package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.closeTime
import com.dorsaza.tanuki.core.model.discountType
import com.dorsaza.tanuki.core.model.dishIds
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getDishIDs
import com.dorsaza.tanuki.core.model.getPercentDiscount
import com.dorsaza.tanuki.core.model.name
import com.dorsaza.tanuki.core.model.openTime
import com.dorsaza.tanuki.core.model.orderStatusDelivery
import com.dorsaza.tanuki.core.model.parseCurrentDeliveryDate
import com.dorsaza.tanuki.core.model.paymentMethodID
import com.dorsaza.tanuki.core.model.paymentTitle
import com.dorsaza.tanuki.core.model.requireEventName
import com.dorsaza.tanuki.core.model.shortAddress
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestBrand
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestTestAB
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import timber.log.Timber

/**
 * Reports one screen change to analytics. navigationViewModel.value is read as the previous screen
 * and provider as the new one.
 */
suspend fun trackNavigationEvent(
    navigationViewModel: CacheMap,
    provider: ScreenProvider,
    promo: PromoModel?
) {
	// Suspends for 200 ms before any store is read; cancelling here drops the whole report.
	delay(200L)
	// from is null when there is no previous screen.
	val from = (navigationViewModel.value as ScreenProvider?)?.requireEventName
	val to = provider.requireEventName

	when (provider) {
		is ScreenProvider.MAIN_BRAND -> {
			resourcesHolder.getSession().reportTransition(from, to)

			// The promo cache is cleared only after both reports are sent.
			resourcesHolder.sendScreenEvent(provider, navigationViewModel.value as ScreenProvider?)

			(resourcesHolder.promoCache.value as HashMap<*, *>?)?.clear()
		}
		is ScreenProvider.PROMO_DIALOG -> {
			resourcesHolder.trackPromoDialog(provider, promo, navigationViewModel.value as ScreenProvider?)

			val session = resourcesHolder.getSession()
			// Section title and position are null when citiesState holds no value.
			val sectionName = resourcesHolder.getPromoStore().citiesState.value
				?.findSectionTitle(promo?.id)
			val promoId = promo?.id
			val promoTitle = promo?.title
			val promoPosition = resourcesHolder.getPromoStore().citiesState.value
				?.findPromoIndexByID(promo?.id)
			val brandName = resourcesHolder.getDishListStore().settingsStore.brand?.systemName
			// bannerId and message repeat the promo id and title.
			val bannerId = promo?.id
			val message = promo?.title
			val brandAmountTotal = resourcesHolder.getScreenStore().amountTotal()


			session.reportPromoDialog(
				sectionName = sectionName,
				promoId = promoId,
				promoTitle = promoTitle,
				promoPosition = promoPosition,
				brandName = brandName,
				bannerId = bannerId,
				message = message,
				brandAmountTotal = brandAmountTotal
			)

		}
		is ScreenProvider.ABOUT_SERVICE -> {
			val previous = navigationViewModel.value as ScreenProvider?
			resourcesHolder.trackAboutService(AmplitudeEvents.ABOUT_SERVICE_CLICK.event)

			resourcesHolder.sendScreenEvent(provider, previous)
			resourcesHolder.getSession().reportEvent("About service click")
		}
		is ScreenProvider.BASKET_MENU -> {
			val previous = navigationViewModel.value as ScreenProvider?

			AmplitudeSender.send(resourcesHolder.getAmplitudeClient(), provider.requireEventName, AmplitudeRequestBrand(
				brand = resourcesHolder.getDishListStore().settingsStore.brand?.systemName,
				screenName = previous?.screenName
			))
			resourcesHolder.getSession().reportBrandClick(
				brandName = resourcesHolder.getDishListStore().settingsStore.brand?.systemName,
				brandAmountTotal = from
			)
			// The page name is the event name and the brand joined by a space; a missing brand
			// appears as "null".
			resourcesHolder.pageTracker.track("$to ${resourcesHolder.getDishListStore().settingsStore.brand?.systemName}")
		}
		is ScreenProvider.BASKED_ONE_STEP -> {
			resourcesHolder.trackCart(provider, navigationViewModel.value as ScreenProvider?)
			val model = resourcesHolder.basketStore.basket.value as BasketModel?
			val session = resourcesHolder.getSession()
			// When the basket has no value, every field is null, but the report is still sent.
			val totalSum = model?.getActualSum
			val percentDiscount = model?.getPercentDiscount
			val dishesIds = model?.getDishIDs
			val deliveryCount = model?.personsCount
			val currency = model?.sum?.currency
			session.reportBasketOneStep(totalSum, percentDiscount, dishesIds, deliveryCount, currency.currencyCodeForSymbol())
		}
		is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
			resourcesHolder.trackCart(provider, navigationViewModel.value as ScreenProvider?)
			val model = resourcesHolder.basketStore.basket.value as BasketModel?
			val session = resourcesHolder.getSession()
			val totalSum = model?.getActualSum
			val promocode = model?.discountType
			val currency = model?.sum?.currency
			session.reportBasketDelivery(totalSum, promocode, currency.currencyCodeForSymbol())
		}
		is ScreenProvider.PROFILE_CARDS_LIST -> {
			(resourcesHolder.getCartStore().user.value as UserModel?)?.let {
				// The Amplitude event is sent only when a user is loaded; the session report below
				// is always sent, with a null card name if there is no user.
				AmplitudeSender.send(resourcesHolder.getAmplitudeClient(), provider.requireEventName, AmplitudeRequestOther(
					cardName = it.paymentTitle
				))
			}
			val session = resourcesHolder.getSession()
			val currentUser = resourcesHolder.getCartStore().user.value as UserModel?
			val cardName = currentUser?.paymentTitle
			session.reportProfileCards(cardName)
		}
		is ScreenProvider.BASKET_PRODUCT,
		is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT -> {
			val model = resourcesHolder.productStore.product.value as ProductModel?
			if (model != null) {
				val insider = Insider.Instance
				val product: InsiderProduct = insider.createNewProduct(
					model.id.toString(),
					model.title,
					arrayOf(model.category?.title),
					concatUrl(InsiderTracker.settings.imageBaseUrl(), model.image?.path),
					model.price.value,
					model.price.currency
				)
				// createNewProduct is a Java call, so its result is checked for null before use.
				if (product != null) {
					insider.visitProductDetailPage(product)
					InsiderTracker.log("productDetailPageView", model.toString())
				}
			}
		}
		is ScreenProvider.PROFILE_ORDER_DETAIL,
		is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY -> {
			val currentOrder = resourcesHolder.paymentStore.order.value as OrderModel?
			resourcesHolder.trackOrderEvent(provider.requireEventName, currentOrder)
			val orderModel = resourcesHolder.paymentStore.order.value as OrderModel?
			val session = resourcesHolder.getSession()
			val orderId = orderModel?.omsId
			val type = orderModel?.deliveryType?.title
			val price = orderModel?.deliveryPrice?.toPriceDouble()
			val promocodeDiscount = orderModel?.discountAmount
			val totalSum = orderModel?.sum?.toDouble()
			val foodId = orderModel?.dishIds
			val address = orderModel?.profileAddress?.shortAddress
			val paymentMethod = orderModel?.paymentMethodID(resourcesHolder.resources)
			// False when the order is missing or its comment is null or blank.
			val additionalComment = !orderModel?.comment.isNullOrBlank()
			val orderStatus = orderModel?.orderStatus?.title
			// The safe call skips its arguments too, so parseCurrentDeliveryDate runs only for a
			// non-null order.
			val deliveryTime = orderModel?.orderStatusDelivery(orderModel.parseCurrentDeliveryDate().asDeliveryTime(), resourcesHolder.resources)
			val currency = orderModel?.city?.currency
			session.reportOrder(
				orderId = orderId,
				type = type,
				price = price,
				promocodeDiscount = promocodeDiscount,
				totalSum = totalSum,
				foodId = foodId,
				address = address,
				paymentMethod = paymentMethod,
				additionalComment = additionalComment,
				orderStatus = orderStatus,
				deliveryTime = deliveryTime,
				currency = currency.currencyCodeForSymbol()
			)
		}
		is ScreenProvider.MAIN_MAP_RESTAURANT -> {
			resourcesHolder.trackRestaurantEvent(provider.requireEventName)
			val model = resourcesHolder.restaurantStore.restaurant.value as RestaurantModel?
			val session = resourcesHolder.getSession()
			val brandName = resourcesHolder.brandStore.selectedBrand()?.systemName
			val id = model?.id
			val address = model?.address
			val openTime = model?.schedule?.openTime
			val closeTime = model?.schedule?.closeTime
			session.reportRestaurant(
				brandName = brandName,
				id = id,
				address = address,
				openTime = openTime,
				closeTime = closeTime
			)
		}
		is ScreenProvider.LOYALTY_PROGRAM -> {
			val previous = navigationViewModel.value as ScreenProvider?
			val loyaltyEventName = provider.requireEventName
			val currentUser = resourcesHolder.getCartStore().user.value as UserModel?
			val points = currentUser?.points
			// Points default to 0 for Amplitude but stay null in the session report.
			AmplitudeSender.send(resourcesHolder.getAmplitudeClient(), loyaltyEventName, AmplitudeRequestTestAB(
				points = points ?: 0,
				origin = previous?.screenName
			))
			val session = resourcesHolder.getSession()
			val loyalty = (resourcesHolder.getCartStore().user.value as UserModel?)?.points
			session.reportLoyalty(
				loyalty = loyalty,
				membership = from
			)
		}
		is ScreenProvider.PROFILE_SUBSCRIPTION -> {
			resourcesHolder.getSession().reportEvent("Subscription screen view")
		}
		is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT -> {
			resourcesHolder.getSession().reportPromoCodeFriend(
				(resourcesHolder.getScreenStore().screenState.value as ScreenProvider?)?.screenName
			)
		}
		else -> {
			// Every other screen gets the generic screen event. Transitions are reported for all
			// of them except BASKET_MENU_V2_CATEGORY and DEFAULT.
			resourcesHolder.sendScreenEvent(provider, navigationViewModel.value as ScreenProvider?)

			if (provider !is ScreenProvider.BASKET_MENU_V2_CATEGORY && provider !is ScreenProvider.DEFAULT) {
				resourcesHolder.getSession().reportTransition(from, to)
			}
		}
	}

	// Runs after every branch and reads navigationViewModel.value again for the origin screen
	// name.
	Timber.a.b("navigationViewModel.currentPosition - ${provider.name} - ${provider.screenName} from - ${(navigationViewModel.value as ScreenProvider?)?.screenName}")
}
