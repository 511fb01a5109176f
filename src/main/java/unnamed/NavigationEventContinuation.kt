/*
 * Reports a screen transition to analytics. After a short delay it reads the previous screen from
 * the navigation cache and the target's event name, then chooses the reporting for the provider's
 * type. Most branches combine AmplitudeTracker calls with a typed session call. They fill fields
 * from stores and repositories fetched through Koin: banners, basket, profile, order and
 * restaurant. Product screens instead report a detail-page view to Insider, and unmatched
 * providers get a generic screen event plus a from/to event. A debug log closes each completed
 * call.
 */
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
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getDishIDs
import com.dorsaza.tanuki.core.model.getPercentDiscount
import com.dorsaza.tanuki.core.model.name
import com.dorsaza.tanuki.core.model.openTime
import com.dorsaza.tanuki.core.model.orderStatusDelivery
import com.dorsaza.tanuki.core.model.parseCurrentDeliveryDate
import com.dorsaza.tanuki.core.model.paymentMethodTitle
import com.dorsaza.tanuki.core.model.paymentTitle
import com.dorsaza.tanuki.core.model.requireEventName
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestBrand
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestTestAB
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import timber.log.Timber
import android.content.res.Resources
import com.dorsaza.tanuki.core.model.getDishIds
import com.dorsaza.tanuki.core.model.getShortAddress
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.data.network.model.response.findItemByIDPromosModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun trackNavigationEvent(
    navigationViewModel: CacheMap<ScreenProvider?>,
    provider: ScreenProvider,
    promo: PromoModel?
) {
	// Everything below, including the previous screen, is read after this 200 ms suspension, so it
	// reflects state at that moment; if the coroutine is cancelled here, nothing is reported.
	delay(200L)
	// from is null when the cache holds no previous screen.
	val from = (navigationViewModel.value as ScreenProvider?)?.requireEventName
	val to = provider.requireEventName

	when (provider) {
		is ScreenProvider.MAIN_BRAND -> {
			// Sends the from/to pair, then the screen event, and then empties the promo cache if
			// one is set.
			AmplitudeTracker.getSession().sendNamedEvent(from, to)

			AmplitudeTracker.sendScreenEvent(provider, navigationViewModel.value as ScreenProvider?)

			(AmplitudeTracker.promoCache.value as HashMap<*, *>?)?.clear()
		}
		is ScreenProvider.PROMO_DIALOG -> {
			AmplitudeTracker.trackPromoDialog(provider, promo, navigationViewModel.value as ScreenProvider?)

			val session = AmplitudeTracker.getSession()
			// Section title and position come from the banner list held by BannerFetcher. Both
			// stay null when the fetcher is not registered, its banners are unset, the promo id is
			// null, or no section holds the promo.
			val sectionName = AmplitudeTracker.getKoin().getOrNull<BannerFetcher>()?.banners?.value
				?.findSectionTitle(promo?.id)
			val promoId = promo?.id
			val promoTitle = promo?.title
			val promoPosition = AmplitudeTracker.getKoin().getOrNull<BannerFetcher>()?.banners?.value
				?.findPromoIndexByID(promo?.id)
			val brandName = AmplitudeTracker.getBrandRepository().getCurrentBrand()?.systemName
			val bannerId = promo?.id
			val message = promo?.title
			// The source here is the previous screen's name from the screen store, not the
			// navigation cache read above.
			val brandAmountTotal = AmplitudeTracker.getScreenStore().previousScreen.value?.screenName


			// promoId and bannerId both receive the promo id, and bannerName and promoName both
			// receive its title.
			session.trackPromoScreenView(
				sectionName = sectionName,
				promoId = promoId,
				bannerName = promoTitle,
				bannerCarouselNumber = promoPosition,
				brandName = brandName,
				bannerId = bannerId,
				promoName = message,
				source = brandAmountTotal
			)

		}
		is ScreenProvider.ABOUT_SERVICE -> {
			// Sends three reports in order: a tracked other event, the screen event, and a plain
			// session event.
			val previous = navigationViewModel.value as ScreenProvider?
			AmplitudeTracker.trackOtherEvent(AmplitudeEvents.ABOUT_SERVICE_CLICK.event)

			AmplitudeTracker.sendScreenEvent(provider, previous)
			AmplitudeTracker.getSession().reportEvent("About service click")
		}
		is ScreenProvider.BASKET_MENU -> {
			val previous = navigationViewModel.value as ScreenProvider?

			DimensionUtils.sendEvent(AmplitudeTracker.getAmplitudeClient(), provider.requireEventName, AmplitudeRequestBrand(
				brandName = AmplitudeTracker.getBrandRepository().getCurrentBrand()?.systemName,
				source = previous?.screenName
			))
			// Both reports read the current brand, but their sources differ: the request above
			// uses the previous screen's screenName, while this call uses its event name, from.
			AmplitudeTracker.getSession().trackBrandScreenView(
				brandName = AmplitudeTracker.getBrandRepository().getCurrentBrand()?.systemName,
				source = from
			)
			// The event name is the target's event name, a space and the brand system name; when
			// no brand is current, Kotlin interpolates the text null.
			AmplitudeTracker.trackEvent("$to ${AmplitudeTracker.getBrandRepository().getCurrentBrand()?.systemName}")
		}
		is ScreenProvider.BASKED_ONE_STEP -> {
			AmplitudeTracker.trackBasketPageView(provider, navigationViewModel.value as ScreenProvider?)
			// get, unlike getOrNull, requires ConnectivityStore to be registered in Koin; a null
			// basket makes every field sent null.
			val model = AmplitudeTracker.getKoin().get<ConnectivityStore>().basketState.value as BasketModel?
			val session = AmplitudeTracker.getSession()
			val totalSum = model?.getActualSum
			val percentDiscount = model?.getPercentDiscount
			val dishesIds = model?.getDishIDs
			val deliveryCount = model?.personsCount
			val currency = model?.sum?.currency
			session.trackCartScreenView(totalSum, percentDiscount, dishesIds, deliveryCount, currencyCodeForSymbol(currency))
		}
		is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
			AmplitudeTracker.trackBasketPageView(provider, navigationViewModel.value as ScreenProvider?)
			val model = AmplitudeTracker.getKoin().get<ConnectivityStore>().basketState.value as BasketModel?
			val session = AmplitudeTracker.getSession()
			val totalSum = model?.getActualSum
			val promocode = model?.discountType
			val currency = model?.sum?.currency
			session.trackCheckoutScreenView(totalSum, promocode, currencyCodeForSymbol(currency))
		}
		is ScreenProvider.PROFILE_CARDS_LIST -> {
			((AmplitudeTracker.getProfileRepository() as ProfileRepositoryImpl).profile.value as UserModel?)?.let {
				DimensionUtils.sendEvent(AmplitudeTracker.getAmplitudeClient(), provider.requireEventName, AmplitudeRequestOther(
					paymentMethod = it.paymentTitle
				))
			}
			// The profile is read twice: the request above goes out only for a non-null profile,
			// while this call is sent regardless, with a null card name when there is no profile.
			val session = AmplitudeTracker.getSession()
			val currentUser = (AmplitudeTracker.getProfileRepository() as ProfileRepositoryImpl).profile.value as UserModel?
			val cardName = currentUser?.paymentTitle
			session.trackProfilePaymentMethodScreenView(cardName)
		}
		is ScreenProvider.BASKET_PRODUCT,
		is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT -> {
			// Insider is notified only when a product is selected; the image URL joins the
			// settings base URL with the image path.
			val model = AmplitudeTracker.getKoin().get<ProductRepository>().selectedProduct.value as ProductModel?
			if (model != null) {
				val insider = Insider.Instance
				val product: InsiderProduct = insider.createNewProduct(
					model.id.toString(),
					model.title,
					arrayOf(model.category?.title),
					"${((InsiderEventService.settingsLazy as Lazy<*>).value as SettingsStore).baseUrl}${model.image?.path}",
					model.price.value,
					model.price.currency
				)
				// The detail-page visit is reported and logged only when createNewProduct returns
				// a product.
				if (product != null) {
					insider.visitProductDetailPage(product)
					InsiderEventService.logInfo("productDetailPageView", model.toString())
				}
			}
		}
		is ScreenProvider.PROFILE_ORDER_DETAIL,
		is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY -> {
			val currentOrder = AmplitudeTracker.getKoin().get<BasketMenuViewModel>().currentOrder as OrderModel?
			AmplitudeTracker.trackOrderEvent(provider.requireEventName, currentOrder)
			// The current order is read a second time for the session fields after trackOrderEvent
			// has used the first read.
			val orderModel = AmplitudeTracker.getKoin().get<BasketMenuViewModel>().currentOrder as OrderModel?
			val session = AmplitudeTracker.getSession()
			val orderId = orderModel?.omsId
			val type = orderModel?.deliveryType?.title
			// A delivery price that does not parse as a number becomes null.
			val price = orderModel?.deliveryPrice?.toDoubleOrNull()
			val promocodeDiscount = orderModel?.discountAmount
			val totalSum = orderModel?.sum?.toDouble()
			val foodId = orderModel?.getDishIds()
			val address = orderModel?.profileAddress?.getShortAddress()
			val paymentMethod = orderModel?.paymentMethodTitle(AmplitudeTracker.getKoin().get<Resources>())
			// True only when an order exists and its comment has text; a null order gives false.
			val additionalComment = !orderModel?.comment.isNullOrBlank()
			val orderStatus = orderModel?.orderStatus?.title
			// Minutes from now until the parsed delivery date, truncated, so a date 90 000 ms
			// ahead gives 1. A missing date is treated as time 0, which gives a negative count.
			val deliveryTime = orderModel?.orderStatusDelivery(TimeUnit.MILLISECONDS.toMinutes((orderModel.parseCurrentDeliveryDate()?.time ?: 0L) - System.currentTimeMillis()), AmplitudeTracker.getKoin().get<Resources>())
			val currency = orderModel?.city?.currency
			session.trackProfileOrderOpen(
				orderId = orderId,
				orderType = type,
				deliverySum = price,
				discountSum = promocodeDiscount,
				orderSum = totalSum,
				dishIdList = foodId,
				address = address,
				paymentType = paymentMethod,
				isComment = additionalComment,
				orderStatus = orderStatus,
				curierStatus = deliveryTime,
				currency = currencyCodeForSymbol(currency)
			)
		}
		is ScreenProvider.MAIN_MAP_RESTAURANT -> {
			AmplitudeTracker.trackRestaurantEvent(provider.requireEventName)
			// Restaurant fields come from the restaurant selected in MenuSessionStore; each is
			// null when none is selected.
			val model = AmplitudeTracker.getKoin().get<MenuSessionStore>().selectedRestaurantState.value as RestaurantModel?
			val session = AmplitudeTracker.getSession()
			val brandName = AmplitudeTracker.getBrandRepository().getCurrentBrand()?.systemName
			val id = model?.id
			val address = model?.address
			val openTime = model?.schedule?.openTime
			val closeTime = model?.schedule?.closeTime
			session.trackRestaurantScreenView(
				brandName = brandName,
				restaurantId = id,
				address = address,
				restaurantOpenTime = openTime,
				restaurantCloseTime = closeTime
			)
		}
		is ScreenProvider.LOYALTY_PROGRAM -> {
			val previous = navigationViewModel.value as ScreenProvider?
			val loyaltyEventName = provider.requireEventName
			val currentUser = (AmplitudeTracker.getProfileRepository() as ProfileRepositoryImpl).profile.value as UserModel?
			val points = currentUser?.points
			// The request sends 0 bonus points when there is no profile or no points, while the
			// session call below passes null in that case.
			DimensionUtils.sendEvent(AmplitudeTracker.getAmplitudeClient(), loyaltyEventName, AmplitudeRequestTestAB(
				bonus = points ?: 0,
				source = previous?.screenName
			))
			val session = AmplitudeTracker.getSession()
			val loyalty = ((AmplitudeTracker.getProfileRepository() as ProfileRepositoryImpl).profile.value as UserModel?)?.points
			session.trackLoyaltyProgramScreenView(
				bonuses = loyalty,
				source = from
			)
		}
		is ScreenProvider.PROFILE_SUBSCRIPTION -> {
			AmplitudeTracker.getSession().reportEvent("Subscription screen view")
		}
		is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT -> {
			// The source is the previous screen's name from the screen store.
			AmplitudeTracker.getSession().trackReferralProposalShow(
				(AmplitudeTracker.getScreenStore().previousScreen.value as ScreenProvider?)?.screenName
			)
		}
		else -> {
			AmplitudeTracker.sendScreenEvent(provider, navigationViewModel.value as ScreenProvider?)

			// Every unmatched provider gets a screen event, but the from/to event is skipped for
			// BASKET_MENU_V2_CATEGORY and DEFAULT.
			if (provider !is ScreenProvider.BASKET_MENU_V2_CATEGORY && provider !is ScreenProvider.DEFAULT) {
				AmplitudeTracker.getSession().sendNamedEvent(from, to)
			}
		}
	}

	// The cache is read again here, after all reporting, so the logged origin is whatever it holds
	// at this point.
	Timber.d("navigationViewModel.currentPosition - ${provider.name} - ${provider.screenName} from - ${(navigationViewModel.value as ScreenProvider?)?.screenName}")
}

/** The title of the banner section that holds the promo [id]; null until the banners are loaded. */
fun List<Any>.findSectionTitle(id: Int?): String? =
	filterIsInstance<NewBannerResponseItem>().firstOrNull { id != null && it.findItemByIDPromosModel(id) != null }?.section?.title

/** The promo [id]'s place in its banner section; null until the banners are loaded. */
fun List<Any>.findPromoIndexByID(id: Int?): Int? =
	filterIsInstance<NewBannerResponseItem>().firstNotNullOfOrNull { b -> id?.let { b.findItemByIDPromosModel(it) }?.let { b.promos?.indexOf(it) } }
