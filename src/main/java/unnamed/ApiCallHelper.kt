/*
 * Wraps suspend Retrofit calls, made directly or through a Deferred, and turns each response into
 * a Result that is returned or handed to a callback. Each wrapper reads the error body once and
 * has parseError turn it into an ErrorResponse. On a non-2xx status, createServerException builds
 * the ServerException, and every wrapper except safeApiCallNoBody passes it to reportToSentry.
 * Both helpers fall back to a default message from AppAccessor.instance, so that accessor must be
 * set whenever a fallback is needed.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.ServerException
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import java.lang.reflect.Type
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import retrofit2.Response
import timber.log.Timber

/**
 * Converts Retrofit calls into Result values. Any Throwable, including network failures, becomes
 * Result.Error carrying its message, or an empty string when it has none; coroutine cancellation
 * is rethrown instead.
 */
abstract class ApiCallHelper {

    /**
     * Accept response.body() is not NullObject
     */
    suspend fun <T> safeApiCall(
        call: suspend () -> Response<T>
    ): Result<T> {
        try {
            val response: Response<T> = call.invoke()
            // The error body is read into a string once, before branching, because an OkHttp body
            // can be consumed only once; on a successful response errorBody() is null, so
            // responseError is null.
            val responseError = response.errorBody()?.string()
            // parseError runs on every response, but its result is used only in the failure
            // branch.
            val errorResponse: ErrorResponse = parseError(responseError)
            if (response.isSuccessful) {
                val body: T? = response.body()
                if (body != null) {
                    // Success carries no status code here, unlike the callback wrappers, which
                    // pass response.code().
                    return Result.Success(body)
                }
                // A 2xx with no body, such as a 204, becomes an error here, so endpoints without a
                // body belong in safeApiCallNoBody.
                val e = ServerException("Request succeeded, but return null body")
                return Result.Error(e)
            } else {
                val e = createServerException(response, errorResponse)
                // Nothing is sent when an ErrorRule entry matches this failure; the Result.Error
                // is returned either way.
                reportToSentry(e)
                return Result.Error(e)
            }
        } catch (c: CancellationException) {
            // Caught before Throwable and rethrown, so coroutine cancellation keeps reaching the
            // parent scope instead of becoming an error Result.
            throw c
        } catch (t: Throwable) {
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            return Result.Error(e)
        }
    }

    /**
     * Any 2xx becomes Success(Unit) with its status code, and the error body is read only on
     * failure. Failures are logged through createServerException but are not passed to
     * reportToSentry.
     */
    suspend fun safeApiCallNoBody(
        call: suspend () -> Response<Unit>,
    ): Result<Unit> {
        try {
            val response: Response<Unit> = call.invoke()
            return if (response.isSuccessful) {
                Result.Success(Unit, response.code())
            } else {
                val responseError = response.errorBody()?.string()
                val error = parseError(responseError)
                val e = createServerException(response, error)
                Result.Error(e)
            }
        } catch (t: Throwable) {
            // Checking the type inside the general catch has the same effect as a separate
            // CancellationException catch.
            if (t is CancellationException) throw t
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            return Result.Error(e)
        }
    }

