package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Controls movement of the [View]s going away out of the scene in the given direction on the
 * screen.
 */
class ViewSlideTranslation(private val slideEdge: Int) : SlideCalculator() {

    /**
     * Result is the new translationY, built on the view's current translation.
     */
    override fun getGoneTranslation(distance: Int, view: View, sceneRoot: ViewGroup): Float = when (slideEdge) {
        // Positive moves the view down past the bottom of the scene, negative moves it up past the top.
        // A distance of -1 means the full distance to the scene edge.
        0 -> {
            // Example: top 300 in a 1000-tall scene adds 700, moving the top to the scene's bottom
            // edge.
            view.translationY + (if (distance == -1) sceneRoot.height - view.top else distance)
        }
        else -> {
            view.translationY - (if (distance == -1) view.bottom else distance)
        }
    }

}
