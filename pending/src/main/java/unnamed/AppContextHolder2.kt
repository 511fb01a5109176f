/*
 * Pairs an Android context with a profile repository so both can be passed around as one object.
 */
package unnamed

import android.content.Context

class AppContextHolder(
    val appContext: Context,
    val repository: ProfileRepository
)
