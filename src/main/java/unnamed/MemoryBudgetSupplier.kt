/*
 * Computes a byte budget as a fraction of the app's memory class.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

class MemoryBudgetSupplier(val percent: Double, val context: Context) : Function0<Any> {

	/**
	 * For example, percent 0.25 with memoryClass 192 gives 50,331,648 bytes. Apps with the
	 * large-heap flag use largeMemoryClass, and the result is truncated toLong.
	 */
	override fun invoke(): Any {
        // Memory class in MB, falling back to 256 when it cannot be read
        return (percent * 1048576 * (try {
            context.getSystemService(ActivityManager::class.java)!!.run {
                if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0)
                    largeMemoryClass
                else
                    memoryClass
            }
        } catch (t: Exception) {
            // A missing service makes !! throw a NullPointerException, which is also caught here.
            256
        })).toLong()
    }
}
