/*
 * Wraps a themed context so that views inflated through it get their own DivKit component and a
 * custom view factory. On construction it builds the component from the shared DivKit provider,
 * the configuration and the id, and records a render start time. After that, requests for the
 * layout inflater return one lazily created inflater bound to this wrapper, and other services
 * come from the base context.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater

import com.yandex.div.core.dagger.Div2Component

class DivContextWrapper(
    baseContext: ContextThemeWrapper,
    configuration: c20,
    id: Int,
    private val divListener: EV0,
) : ContextWrapper(baseContext) {

    private val baseThemeContext: ContextThemeWrapper = baseContext

    private var inflater: LayoutInflater? = null

    val divComponent: Div2Component

    init {
        val divKitComponent = DivKitProvider.getInstance(baseThemeContext).component
        divComponent = divKitComponent.builder()
            .f(baseThemeContext)
            .d(configuration)
            .b(id)
            .e(RenderTimestamp(SystemClock.uptimeMillis()))
            .c(configuration.h)
            .a(configuration.i)
            .build()
        // the start time is only set when it has not been recorded yet
        val renderTimestamp = divComponent.f()
        // A negative value means no start time has been recorded yet.
        if (renderTimestamp.startTime < 0L) {
            renderTimestamp.startTime = SystemClock.uptimeMillis()
        }
    }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            if (inflater == null) {
                synchronized(this) {
                    // Checked again under the lock so that concurrent first calls create only one
                    // inflater.
                    if (inflater == null) {
                        // Cloning onto this wrapper makes inflated views receive it as their
                        // context, and factory2 lets DivViewFactory create them.
                        val layoutInflater = LayoutInflater.from(baseThemeContext).cloneInContext(this)
                        layoutInflater.factory2 = DivViewFactory(this)
                        inflater = layoutInflater
                    }
                }
            }
            return inflater
        }
        // use base context for other services requests
        return baseThemeContext.getSystemService(name)
    }
}
