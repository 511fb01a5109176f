/*
 * Waits for the splash screen view to be attached to the decor view, computes its system window
 * insets, and then unregisters itself.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView

import com.dorsaza.tanuki.ui.main.MainActivity

/**
 * Отслеживает добавление [SplashScreenView], вычисляет системные отступы и снимает себя с decor view.
 */
class SplashScreenHierarchyListener(
    @JvmField val splash: SplashController,
    @JvmField val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val insets = InsetsApi.newInsetsBuilder().build()
            val rect = Rect(
                Int.MIN_VALUE, Int.MIN_VALUE,
                Int.MAX_VALUE, Int.MAX_VALUE
            )
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            // Clearing the listener stops later children of the decor view from being checked, so
            // the insets step runs once.
            activity.window.decorView
                .let { it as ViewGroup }
                .setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
