package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment

/** Tells the onboarding screen which page is shown, so that it updates its buttons. */
internal class PageSelectedCallback(private val fragment: NativeOnboardsFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
        fragment.updateNavigationButtons()
    }
}
