/*
 * Base for values resolved against a ClickEvent: resolve tries a synchronous evaluate, reports any
 * non-null result at once, then returns resolveAsync's subscription. Equality and hashing go
 * through getIdentity only, and instances key a shared concurrent map.
 */
package unnamed

import com.yandex.div.json.ParsingException

import java.util.concurrent.ConcurrentHashMap

abstract class ResolvableValue {

    open fun resolve(
        resolver: ClickEvent,
        callback: (Any?) -> Unit
    ): ResolvedSubscription {

        // A ParsingException from evaluate, like a null result, just skips the immediate callback;
        // other exceptions propagate.
        var result: Any? = null
        try {
            result = evaluate(resolver)
        } catch (_: ParsingException) {
        }

        if (result != null) {
            callback(result)
        }

        return resolveAsync(
            resolver,
            callback
        )
    }

    abstract fun evaluate(resolver: ClickEvent): Any?

    abstract fun resolveAsync(
        resolver: ClickEvent,
        callback: (Any?) -> Unit
    ): ResolvedSubscription

    abstract fun getIdentity(): Any

    final override fun equals(other: Any?): Boolean {
        if (other !is ResolvableValue) return false
        return this.getIdentity() == other.getIdentity()
    }

    final override fun hashCode(): Int {
        // Equal identities give equal hashes, e.g. an identity hash of 3 becomes 48.
        return getIdentity().hashCode() * 16
    }

    companion object {
        val cache = ConcurrentHashMap<ResolvableValue, Any>(1000)
    }
}
