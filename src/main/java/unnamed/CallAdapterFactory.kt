package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the API interfaces return `Deferred<T>` or `Deferred<Response<T>>`: the call is started at
 * once, and cancelling the Deferred cancels the call. With `Response<T>` an HTTP error is handed
 * back as the response; with a bare `T` it fails the Deferred with [HttpException].
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        val inner = getParameterUpperBound(0, returnType)
        return if (getRawType(inner) == Response::class.java && inner is ParameterizedType) {
            DeferredAdapter<Any>(getParameterUpperBound(0, inner), true)
        } else {
            DeferredAdapter<Any>(inner, false)
        }
    }

    private class DeferredAdapter<T>(private val type: Type, private val wrapped: Boolean) : CallAdapter<T, Deferred<Any?>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    when {
                        wrapped -> deferred.complete(response)
                        response.isSuccessful -> deferred.complete(response.body())
                        else -> deferred.completeExceptionally(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }
}
