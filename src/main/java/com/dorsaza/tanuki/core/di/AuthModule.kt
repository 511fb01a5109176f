package com.dorsaza.tanuki.core.di

import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.Links
import com.dorsaza.tanuki.data.network.model.request.AuthRequest
import com.dorsaza.tanuki.data.network.model.request.MessageRequest
import com.dorsaza.tanuki.data.network.model.response.AuthResponse
import com.dorsaza.tanuki.data.network.model.response.MessageResponse
import kotlinx.coroutines.Deferred
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import unnamed.AuthCodeViewModel
import unnamed.AuthPhoneViewModel
import unnamed.CaptchaChallenge

/**
 * The sign-in calls of data/network/ApiInterface (which does not compile yet), as its lines give
 * them: the code by SMS, the session for the code, and the profile it opens.
 */
interface AuthApi {
    @POST(Links.AUTH_CODE_ENDPOINT)
    fun messages(@Body body: MessageRequest): Deferred<Response<MessageResponse>>

    @POST("v1/profiles/auth")
    fun auth(@Body body: AuthRequest): Deferred<Response<AuthResponse>>

    @GET("v1/profiles")
    fun profile(): Deferred<Response<UserModel>>
}

/** Sign-in by phone and code: the code screen's view model on the data module's Retrofit. */
val authModule = module {
    single { get<Retrofit>().create(AuthApi::class.java) }
    viewModel { AuthCodeViewModel(get(), get(), get(), get()) }
    single { CaptchaChallenge() }
    viewModel { AuthPhoneViewModel(get(), get(), get(), get(), get(), get()) }
}
