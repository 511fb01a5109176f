/*
 * Logs message under one of two fixed tags chosen by selector: 0 writes a Log.d line, and any
 * other value goes through a.k.
 */
package unnamed

import android.util.Log

import io.sentry.config.a

class TaggedLogCallable(@JvmField val message: String, @JvmField val selector: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (this.selector) {
            0 -> {
                Log.d("YPayRedirect", this.message)
                Unit
            }
            else -> {
                a.k("YANDEX_PAY", this.message)
                Unit
            }
        }
    }
}
