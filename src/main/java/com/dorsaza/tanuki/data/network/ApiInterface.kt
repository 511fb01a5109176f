/*
 * Declares the app's backend HTTP API as a Retrofit interface: each annotated method maps to one
 * endpoint path, and Retrofit generates the implementation from the annotations (see ApiProvider).
 * Calls come in two styles. Methods returning Deferred need a coroutine call adapter on the
 * Retrofit instance and are awaited by the caller; suspend methods are run by Retrofit inside the
 * calling coroutine. Every result is wrapped in Response, so a non-2xx status arrives as a value
 * the caller must check with isSuccessful, not as an exception. Query values come either as single
 * @Query arguments or as HashMap QueryMaps whose entries become name=value pairs.
 */
package com.dorsaza.tanuki.data.network

import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.CardsTypeModel
import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.TipsModel
import com.dorsaza.tanuki.core.model.TipsTypeModel
import com.dorsaza.tanuki.data.network.model.request.AuthRequest
import com.dorsaza.tanuki.data.network.model.request.BasketRequest
import com.dorsaza.tanuki.data.network.model.request.CheckRequest
import com.dorsaza.tanuki.data.network.model.request.FavoriteRequest
import com.dorsaza.tanuki.data.network.model.request.FeedbackDeliveryModel
import com.dorsaza.tanuki.data.network.model.request.GooglePayRequest
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import com.dorsaza.tanuki.data.network.model.request.OrderRequest
import com.dorsaza.tanuki.data.network.model.response.AddressResponse
import com.dorsaza.tanuki.data.network.model.response.AddressSuggestResponse
import com.dorsaza.tanuki.data.network.model.response.AuthResponse
import com.dorsaza.tanuki.data.network.model.response.BasketResponse
import com.dorsaza.tanuki.data.network.model.response.BonusesHistoryItemResponse
import com.dorsaza.tanuki.data.network.model.response.BookingSettingsResponse
import com.dorsaza.tanuki.data.network.model.response.BrandResponse
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.dorsaza.tanuki.data.network.model.response.CommunicationChannelsResponse
import com.dorsaza.tanuki.data.network.model.response.FavoriteResponse
import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.dorsaza.tanuki.data.network.model.response.GooglePayModel
import com.dorsaza.tanuki.data.network.model.response.MenuResponse
import com.dorsaza.tanuki.data.network.model.response.MessageResponse
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.data.network.model.response.OnBoardResponse
import com.dorsaza.tanuki.data.network.model.response.OrderResponse
import com.dorsaza.tanuki.data.network.model.response.PaymentCardResponse
import com.dorsaza.tanuki.data.network.model.response.ProductResponse
import com.dorsaza.tanuki.data.network.model.response.ProductTagResponse
import com.dorsaza.tanuki.data.network.model.response.ProductTagsResponseNew
import com.dorsaza.tanuki.data.network.model.response.PromoCodesResponse
import com.dorsaza.tanuki.data.network.model.response.PromoResponse
import com.dorsaza.tanuki.data.network.model.response.PromosItem
import com.dorsaza.tanuki.data.network.model.response.QuizAnswerResponse
import com.dorsaza.tanuki.data.network.model.response.ReferralInfoResponse
import com.dorsaza.tanuki.data.network.model.response.RestaurantCodeResponse
import com.dorsaza.tanuki.data.network.model.response.RestaurantResponse
import com.dorsaza.tanuki.data.network.model.response.SubscriptionInfoResponse
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import com.dorsaza.tanuki.data.network.model.response.UserAddressResponse
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import com.dorsaza.tanuki.data.network.model.response.WssTokenResponse
import com.dorsaza.tanuki.data.network.model.response.deviceparams.DeviceParamsResponse
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import com.dorsaza.tanuki.feature.home.network.models.HomeResponse
import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.dorsaza.tanuki.new_architercture.tarot.TarotModel

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

import unnamed.DivKitOnBoardsResponse

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path, and
 * Retrofit.Builder rejects a base URL that does not end in '/'. Overloaded names such as profile,
 * userAddress and favorites differ only in their parameter lists, so the arguments passed decide
 * the HTTP verb used.
 */
interface ApiInterface {


  /**
   * Пользователь
   */

  @GET("v1/profiles")
  fun profile(): Deferred<Response<UserResponse>>

  /**
   * A RequestBody argument skips the converter and is sent as is, so the caller sets the content
   * type; called with no argument, the same name does the GET above.
   */
  @PATCH("v1/profiles")
  fun profile(@Body body: RequestBody): Deferred<Response<UserResponse>>

