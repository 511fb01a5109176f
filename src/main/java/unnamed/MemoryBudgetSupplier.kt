package unnamed

import android.app.ActivityManager
import android.content.Context

/**
 * Yields a byte budget as a fraction of the app's memory class. A set flag bit selects
 * largeMemoryClass.
 */
class MemoryBudgetSupplier(val percent: Double, val context: Context) : Function0<Any> {

	override fun invoke(): Any {
        val b = context
        // Memory class in MB, falling back to 256 when it cannot be read
        return (percent * 1048576 * (try {
            b.getSystemService(ActivityManager::class.java)!!.run {
                if (b.applicationInfo.flags and 1048576 != 0)
                    largeMemoryClass
                else
                    memoryClass
            }
        } catch (t: Exception) {
            // Also covers a null service, since !! throws inside the try.
            256
        })).toLong()
    }
}
