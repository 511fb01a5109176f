/*
 * Reacts to global layout passes for one of several screens, chosen by fragmentId, and casts
 * fragment to the matching type. Id 0 hides an active AnchoredPopup once its anchor view is no
 * longer visible, and id 1 calls H on an AndroidComposeView. Id 2 and any other id set the bottom
 * padding of a product list to the cart button's height while that button is visible, or to
 * dpToPx(16) otherwise. Because this runs on every layout pass, the padding follows the cart
 * button's visibility as it changes.
 */
package unnamed

import android.view.ViewTreeObserver

import androidx.compose.ui.platform.AndroidComposeView

import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment

/**
 * fragment must be of the type that fragmentId selects; a mismatch fails with ClassCastException
 * at the cast.
 */
class LayoutChangeListener(
    private val fragment: Any,
    private val fragmentId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (fragmentId) {
            0 -> {
                val menuFragment = fragment as AnchoredPopup
                // Visibility 0 is View.VISIBLE, so an INVISIBLE or GONE anchor closes a popup that
                // is still active.
                if (menuFragment.active && menuFragment.anchorView.visibility != 0) {
                    menuFragment.hide()
                }
            }
            1 -> {
                (fragment as AndroidComposeView).H()
            }
            2 -> {
                val categoryFragment = fragment as MenuCategoryFragment
                // Padding is changed only when Clock.isViewReady returns true; otherwise this
                // layout pass is ignored.
                if (Clock.isViewReady(categoryFragment)) {
                    return if (categoryFragment.getBinding3().btnCart.visibility == 0){
                        categoryFragment.getBinding3().categoryProducts.setPadding(
                            categoryFragment.getBinding3().categoryProducts.paddingLeft,
                            categoryFragment.getBinding3().categoryProducts.paddingTop,
                            categoryFragment.getBinding3().categoryProducts.paddingRight,
                            categoryFragment.getBinding3().btnCart.height
                        )
                    } else {
                        categoryFragment.getBinding3().categoryProducts.setPadding(
                            categoryFragment.getBinding3().categoryProducts.paddingLeft,
                            categoryFragment.getBinding3().categoryProducts.paddingTop,
                            categoryFragment.getBinding3().categoryProducts.paddingRight,
                            DimenUtils.dpToPx(16)
                        )
                    }
                }
                return
            }
            else  -> {
                // Every id other than 0, 1 and 2 lands here and is treated as a MenuFragment.
                val menuFragment = fragment as MenuFragment
                return if (Clock.isViewReady(menuFragment)) {
                    if (menuFragment.getBinding4().btnCart.visibility == 0){
                        menuFragment.getBinding4().menuRecycler.setPadding(
                            menuFragment.getBinding4().menuRecycler.paddingLeft,
                            menuFragment.getBinding4().menuRecycler.paddingTop,
                            menuFragment.getBinding4().menuRecycler.paddingRight,
                            menuFragment.getBinding4().btnCart.height
                        )
                    } else {
                        menuFragment.getBinding4().menuRecycler.setPadding(
                            menuFragment.getBinding4().menuRecycler.paddingLeft,
                            menuFragment.getBinding4().menuRecycler.paddingTop,
                            menuFragment.getBinding4().menuRecycler.paddingRight,
                            DimenUtils.dpToPx(16)
                        )
                    }
                } else {
                    return
                }
            }
        }
    }
}