  /**
   * Unlike the PATCH above, this map goes through the Retrofit body converter before it is sent.
   */
  @POST("v1/profiles/avatars")
  fun avatar(@Body mapWithPath: HashMap<String, String>): Deferred<Response<FileResponse>>

  /**
   * Suspend variant: the Response is returned directly in the caller's coroutine, and Unit means
   * no body content is read.
   */
  @DELETE("v1/profiles/avatars")
  suspend fun deleteAvatar(): Response<Unit>

  /**
   * An empty list is a successful result; a failed request shows up only as isSuccessful false on
   * the Response.
   */
  @GET("v1/profiles/promocodes")
  fun getPromoCodes(): Deferred<Response<List<PromoCodesResponse>>>

  /** A promo code that the user enters on the promo codes screen (ProfilePromocodesFragment's add button). */
  @POST("v1/profiles/promocodes")
  fun addPromoCode(@Body body: HashMap<String, String>): Deferred<Response<Unit>>

  @GET("v1/profiles/subscription-invoice-url")
  fun subscriptionPaymentLink(): Deferred<Response<PaymentCardResponse>>

  @GET("v1/profiles/subscription/info")
  fun subscriptionInfo(): Deferred<Response<SubscriptionInfoResponse>>

  @POST("v1/profiles/subscription/cancel")
  fun postSubscriptionCancel(): Deferred<Response<Unit>>

  @POST("v1/profiles/subscription/renew")
  fun postSubscriptionRenew(): Deferred<Response<Void>>

  @GET("v1/profiles/referral")
  fun referralInfo(): Deferred<Response<ReferralInfoResponse>>

  /**
   * Сессия
   */
  @POST("v1/profiles/auth")
  fun auth(@Body body: AuthRequest): Deferred<Response<AuthResponse>>

  /**
   * Рестораны
   */
  @GET("v1/restaurants")
  fun restaurants(@QueryMap params: HashMap<String, Int>): Deferred<Response<List<RestaurantResponse>>>

  /**
   * Города
   */
  @GET("v1/cities")
  fun getCities(): Deferred<Response<List<CityResponse>>>

  /**
   * Домашняя страница
   */
  @GET("v1/geo/brands/home")
  fun home(@QueryMap params: HashMap<String, Double>): Deferred<Response<HomeResponse>>

  /**
   * Адреса
   */

  @GET("v1/addresses/list")
  fun addressesList(@QueryMap params: HashMap<String, Any>): Deferred<Response<List<AddressSuggestResponse>>>

  /**
   * Each Double value is written with its string form by default, e.g. 55.75 becomes name=55.75;
   * addressesDelivery below takes String values instead.
   */
  @GET("v1/addresses/info")
  fun addressesInfo(@QueryMap params: HashMap<String, Double>): Deferred<Response<AddressResponse>>

  /**
   * Same response type as addressesInfo, but the values are Strings, so the caller formats each
   * one itself.
   */
  @GET("v1/addresses/delivery")
  fun addressesDelivery(@QueryMap params: HashMap<String, String>): Deferred<Response<AddressResponse>>

  @GET("v1/geo/countries")
  fun phoneMasks(): Deferred<Response<List<PhoneMaskResponse>>>

  /**
   * Body plus addressId is sent as a PATCH to that address, e.g. id 7 → v1/profiles/addresses/7,
   * and the reply has the same type as the body.
   */
  @PATCH("v1/profiles/addresses/{addressId}")
  suspend fun userAddress(
    @Body body: UserAddressResponse,
    @Path("addressId") id: Int
  ): Response<UserAddressResponse>

  /**
   * Body only is sent as a POST to the collection path, with no id.
   */
  @POST("v1/profiles/addresses")
  suspend fun userAddress(@Body body: UserAddressResponse): Response<UserAddressResponse>

  @GET("v1/profiles/addresses")
  fun userAddresses(): Deferred<Response<List<UserAddressResponse>>>

  /**
   * Id only is sent as a DELETE. Unlike the two body overloads, this one returns Deferred, which
   * the caller must await.
   */
  @DELETE("v1/profiles/addresses/{id}")
  fun userAddress(@Path("id") id: Int): Deferred<Response<Unit>>

  /**
   * Баннеры
   */
  @GET("v1/banners")
  suspend fun banners(@QueryMap params: HashMap<String, Int>): Response<List<PromosItem>>

  /**
   * Sibling of banners: same query map, but a different path and item type.
   */
  @GET("v1/main-page-promos")
  suspend fun newBanners(@QueryMap params: HashMap<String, Int>): Response<List<NewBannerResponseItem>>


