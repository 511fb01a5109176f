/*
 * Groups a callback repository holder with the Application context.
 */
package unnamed

import android.app.Application

class CallbackDependencies(
    @JvmField val callbackInteractor: CallbackRepositoryHolder,
    @JvmField val context: Application
)
