/*
 * Builds a DivKit dependency component for each instance from a context and a task config, while
 * the companion holds shared static state: a lock object, a default config backed by a
 * single-thread executor, and a volatile nullable instance slot whose writes are visible across
 * threads.
 */
package unnamed

import android.content.ContextWrapper
import com.yandex.div.core.dagger.DivKitComponent
import com.yandex.div.core.dagger.`Yatagan$DivKitComponent`
import java.util.concurrent.Executors

class DivKitProvider(context: ContextWrapper, config: DivTaskConfig) {
    /**
     * Passes the application context rather than the wrapper itself.
     */
    val component: DivKitComponent = `Yatagan$DivKitComponent`.builder()
        .b(context.applicationContext)
        .apply { a(config) }
        .build()

    companion object {
        @JvmField
        val lock = ComponentState(11)

        @JvmField
        val executorConfig: DivTaskConfig

        @JvmField
        @Volatile
        var instance: DivKitProvider? = null

        init {
            val configFactory = DivConfigFactory(6)

            executorConfig = DivTaskConfig(
                Executors.newSingleThreadExecutor(),
                configFactory,
                false,
                8
            )
        }
    }
}
