/*
 * Builds a service from the registry according to type: 0 makes a GatewayManager over the
 * registry's lazily held RequestDispatcher, 1 a RequestDispatcher over its RequestQueue, and any
 * other value a request queue for the registry's Application.
 */
package unnamed

import android.app.Application

class ServiceProvider(val registry: ComponentRegistry2, val type: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> GatewayManager(
                (registry.cache as LazyValue<RequestDispatcher>).value
            )

            1 -> RequestDispatcher(
                (registry.lock as LazyValue<RequestQueue>).value
            )

            else -> {
                IdentityPairFactory.newRequestQueue(
                    (registry.appContext as ProxyHandler).target as Application
                )
            }
        }
    }
}