  /**
   * Промо - раздел акций
   */
  @GET("v1/promos")
  suspend fun promos(@QueryMap params: HashMap<String, Int>): Response<List<PromoResponse>>

  /**
   * Авто Промо - раздел авто акций
   */
  @GET("v1/autopromos")
  suspend fun autoPromos(
    @Query("brandId") brandId: Int,
    @Query("cityId") cityId: Int
  ): Response<List<AutoPromo>>
  /**
   * Returns Deferred, unlike the suspend calls around it; items decode as ProductResponse, the
   * same type used for favorites and the stop list.
   */
  @GET("v1/recent-orders")
  fun recentOrders(@QueryMap params: HashMap<String, Int>): Deferred<Response<List<ProductResponse>>>

  /**
   * Меню
   */
  @GET("v1/menu")
  suspend fun menu(@QueryMap params: HashMap<String, Int>): Response<List<MenuResponse>>

  /**
   * alias fills the path segment, which Retrofit URL-encodes, and the two ids follow as query
   * pairs, e.g. alias rolls, brand 1, city 2 → v1/menu/rolls?brandId=1&cityId=2.
   */
  @GET("v1/menu/{alias}")
  suspend fun menuAlias(
    @Path("alias") alias: String,
    @Query("brandId") brandID: Int,
    @Query("cityId") cityId: Int
  ): Response<MenuResponse>


  /**
   * The map is String-valued, so the caller must convert any numeric value to text first.
   */
  @GET("v1/products/disabled")
  fun productStopList(@QueryMap params: HashMap<String, String>): Deferred<Response<List<ProductResponse>>>

  /**
   * Теги продуктов
   */
  @GET("v1/product-tags")
  suspend fun productTags(@QueryMap params: HashMap<String, Int>): Response<List<ProductTagResponse>>

  /**
   * v2 counterpart of productTags: same query map, but the body decodes into one
   * ProductTagsResponseNew object instead of a list.
   */
  @GET("v2/product-tags")
  suspend fun productTagsNew(@QueryMap params: HashMap<String, Int>): Response<ProductTagsResponseNew>


  /**
   * Последний заказ
   */
  @GET("v1/baskets/last")
  suspend fun getLastBasket(@QueryMap params: HashMap<String, Int>): Response<BasketResponse>

  /**
   * Избранные
   */
  @GET("v1/profiles/products")
  suspend fun favorites(@QueryMap params: HashMap<String, Int>): Response<List<ProductResponse>>

  /**
   * This POST overload is chosen when a FavoriteRequest is passed; passing only an Int id picks
   * the DELETE below.
   */
  @POST("v1/profiles/products")
  suspend fun favorites(@Body body: FavoriteRequest): Response<FavoriteResponse>

  /**
   * The DELETE also returns FavoriteResponse, so callers read the same type after adding or after
   * removing.
   */
  @DELETE("v1/profiles/products/{id}")
  suspend fun favorites(@Path("id") id: Int): Response<FavoriteResponse>

  /**
   * Заказы
   */
  @GET("v1/orders")
  fun orders(): Deferred<Response<List<OrderResponse>>>

  /**
   * order and orderStatus both decode into OrderResponse but hit different paths, e.g. id 42 →
   * v1/orders/42 or v1/orders/status/42.
   */
  @GET("v1/orders/{id}")
  fun order(@Path("id") id: Int): Deferred<Response<OrderResponse>>

  @GET("v1/orders/status/{id}")
  fun orderStatus(@Path("id") id: Int): Deferred<Response<OrderResponse>>

  /**
   * Корзина
   */
  @POST("v1/baskets")
  suspend fun postBasket(@Body body: BasketRequest): Response<BasketResponse>

  /**
   * Here the basket id is a String, while order ids are Int; the QueryMap adds name=value pairs
   * after the path.
   */
  @GET("v1/baskets/{id}")
  suspend fun getBaskets(@Path("id") id:String, @QueryMap params: HashMap<String, Int>): Response<BasketResponse>

  /**
   * Sends the whole BasketRequest for the basket named by id and decodes the reply as
   * BasketResponse.
   */
  @PATCH("v1/baskets/{id}")
  suspend fun patchBaskets(@Path("id") id:String,
                                        @Body body: BasketRequest): Response<BasketResponse>

  /**
   * The reply decodes as OrderResponse, the same type that orders and order return.
   */
  @POST("v1/orders")
  suspend fun postOrder(@Body body: OrderRequest): Response<OrderResponse>

  /**
   * Рассылка
   */
  @POST("v1/messages/code")
  fun messages(
    @Header("X-Session-Signature") sessionSign: String,
    @Header("X-Session-Ver") sessionVer: String,
    @Header("X-Session-Id") sessionID: String,
    @Body body: MessageRequest
  ): Deferred<Response<MessageResponse>>