    /**
     * Accept response.body() is not NullObject
     */
    suspend fun <T> awaitResult(
        call: suspend () -> Deferred<Response<T>>
    ): Result<T> {
        try {
            // invoke() only obtains the Deferred and await() suspends until the response arrives;
            // an exception from either step goes to the catch below.
            val response: Response<T> = call.invoke().await()
            val responseError = response.errorBody()?.string()
            val errorResponse: ErrorResponse = parseError(responseError)
            if (response.isSuccessful) {
                val body: T? = response.body()
                if (body != null) {
                    return Result.Success(body)
                }
                val e = ServerException("Request succeeded, but return null body")
                return Result.Error(e)
            } else {
                val e = createServerException(response, errorResponse)
                reportToSentry(e)
                return Result.Error(e)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            return Result.Error(e)
        }
    }

    /**
     * Reports the outcome through callback instead of returning it. The callback is invoked
     * synchronously in the calling coroutine, and it receives the status code on success.
     */
    suspend fun <T> awaitWithCallback(
        call: suspend () -> Deferred<Response<T>>,
        callback: (Result<T>) -> Unit
    ) {
        try {
            val response: Response<T> = call.invoke().await()
            val responseError = response.errorBody()?.string()
            val errorResponse: ErrorResponse = parseError(responseError)
            if (response.isSuccessful) {
                val body: T? = response.body()
                if (body != null) {
                    callback.invoke(Result.Success(body, response.code()))
                }
            } else {
                val e: ServerException = createServerException(response, errorResponse)
                reportToSentry(e)
                callback.invoke(Result.Error(e))
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            callback.invoke(Result.Error(e))
        }
    }

    /**
     * Deferred-based, callback form of safeApiCallNoBody, except that error responses here also go
     * through reportToSentry.
     */
    suspend fun awaitNoBodyWithCallback(
        call: suspend () -> Deferred<Response<Unit>>,
        callback: (Result<Unit>) -> Unit,
    ) {
        try {
            val response: Response<Unit> = call.invoke().await()
            val responseError = response.errorBody()?.string()
            val errorResponse: ErrorResponse = parseError(responseError)
            if (response.isSuccessful) {
                callback.invoke(Result.Success(Unit, response.code()))
            } else {
                val e = createServerException(response, errorResponse)
                reportToSentry(e)
                callback.invoke(Result.Error(e))
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            callback.invoke(Result.Error(e))
        }
    }

    /**
     * expectedCode marks a status whose payload arrives in the error body and is parsed with Gson
     * into type. For example, expectedCode 409 with a parseable error body yields Success(parsed,
     * 409). Every other code takes the same path as awaitWithCallback.
     */
    suspend fun <T> awaitTypedWithCallback(
        call: suspend () -> Deferred<Response<T>>,
        callback: (Result<T>) -> Unit,
        type: Class<T>,
        expectedCode: Int
    ) {
        try {
            val response: Response<T> = call.invoke().await()
            val responseError = response.errorBody()?.string()
            // A response with the expected code carries its payload in the error body
            when (response.code()) {
                // This is matched before the isSuccessful check, so the expected code is handled
                // here whether or not Retrofit counts it as successful.
                expectedCode -> {
                    val body: T? = responseError?.let {
                        // Casting to Type selects the Gson overload that returns T for the given
                        // class.
                        Gson().fromJson<T>(it, type as Type)
                    }
                    if (body != null) {
                        callback.invoke(Result.Success(body, response.code()))
                    }
                }
                else -> {
                    if (response.isSuccessful) {
                        val body: T? = response.body()
                        if (body != null) {
                            callback.invoke(Result.Success(body, response.code()))
                        }
                    } else {
                        // Unlike the other wrappers, parsing is deferred to this branch, so it
                        // runs only for real failures.
                        val errorResponse: ErrorResponse = parseError(responseError)
                        val e: ServerException = createServerException(response, errorResponse)
                        reportToSentry(e)
                        callback.invoke(Result.Error(e))
                    }
                }
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Timber.e(t)
            val e = ServerException(t.message ?: "")
            callback.invoke(Result.Error(e))
        }
    }

    /**
     * Tries three readings in order: a single ErrorResponse object, then a JSON array whose first
     * element is used, then an ErrorResponse built from null and the default message. An empty
     * array "[]" fails the object parse, then throws on [0], so it falls to the default.
     */
    fun parseError(responseErrorBody: String?): ErrorResponse {
        return try {
            Gson().fromJson(responseErrorBody, ErrorResponse::class.java)
        } catch (e: Throwable) {
            try {
                val type = object : TypeToken<List<ErrorResponse>>() {}.type
                Gson().fromJson<List<ErrorResponse>>(responseErrorBody, type)[0]
            } catch (e: Throwable) {
                // When AppAccessor.instance is unset, the IllegalStateException escapes
                // parseError, and a wrapper's outer catch turns it into Result.Error with that
                // message.
                ErrorResponse(
                    null,
                    (AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                        .resources()
                        .defaultErrorMessage()
                )
            }
        }
    }

    /**
     * Uses the parsed message or, when it is null, the default message, and attaches the OkHttp
     * request from response.raw() so reportToSentry can match and tag it. The exception is logged
     * here, so callers' failure branches need no Timber call of their own.
     */
    fun createServerException(response: Response<*>, errorResponse: ErrorResponse): ServerException {
        val message = errorResponse.message
            ?: (AppAccessor.instance ?: throw IllegalStateException("Init accessor via build before"))
                .resources()
                .defaultErrorMessage()
        val request = response.raw().request
        val e = ServerException(message, request, errorResponse)
        Timber.e(e)
        return e
    }

    fun reportToSentry(e: ServerException) {
        // A failure is suppressed when any ErrorRule entry matches the same method, the same
        // response code, and its url as a literal substring of the request URL. Regex.fromLiteral
        // makes characters such as "?" and "." plain text. For example, a rule with GET, "/users"
        // and 404 suppresses GET /api/users/5 answering 404, but not the same request answering
        // 500.
        val server404List = ErrorRule.entries
        server404List.firstOrNull { errorRule ->
            e.request?.method == errorRule.method &&
                    Regex.fromLiteral(errorRule.url).containsMatchIn(e.request!!.url.toString()) &&
                    e.response?.code == errorRule.code
        } ?: Sentry.captureEvent(
            SentryEvent(ServerException(e.exceptionMessage))
                .also { sentryEvent ->
                    sentryEvent.setTag("request.url", e.request?.url.toString())
                    // Reached only when no rule matched. The event wraps a new ServerException
                    // holding only the message, and a null request yields the tag text "null" for
                    // the URL and "" for the headers.
                    sentryEvent.setTag(
                        "x.device.information",
                        e.request?.header("X-Device-Information") ?: ""
                    )
                    // The x.request.id tag is filled from the X-Signature header.
                    sentryEvent.setTag("x.request.id", e.request?.header("X-Signature") ?: "")
                    sentryEvent.addBreadcrumb(
                        Breadcrumb().also { sentryBreadcrumb ->
                            sentryBreadcrumb.type = "request"
                            // A null request or response produces the breadcrumb text "null",
                            // because toString on a null reference returns that string.
                            sentryBreadcrumb.message = e.request.toString()
                            sentryBreadcrumb.level = SentryLevel.INFO
                        }
                    )
                    sentryEvent.addBreadcrumb(
                        Breadcrumb().also { sentryBreadcrumb ->
                            sentryBreadcrumb.type = "response"
                            sentryBreadcrumb.message = e.response.toString()
                            sentryBreadcrumb.level = SentryLevel.INFO
                        }
                    )
                }
        )
    }
}
