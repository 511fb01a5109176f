/*
 * Forces the activity window to full brightness while the observed lifecycle is started or
 * resumed. On pause and stop, it puts back the brightness the window had when the observer was
 * built. The activity is held through a WeakReference, so brightness changes are skipped once it
 * has been collected.
 */
package unnamed

import android.app.Activity
import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class BrightnessLifecycleObserver(activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * The 0.9 default is replaced in init by the window's current screenBrightness before any
     * lifecycle callback can use it.
     */
    private var originalBrightness: Float = 0.9f

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    init {
        originalBrightness = kotlin.run {
            val window: Window = activity.window
            val layoutParameters: LayoutParams = window.attributes
            val originalBrightness: Float = layoutParameters.screenBrightness
            return@run originalBrightness
        }
    }

    /**
     * Writes the edited LayoutParams back to window.attributes, since changing the returned object
     * alone does not reach the window.
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        activityRef.get()?.run {
            val layoutParameters: LayoutParams = window.attributes
            layoutParameters.screenBrightness = screenBrightness
            window.attributes = layoutParameters
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        setScreenBrightness(1f)
    }

    override fun onResume(owner: LifecycleOwner) {
        setScreenBrightness(1f)
    }

    override fun onPause(owner: LifecycleOwner) {
        setScreenBrightness(originalBrightness)
    }

    override fun onStop(owner: LifecycleOwner) {
        setScreenBrightness(originalBrightness)
    }

}
