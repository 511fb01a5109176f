/*
 * Passes system memory-trim callbacks to the SDK. Only TRIM_MEMORY_COMPLETE asks the system memory
 * manager to reduce usage, and every other callback is ignored.
 */
package ru.dgis.sdk.platform

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration

import ru.dgis.sdk.DGis
import ru.dgis.sdk.Global

class LowMemoryHandler: ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            val global = Global.getSystemMemoryManager(DGis.context())
            global.reduceMemoryUsage()
        }
    }

    override fun onLowMemory() {}

    private var registered = false

    /**
     * The registered flag turns repeat calls into no-ops, so one instance registers at most once,
     * whatever Context is passed later.
     */
    fun register(context: Context) {
        if (!registered) {
            context.registerComponentCallbacks(this)
            registered = true
        }
    }
}
