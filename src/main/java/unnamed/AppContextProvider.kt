/*
 * Looks up the app's Context in Koin's global container on each call.
 */
package unnamed

import android.content.Context
import org.koin.core.context.GlobalContext

object AppContextProvider {
    /**
     * Java callers can call it without going through INSTANCE.
     */
    @JvmStatic
    fun getAppContext(): Context = GlobalContext.get().get()
}
