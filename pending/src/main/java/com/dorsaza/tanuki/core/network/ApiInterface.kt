/*
 * Maps the app's REST endpoints onto Retrofit methods: each method annotation gives the HTTP verb
 * and a path resolved against the base URL the interface is built with, and parameter annotations
 * decide whether an argument becomes a path segment, query parameter, header or request body.
 * Every method returns ApiCall wrapping a retrofit Response, so the status code and headers stay
 * readable next to the parsed model. The interface holds no state, and path ids are Ints except
 * basket ids and the menu alias, which are Strings. Several names are overloaded (favorites,
 * profile, userAddress), so the argument types a caller passes pick the endpoint.
 */
package com.dorsaza.tanuki.core.network

import com.dorsaza.tanuki.core.model.BasketsModel
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.CardsTypeModel
import com.dorsaza.tanuki.core.model.DelayNoticeModel
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.TipsModel
import com.dorsaza.tanuki.core.model.TipsTypeModel
import com.dorsaza.tanuki.core.network.model.request.AuthRequest
import com.dorsaza.tanuki.core.network.model.request.BasketRequest
import com.dorsaza.tanuki.core.network.model.request.CheckRequest
import com.dorsaza.tanuki.core.network.model.request.FavoriteRequest
import com.dorsaza.tanuki.core.network.model.request.GooglePayRequest
import com.dorsaza.tanuki.core.network.model.request.MessageRequest
import com.dorsaza.tanuki.core.network.model.request.OrderRequest
import com.dorsaza.tanuki.core.network.model.response.AddressResponse
import com.dorsaza.tanuki.core.network.model.response.AddressSuggestResponse
import com.dorsaza.tanuki.core.network.model.response.AuthResponse
import com.dorsaza.tanuki.core.network.model.response.BasketResponse
import com.dorsaza.tanuki.core.network.model.response.BrandResponse
import com.dorsaza.tanuki.core.network.model.response.CityResponse
import com.dorsaza.tanuki.core.network.model.response.DeviceParamsResponse
import com.dorsaza.tanuki.core.network.model.response.FavoriteResponse
import com.dorsaza.tanuki.core.network.model.response.FileResponse
import com.dorsaza.tanuki.core.network.model.response.GooglePayModel
import com.dorsaza.tanuki.core.network.model.response.MenuResponse
import com.dorsaza.tanuki.core.network.model.response.MessageResponse
import com.dorsaza.tanuki.core.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.core.network.model.response.OnBoardResponse
import com.dorsaza.tanuki.core.network.model.response.OrderResponse
import com.dorsaza.tanuki.core.network.model.response.PaymentCardResponse
import com.dorsaza.tanuki.core.network.model.response.ProductResponse
import com.dorsaza.tanuki.core.network.model.response.ProductTagResponse
import com.dorsaza.tanuki.core.network.model.response.PromoResponse
import com.dorsaza.tanuki.core.network.model.response.PromosItem
import com.dorsaza.tanuki.core.network.model.response.QuizAnswerResponse
import com.dorsaza.tanuki.core.network.model.response.RestaurantCodeResponse
import com.dorsaza.tanuki.core.network.model.response.RestaurantResponse
import com.dorsaza.tanuki.core.network.model.response.SubscriptionInfoResponse
import com.dorsaza.tanuki.core.network.model.response.UserAddressResponse
import com.dorsaza.tanuki.core.network.model.response.UserResponse
import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.dorsaza.tanuki.new_architercture.tarot.TarotModel

import java.util.HashMap

import kotlin.Unit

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

import unnamed.ApiCall

interface ApiInterface {
    /**
     * Each map entry becomes its own query parameter, and Retrofit rejects a null key or value in
     * the map with an IllegalArgumentException when the request is built.
     */
    @GET("v1/addresses/delivery")
    fun addressesDelivery(@QueryMap params: HashMap<String, String>): ApiCall<Response<AddressResponse>>

    /**
     * Double values are turned into text with toString, so an entry k to 55.75 is sent as k=55.75.
     */
    @GET("v1/addresses/info")
    fun addressesInfo(@QueryMap params: HashMap<String, Double>): ApiCall<Response<AddressResponse>>