  /**
   * Same body and response types as messages, but sent without the three X-Session headers.
   */
  @POST("v1/messages/test")
  fun testAuth(
    @Body body: MessageRequest
  ): Deferred<Response<MessageResponse>>

  /**
   * Проверка токена
   */
  @GET("v1/profiles/check")
  fun checkToken(@Header("Authorization") token: String, @Tag secret: String?):
      Deferred<Response<Unit>>

  /**
   * Проверка UUID
   */
  @GET("v1/session")
  fun checkUIID(@Header("X-Session-Id") sessionID: String):
      Deferred<Response<CheckRequest>>

  /**
   * Список бонусов
   */
  @GET("v1/profiles/balance-info")
  suspend fun getBonusesHistory(@Query("page") page: Int): Response<List<BonusesHistoryItemResponse>>

  /**
   * Double-valued query map, as in home and addressesInfo; the returned list may be empty.
   */
  @GET("v1/geo/available-brands")
  fun availableBrands(@QueryMap params: HashMap<String, Double>): Deferred<Response<List<BrandResponse>>>

  @GET("v1/tips-types")
  fun tipsTypes(): Deferred<Response<TipsTypeModel>>

  /**
   * The body decodes into a map from string keys to tag lists, so the set of keys comes from the
   * server; type is sent as ?type=value.
   */
  @GET("v2/feedbacks/tags")
  suspend fun getFeedbackTags(@Query("type") type: String): Response<Map<String, List<TipsTagResponse>>>


  /**
   * Cancelling an order is a POST on a sub-path of the order, while paymentCancel below is a
   * DELETE on a payments path.
   */
  @POST("v1/orders/{id}/cancel")
  fun cancelOrder(@Path("id") id: Int): Deferred<Response<Unit>>

  @GET("v1/orders/payments/card/{id}")
  fun paymentCard(@Path("id") id: Int): Deferred<Response<PaymentCardResponse>>

  @DELETE("v1/orders/payments/cancel/{id}")
  fun paymentCancel(@Path("id") id: Int): Deferred<Response<Unit>>

  /**
   * Все карты
   */

  @GET("v1/card-types")
  fun getCardTypes(): Deferred<Response<List<CardsTypeModel>>>

  /**
   * Карты
   */
  @GET("v1/profiles/cards")
  fun getCards(): Deferred<Response<List<CardsModel>>>

  @DELETE("v1/profiles/cards/{id}")
  fun deleteCard(@Path("id") id: Int): Deferred<Response<Unit>>


  /**
   * Чаевые
   */
  @GET("v1/orders/tips/{id}")
  fun tipsURL(@Path("id") id: Int): Deferred<Response<TipsModel>>

  /**
   * Sends a TipsModel and receives a TipsModel, the type tipsURL returns for the same id.
   */
  @PATCH("v1/orders/tips/{id}")
  fun updateTips(@Path("id") id: Int, @Body tipsModel: TipsModel): Deferred<Response<TipsModel>>

  /**
   * Both values go into the path, e.g. id 42 and status 3 → v1/order-statuses/42/3, and no body is
   * sent.
   */
  @PATCH("v1/order-statuses/{id}/{status}")
  fun updateStatus(
    @Path("id") id: Int,
    @Path("status") status: Int
  ): Deferred<Response<OrderResponse>>

  /**
   * Отзывы по доставке
   * */

  @POST("v1/feedback-delivery")
  fun postFeedbackDelivery(@Body body: FeedbackDeliveryModel): Deferred<Response<Unit>>

  /**
   * Отзывы по продуктам
   * */
  @POST("v1/orders/{id}/products/rate")
  fun postOrderProductsRating(
    @Path("id") id: Int,
    @Body body: HashMap<String, Any>
  ): Deferred<Response<Unit>>


  /**
   * Карта лояльности
   * */
  @GET("v2/profiles/loyalty")
  fun getLoyaltyScreenInfo(@Query("cityId") id: Int): Deferred<Response<List<LoyaltyScreenModel>>>

  /**
   * Suspend call returning a list per city, unlike the Deferred loyalty call above.
   */
  @GET("v1/booking/settings")
  suspend fun getBookingSettings(@Query("cityId") id: Int): Response<List<BookingSettingsResponse>>


  /**
   * Тарологичка
   * */
  @GET("v1/actions/taro")
  fun getTarotStatus(@Query("cityId") id: Int): Deferred<Response<TarotModel>>

