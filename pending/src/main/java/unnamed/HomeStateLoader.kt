/*
 * Builds the home screen state from the loaded home data, the user and the orders in progress. The
 * delivery type is resolved first, either forced or taken from whether the delivery section has
 * brands. That type picks which sections feed the brand lists. The header, body and bottom bar are
 * then built from those sections, the settings store and the auth holder, and returned together
 * with the resolved type.
 */
package unnamed

import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.response.OrderState
import com.dorsaza.tanuki.feature.home.network.models.DeliverySectionResponse
import com.dorsaza.tanuki.feature.home.network.models.SectionsResponse

/**
 * The dependencies supply the settings store (image base URL and app config) and the auth holder.
 * No state is kept between calls.
 */
class HomeStateLoader(private val dependencies: ProductUiState) {
    /**
     * Throws a plain Exception when the home data has no address. Every other missing value falls
     * back to a default.
     */
    suspend fun load(
        fullHomeData: HomeData,
        userInfo: UserModel?,
        ordersInProgress: List<OrderModel>,
        forceDeliveryType: DeliveryType?
    ): MainState3 {
        val response = fullHomeData.homeResponse
        // without a forced type, BRAND when delivery has brands, otherwise SELF
        val deliveryType = forceDeliveryType
            ?: if ((response.sections?.delivery?.brands?.size ?: 0) != 0) DeliveryType.BRAND else DeliveryType.SELF

        // In the SELF branch an existing selfDelivery section gets the filtered brand list through
        // withBrands. Otherwise a new section is built holding only those brands.
        val finalSections = when (deliveryType) {
            DeliveryType.BRAND -> {
                // Without a forced type this branch runs when the delivery section has brands.
                response.sections ?: SectionsResponse()
            }
            // Brands from the delivery and self-delivery sections are merged and kept only if they
            // offer self pickup. The result has only a selfDelivery section, so delivery and
            // unavailable come out null.
            DeliveryType.SELF -> {
                // brands of both sections that offer self pickup
                val allSections = listOfNotNull(response.sections?.delivery, response.sections?.selfDelivery)
                    .flatMapTo(mutableListOf()) { it.brands }
                    .filterTo(mutableListOf()) { it.delivery?.hasSelfDelivery ?: false }
                SectionsResponse(
                    selfDelivery = response.sections?.selfDelivery
                        ?.withBrands(allSections)
                        ?: DeliverySectionResponse(allSections, null, null, null)
                )
            }
        }
        val deliverySection = finalSections?.delivery
        val selfDeliverySection = finalSections?.selfDelivery
        val unavailableSection = finalSections?.unavailable

        // A missing city id becomes an empty string rather than null.
        val currentCity = response.city.id ?: ""

        // The same settings snapshot supplies the image base URL for all three sections and the
        // chat flag in the header.
        val images = dependencies.settingsStoreHolder.settingsStore
        // Sections keep the order delivery, self-delivery, unavailable, and absent ones are
        // dropped. The self-delivery section alone gets no city id.
        val brandSections              = listOfNotNull(
            deliverySection?.createBrandSection(
                isDeliveryAvailable = true,
                imagesBaseUrl = images.imagesBaseUrl,
                cityId = currentCity,
            ),
            selfDeliverySection?.createBrandSection(
                isDeliveryAvailable = false,
                imagesBaseUrl = images.imagesBaseUrl,
                cityId = null
            ),
            unavailableSection?.createBrandSection(
                isDeliveryAvailable = false,
                imagesBaseUrl = images.imagesBaseUrl,
                cityId = currentCity,
            )
        )

        // The chat icon is shown when the app config or call center config is missing.
        val headerData = HomeHeaderData(
            addressInfo = AddressInfo(
                addressData = fullHomeData.address.address
                    ?: throw Exception("no address")
            ),
            showChat = images.appConfig?.callCenterConfig?.showChatIconOnMainScreen ?: true,
            delivery = DeliveryInfo(
                type = deliveryType,
                cityId = currentCity,
                minAmount = response.sections?.delivery?.brands
                    ?.minOfOrNull { it?.delivery?.minAmount ?: Int.MAX_VALUE }
                    ?.takeIf { it != Int.MAX_VALUE } ?: 0
            )
        )

        // Orders keep their input order. A missing state is shown as CANCELED in status, but
        // teaserData switches on the raw state, so such an order gets a null teaser.
        val processedOrders = ordersInProgress.map {
            TeaserOrderData(
                orderId = it.id,
                status = it.orderStatus?.orderState ?: OrderState.CANCELED,
                statusTitle = it.orderStatus?.title ?: "",
                date = DateUtils.deliveryDateFormat.parse(it.deliveryDate ?: ""),
                teaserData = when (it.orderStatus?.orderState) {
                    // Active orders show their delivery window. The delivery type is matched by id
                    // against DeliveryConstants and falls back to DELIVERY when the id is missing
                    // or unknown.
                    OrderState.ON_WAY,
                    OrderState.READY_FOR_PICKUP,
                    OrderState.PREPARING -> TeaserWithDeliveryDate(
                        deliveryPeriodBefore = it.deliveryPeriod.beforePeriod,
                        deliveryPeriodAfter = it.deliveryPeriod.afterPeriod,
                        deliveryType = DeliveryConstants.entries
                            .find { types ->
                                it.deliveryType?.id == types.id
                            } ?: DeliveryConstants.DELIVERY
                    )
                    OrderState.DELIVERED,
                    OrderState.RECEIVED,
                    OrderState.CANCELED -> {
                        // Brands are looked up in the original response sections, so finished
                        // orders still find their logo in SELF mode.
                        val allBrands = listOfNotNull(
                            response.sections?.delivery,
                            response.sections?.selfDelivery,
                            response.sections?.unavailable
                        ).flatMapTo(mutableListOf()) { it.brands }
                        // Takes the first brand with the same id, and the delivery section is
                        // searched first.
                        val foundBrand = allBrands.find { brand -> it.brand?.id == brand.id }
                        val foundImg = foundBrand?.images?.logoPin?.path
                        val imagesBaseUrl = dependencies.settingsStoreHolder.settingsStore.imagesBaseUrl
                        // Each product URL is the base URL joined directly to the path of the
                        // first image whose MIME type starts with "image/". No separator is added.
                        val itemPics = it.orderItems?.map { order ->
                            val itemImg = order.productModel?.
                                        images?.find { mime -> mime.type.startsWith("image/") }?.path
                            "$imagesBaseUrl$itemImg"
                        }
                        // Inside this branch the state check always passes, so isPositiveImg is
                        // true exactly when a brand logo path was found.
                        TeaserWithProductImages(
                            brandImageUrl = foundImg?.let { path ->
                                "$imagesBaseUrl$path"
                            },
                            brandColor = foundBrand?.backgroundColor,
                            productImages = (itemPics ?: listOf()).toImmutableList(),
                            isPositiveImg = when (it.orderStatus?.orderState) {
                                OrderState.DELIVERED, OrderState.RECEIVED, OrderState.CANCELED -> {
                                    true
                                }
                                else -> { false }
                            } && foundImg != null
                        )

                    }
                    else -> null
                }
            )
        }
        val bodyData = HomeBodyData(brandSections.toImmutableList(),
            orderTeasers = processedOrders.toImmutableList()
        )

        // When there is no user, the avatar is null and bonuses are 0. Authorization comes from
        // the auth holder, not from userInfo, and the red dot is always off.
        val bottomData = HomeBottomData(
            qrButtonState = QrButtonStateDefaults.DEFAULT,
            profileButtonState = MainState(
                avatarUrl = userInfo?.avatar?.path,
                bonuses = userInfo?.points ?: 0,
                isAuthorized = dependencies.authHolder.isAuthorized(),
                isRedDotNeeded = false,
            )
        )

        // The resolved delivery type is returned as well, so a forced type passes through
        // unchanged.
        return MainState3(
            headerData = headerData,
            bodyData = bodyData,
            bottomData = bottomData,
            deliveryType = deliveryType
        )
    }
}