    /**
     * Values are typed Any, so each is turned into text separately; a map holding the Int 3 and
     * the String "abc" sends both as plain query text.
     */
    @GET("v1/addresses/list")
    fun addressesList(@QueryMap params: HashMap<String, Any>): ApiCall<Response<List<AddressSuggestResponse>>>

    @POST("v1/profiles/auth")
    fun auth(@Body body: AuthRequest): ApiCall<Response<AuthResponse>>

    @GET("v1/geo/available-brands")
    fun availableBrands(@QueryMap params: HashMap<String, Double>): ApiCall<Response<List<BrandResponse>>>

    /**
     * The map is the serialized request body, not the query, so its entries pass through the
     * configured body converter.
     */
    @POST("v1/profiles/avatars")
    fun avatar(@Body mapWithPath: HashMap<String, String>): ApiCall<Response<FileResponse>>

    @GET("v1/banners")
    fun banners(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<PromosItem>>>

    @GET("v1/profiles/cards")
    fun getCards(): ApiCall<Response<List<CardsModel>>>

    /**
     * The Unit response carries no model, so callers can tell success only from the Response
     * status.
     */
    @DELETE("v1/profiles/cards/{id}")
    fun deleteCard(@Path("id") id: Int): ApiCall<Response<Unit>>

    @POST("v1/orders/{id}/cancel")
    fun cancelOrder(@Path("id") id: Int): ApiCall<Response<Unit>>

    /**
     * The token is set as the Authorization header for this call alone; the nullable secret
     * becomes an OkHttp request tag keyed by String, which interceptors can read but which is
     * never sent over the wire.
     */
    @GET("v1/profiles/check")
    fun checkToken(@Header("Authorization") token: String, @Tag secret: String?): ApiCall<Response<Unit>>

    /**
     * The session id travels only in the X-Session-Id header, and the parsed body is a
     * CheckRequest.
     */
    @GET("v1/session")
    fun checkUIID(@Header("X-Session-Id") sessionID: String): ApiCall<Response<CheckRequest>>

    /**
     * Takes a prebuilt okhttp3 RequestBody, so the caller fixes the content type and bytes and no
     * converter touches them.
     */
    @POST("v1/orders/payments/google-pay")
    fun createPaymentGpay(@Body body: RequestBody): ApiCall<Response<GooglePayModel>>

    @GET("v2/device-params")
    fun deviceParams(): ApiCall<Response<DeviceParamsResponse>>


    /**
     * The three favorites overloads share one name: this DELETE removes by id, the POST adds from
     * a FavoriteRequest, and the GET lists with query filters.
     */
    @DELETE("v1/profiles/products/{id}")
    fun favorites(@Path("id") id: Int): ApiCall<Response<FavoriteResponse>>

    @POST("v1/profiles/products")
    fun favorites(@Body body: FavoriteRequest): ApiCall<Response<FavoriteResponse>>

    @GET("v1/profiles/products")
    fun favorites(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<ProductResponse>>>

    /**
     * Both ids are required Int query parameters, for example cityId=1&brandId=2; unlike the
     * QueryMap endpoints, neither key can be left out.
     */
    @GET("v1/geo/restaurants")
    fun geoRestaurants(
        @Query("cityId") cityId: Int,
        @Query("brandId") brandId: Int
    ): ApiCall<Response<List<GeoRestaurantsModel>>>

    /**
     * The String id fills the path segment, while the map adds Int query parameters to the same
     * request.
     */
    @GET("v1/baskets/{id}")
    fun getBaskets(@Path("id") id: String, @QueryMap params: HashMap<String, Int>):  ApiCall<Response<BasketResponse>>

    @GET("v1/card-types")
    fun getCardTypes():  ApiCall<Response<List<CardsTypeModel>>>

    @GET("v1/cities")
    fun getCities(): ApiCall<Response<List<CityResponse>>>

    /**
     * Gifts and the wheel share the SpecialModel response type and differ only by path.
     */
    @GET("v1/actions/wheel/gifts")
    fun getGifts(
        @Query("cityId") cityID: Int
    ): ApiCall<Response<SpecialModel>>


    @GET("v1/actions/wheel")
    fun getWheel(
        @Query("cityId") cityID: Int
    ): ApiCall<Response<SpecialModel>>

    @GET("v1/baskets/last")
    fun getLastBasket(@QueryMap params: HashMap<String, Int>): ApiCall<Response<BasketResponse>>

    /**
     * The parameter is named id but is sent as cityId, so id 7 gives cityId=7.
     */
    @GET("v1/baskets/latest-in-brands")
    fun getLastBaskets(
        @Query("cityId") id: Int
    ): ApiCall<Response<List<BasketsModel>>>

    @GET("v2/profiles/loyalty")
    fun getLoyaltyScreenInfo(
        @Query("cityId") id: Int
    ): ApiCall<Response<List<LoyaltyScreenModel>>>


    /**
     * The flag isFromInfoPage=1 is fixed in the path, so this and getQuizState read the same
     * resource and differ only by that query.
     */
    @GET("v1/actions/quiz?isFromInfoPage=1")
    fun getQuizStateFromInfoPage(): ApiCall<Response<QuizModel>>


    @GET("v1/actions/quiz")
    fun getQuizState(): ApiCall<Response<QuizModel>>

    /**
     * Retrofit keeps the fixed query and appends cityId after it, so id 5 gives
     * v1/actions/taro?isFromInfoPage=1&cityId=5.
     */
    @GET("v1/actions/taro?isFromInfoPage=1")
    fun getYourDestiny(
        @Query("cityId") id: Int
    ): ApiCall<Response<TarotModel>>

    @GET("v1/actions/taro")
    fun getTarotStatus(
        @Query("cityId") id: Int
    ): ApiCall<Response<TarotModel>>

    @GET("v1/menu")
    fun menu(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<MenuResponse>>>

    /**
     * Retrofit URL-encodes the alias into the path segment, and brandID and cityId are added as
     * query parameters.
     */
    @GET("v1/menu/{alias}")
    fun menuAlias(@Path("alias") alias: String, @Query("brandId") brandID: Int, @Query("cityId") cityId: Int): ApiCall<Response<MenuResponse>>

    /**
     * All three session headers must be supplied on each call, and they accompany the
     * MessageRequest body.
     */
    @POST("v1/messages/sms")
    fun messages(
        @Header("X-Session-Signature") sessionSign: String,
        @Header("X-Session-Ver") sessionVer: String,
        @Header("X-Session-Id") sessionID: String, @Body body: MessageRequest): ApiCall<Response<MessageResponse>>

    @GET("v1/main-page-promos")
    fun newBanners(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<NewBannerResponseItem>>>

    @GET("v1/notifications/delay")
    fun noticeDelay(@Query("cityId") cityID: Int): ApiCall<Response<List<DelayNoticeModel>>>

    /**
     * encoded = true makes Retrofit send lastEnter exactly as given, so the caller must
     * percent-encode it beforehand; a raw & in the value would start a second parameter.
     */
    @GET("v1/on-boards")
    fun onBoards(@Query(value = "lastEnter", encoded = true) params: String): ApiCall<Response<List<OnBoardResponse>>>

    /**
     * order and orderStatus both return OrderResponse for an Int id but read different paths.
     */
    @GET("v1/orders/{id}")
    fun order(@Path("id") id: Int): ApiCall<Response<OrderResponse>>

    @GET("v1/orders/status/{id}")
    fun orderStatus(@Path("id") id: Int): ApiCall<Response<OrderResponse>>

    @GET("v1/orders")
    fun orders(): ApiCall<Response<List<OrderResponse>>>

    /**
     * Sends a BasketRequest to the basket with this String id; postBasket builds its body from the
     * same request type.
     */
    @PATCH("v1/baskets/{id}")
    fun patchBaskets(@Path("id") id: String, @Body body: BasketRequest): ApiCall<Response<BasketResponse>>

    /**
     * Uses DELETE with the id in the path, and success can be read only from the status.
     */
    @DELETE("v1/orders/payments/cancel/{id}")
    fun paymentCancel(@Path("id") id: Int): ApiCall<Response<Unit>>

    @GET("v1/orders/payments/card/{id}")
    fun paymentCard(@Path("id") id: Int): ApiCall<Response<PaymentCardResponse>>

    @GET("v1/geo/countries")
    fun phoneMasks(): ApiCall<Response<List<PhoneMaskResponse>>>

    /**
     * questID fills the {questID} segment, the answer is serialized as the body, and the response
     * is parsed as a QuizModel.
     */
    @POST("v1/actions/quiz/{questID}")
    fun postAnswer(
        @Path("questID") questID: Int,
        @Body answer: QuizAnswerResponse
    ): ApiCall<Response<QuizModel>>


    @POST("v1/baskets")
    fun postBasket(@Body body: BasketRequest):  ApiCall<Response<BasketResponse>>

    @POST("v1/orders")
    fun postOrder(@Body body: OrderRequest): ApiCall<Response<OrderResponse>>

    @POST("v1/profiles/subscription/cancel")
    fun postSubscriptionCancel(): ApiCall<Response<Unit>>

    /**
     * Response<Void> means any body is discarded, leaving only the status and headers usable.
     */
    @POST("v1/profiles/subscription/renew")
    fun postSubscriptionRenew(): ApiCall<Response<Void>>

    @GET("v1/orders/payments/google-pay/{id}")
    fun preparePaymentGpay(@Path("id") id: Int): ApiCall<Response<GooglePayRequest>>

    @GET("v1/products/disabled")
    fun productStopList(@QueryMap params: HashMap<String, String>): ApiCall<Response<List<ProductResponse>>>

    @GET("v1/product-tags")
    fun productTags(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<ProductTagResponse>>>

    /**
     * The read overload takes no arguments, while the PATCH overload below sends a raw RequestBody
     * whose content type the caller sets; both parse a UserResponse.
     */
    @GET("v1/profiles")
    fun profile(): ApiCall<Response<UserResponse>>

    @PATCH("v1/profiles")
    fun profile(@Body body: RequestBody): ApiCall<Response<UserResponse>>

    @GET("v1/promos")
    fun promos(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<PromoResponse>>>

    @GET("v1/recent-orders")
    fun recentOrders(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<ProductResponse>>>

    @GET("v1/profiles/otp")
    fun restaurantCode(): ApiCall<Response<RestaurantCodeResponse>>

    @GET("v1/restaurants")
    fun restaurants(@QueryMap params: HashMap<String, Int>): ApiCall<Response<List<RestaurantResponse>>>

    @GET("v1/profiles/subscription/info")
    fun subscriptionInfo(): ApiCall<Response<SubscriptionInfoResponse>>

    /**
     * The result is parsed into PaymentCardResponse, the same model paymentCard uses.
     */
    @GET("v1/profiles/subscription-invoice-url")
    fun subscriptionPaymentLink(): ApiCall<Response<PaymentCardResponse>>

    @GET("v1/orders/tips/{id}")
    fun tipsURL(@Path("id") id: Int): ApiCall<Response<TipsModel>>

    @GET("v1/tips-types")
    fun tipsTypes(): ApiCall<Response<TipsTypeModel>>

    /**
     * Both values are path segments, so id 12 with status 3 gives v1/order-statuses/12/3; the
     * status Int is inserted as given.
     */
    @PATCH("v1/order-statuses/{id}/{status}")
    fun updateStatus(@Path("id") id: Int, @Path("status") status: Int): ApiCall<Response<OrderResponse>>

    /**
     * Uses the same path shape as tipsURL but sends a TipsModel body with PATCH and parses a
     * TipsModel back.
     */
    @PATCH("v1/orders/tips/{id}")
    fun updateTips(@Path("id") id: Int, @Body tipsModel: TipsModel): ApiCall<Response<TipsModel>>

    /**
     * The userAddress overloads are DELETE by id, POST to create, and PATCH with body plus
     * addressId; UserAddressResponse also serves as the request body.
     */
    @DELETE("v1/profiles/addresses/{id}")
    fun userAddress(@Path("id") id: Int): ApiCall<Response<Unit>>

    @POST("v1/profiles/addresses")
    fun userAddress(@Body body: UserAddressResponse): ApiCall<Response<UserAddressResponse>>

    /**
     * The argument order is the reverse of the path's: the body comes first and the id second, so
     * callers pass (body, id).
     */
    @PATCH("v1/profiles/addresses/{addressId}")
    fun userAddress(@Body body: UserAddressResponse, @Path("addressId") id: Int): ApiCall<Response<UserAddressResponse>>

    @GET("v1/profiles/addresses")
    fun userAddresses(): ApiCall<Response<List<UserAddressResponse>>>



}
