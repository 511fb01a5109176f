package com.dorsaza.tanuki.core.di

import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.response.ReferralInfoResponse
import com.dorsaza.tanuki.data.network.model.response.SubscriptionInfoResponse
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import unnamed.PaymentMethodViewModel
import unnamed.ProfileViewModel

/**
 * The profile calls of data/network/ApiInterface (which does not compile yet), as its lines give
 * them: the profile and its edit, cards, orders, subscription and referral info.
 */
interface ProfileApi {
    @GET("v1/profiles")
    fun profile(): Deferred<Response<UserModel>>

    @PATCH("v1/profiles")
    fun profile(@Body body: RequestBody): Deferred<Response<UserModel>>

    @GET("v1/profiles/cards")
    fun getCards(): Deferred<Response<List<CardsModel>>>

    @DELETE("v1/profiles/cards/{id}")
    fun deleteCard(@Path("id") id: Int): Deferred<Response<Unit>>

    @GET("v1/orders")
    fun orders(): Deferred<Response<List<OrderModel>>>

    @POST("v1/orders/{id}/cancel")
    fun cancelOrder(@Path("id") id: Int): Deferred<Response<Unit>>

    @GET("v1/profiles/subscription/info")
    fun subscriptionInfo(): Deferred<Response<SubscriptionInfoResponse>>

    @GET("v1/profiles/referral")
    fun referralInfo(): Deferred<Response<ReferralInfoResponse>>
}

/** The profile screens: their view models on the data module's Retrofit and the stored session. */
val profileModule = module {
    single { get<Retrofit>().create(ProfileApi::class.java) }
    viewModel { ProfileViewModel(get()) }
    single { PaymentMethodViewModel(get(), get()) }
}
