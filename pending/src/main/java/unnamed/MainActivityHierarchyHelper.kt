/*
 * applySplashTheme applies the post-splash theme to the MainActivity's theme, then attaches one
 * hierarchy listener, created with the helper, to the window's decor view. Later decor-view
 * hierarchy changes then reach that listener.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup

import com.dorsaza.tanuki.ui.main.MainActivity

class MainActivityHierarchyHelper(activity: MainActivity) : DelegatingAdapter(activity) {

    val hierarchyChangeListener = SplashScreenHierarchyListener(this, activity)

    override fun applySplashTheme() {
        val mainActivity = target as MainActivity

        val theme: Resources.Theme = mainActivity.theme
        val typedValue = TypedValue()
        applyPostSplashTheme(theme, typedValue)

        val decorView = mainActivity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyChangeListener)
    }


}