  /**
   * Определи свою судьбу
   * */
  @GET("v1/actions/taro?isFromInfoPage=1")
  fun getYourDestiny(@Query("cityId") id: Int): Deferred<Response<TarotModel>>

  /**
   * Колесо
   * */
  @GET("v1/actions/wheel")
  fun getWheel(@Query("cityId") cityID: Int): Deferred<Response<SpecialModel>>

  /**
   * Гифт получен
   * */
  @GET("v1/actions/wheel/gifts")
  fun getGifts(@Query("cityId") cityID: Int): Deferred<Response<SpecialModel>>

  /**
   * Уведомления
   * */
  @GET("v1/notifications/delay")
  fun noticeDelay(@Query("cityId") cityID: Int): Deferred<Response<List<DelayNoticeModel>>>

  @GET("v1/profiles/communication/channels")
  fun getCommunicationChannels(@Query("cityId") id: Int): Deferred<Response<CommunicationChannelsResponse>>

  /**
   * cityId goes in the query and the changes in the body; the Any? values allow null entries, and
   * how nulls are written depends on the converter.
   */
  @POST("v1/profiles/communication/update")
  fun postCommunicationChannels(@Query("cityId") id: Int, @Body body: HashMap<String, Any?>): Deferred<Response<CommunicationChannelsResponse>>

  /**
   * Both ids are sent as query pairs, e.g. city 2, brand 1 →
   * v1/geo/restaurants?cityId=2&brandId=1.
   */
  @GET("v1/geo/restaurants")
  fun geoRestaurants(@Query("cityId") cityId: Int,
    @Query("brandId") brandId: Int
    ): Deferred<Response<List<GeoRestaurantsModel>>>

  @GET("v1/profiles/otp")
  fun restaurantCode(): Deferred<Response<RestaurantCodeResponse>>

  @GET("v1/baskets/latest-in-brands")
  fun getLastBaskets(@Query("cityId") id: Int): Deferred<Response<List<BasketsModel>>>

  // region Family

  /**
   * Семья
   */

  @POST("v1/profiles/family")
  suspend fun createFamilyMember(@Body body: HashMap<String, Any?>): Response<Unit>

  @PATCH("v1/profiles/family/{id}")
  suspend fun updateFamilyMember(@Path("id") id: Int, @Body body: HashMap<String, Any?>): Response<Unit>

  @DELETE("v1/profiles/family/{id}")
  suspend fun deleteFamilyMember(@Path("id") id: Int): Response<Unit>

  // endregion

  @POST("v1/actions/quiz/{questID}")
  fun postAnswer(@Path("questID") questID: Int, @Body answer: QuizAnswerResponse): Deferred<Response<QuizModel>>

  @GET("v1/actions/quiz")
  fun getQuizState(): Deferred<Response<QuizModel>>

  /**
   * The fixed isFromInfoPage=1 pair is part of the relative URL, so this call sends it and
   * getQuizState does not; getYourDestiny uses the same pattern, with cityId appended after it,
   * e.g. 5 → v1/actions/taro?isFromInfoPage=1&cityId=5.
   */
  @GET("v1/actions/quiz?isFromInfoPage=1")
  fun getQuizStateFromInfoPage(): Deferred<Response<QuizModel>>

  // region Divkit

  @GET("v2/device-params")
  fun deviceParams(): Deferred<Response<DeviceParamsResponse>>

  /**
   * encoded = true makes Retrofit insert lastEnter as given, so the caller must percent-encode it
   * (a space passed as %20); a raw reserved character would change the query.
   */
  @GET("v1/divkit/on-boards")
  fun divKitOnBoards(
    @Query(value = "lastEnter", encoded = true) params: String
  ): Deferred<Response<DivKitOnBoardsResponse>>

  /**
   * Same lastEnter encoding rule as divKitOnBoards, but the reply decodes into a list of
   * OnBoardResponse.
   */
  @GET("v1/on-boards")
  fun nativeOnBoards(
    @Query(value = "lastEnter", encoded = true) params: String
  ): Deferred<Response<List<OnBoardResponse>>>

  @GET("v1/wss/token")
  suspend fun getWssToken(): Response<WssTokenResponse>
  //region Google Pay

  @POST("v1/orders/payments/google-pay")
  fun createPaymentGpay(@Body body: RequestBody): Deferred<Response<GooglePayModel>>

  /**
   * The id fills the path segment, and the response body decodes into GooglePayRequest.
   */
  @GET("v1/orders/payments/google-pay/{id}")
  fun preparePaymentGpay(@Path(value = "id") id: Int): Deferred<Response<GooglePayRequest>>

}
