package unnamed

import android.view.View

/**
 * Function to extract the top coordinate from a View.
 */
class ViewTopGetter : (View) -> Int {
    override fun invoke(view: View) = view.top

    companion object {
        /**
         * Stateless shared instance; reuse it rather than creating new getters.
         */
        val topGetter = ViewTopGetter()
    }
}
