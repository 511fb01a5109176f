/*
 * Submits an AppDataAction for the key and value, with the application context, to
 * ContainerAdapter's executor without waiting.
 */
package unnamed

import android.app.Application

internal class SaveAppDataCoroutine(
    private val key: String,
    private val value: String
) {
    operator fun invoke() {
        val app = AppModuleHolder.appModule.contextHolder.context as Application
        ContainerAdapter.executor.execute(
            AppDataAction(app, key, value, 12)
        )
    }
}
