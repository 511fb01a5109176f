package unnamed

import android.app.Application

/**
 * Локальное хранилище ApplicationContext.
 */
class AppContextHolder(
    val context: Application,
)
