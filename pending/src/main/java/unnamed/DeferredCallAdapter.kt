/*
 * Adapts a Retrofit call into a LazyHolder2 and also builds empty EnumSets from the same
 * responseType. In adapt, the completion listener is registered before the call is enqueued.
 * Because enqueue is asynchronous, the holder is returned before any response arrives. In
 * construct, the first type argument must be a plain Class, or a JsonIOException is thrown; for
 * EnumSet<Color> it gives an empty set of Color.
 */
package unnamed

import com.google.gson.JsonIOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import retrofit2.Call
import retrofit2.CallAdapter

class DeferredCallAdapter(val responseType: Type) : Encodable, CallAdapter<Any, Any?> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any>): Any? {
        return with(LazyHolder2.create()) {
            onCompletion(CallClickListener(this, call, 1))
            call.enqueue(DeferredCallback(this, 22))
            this
        }
    }

    override fun construct(): Any {
        val type = responseType
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        } else {
            val elementType = type.actualTypeArguments[0]
            if (elementType !is Class<*>) {
                throw JsonIOException("Invalid EnumSet type: $type")
            } else {
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }
}
