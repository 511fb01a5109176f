/*
 * Keeps a pager's auto-height view and its tab strip in step with paging. Scroll callbacks feed
 * the current position and offset into the host's OffsetHeightCalculator and ask the auto-height
 * view to relayout. When scrolling settles, the matching tab is selected unless
 * TabHost.suppressTabSync is set, and that flag is then cleared. The scrollState field, written by
 * onPageScrollStateChanged, decides whether the other two callbacks act.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class TabLayoutPageListener implements PageChangeListener {
    public final TabHost host;
    /**
     * This is the last state given to onPageScrollStateChanged; 0 is the settled state that the
     * callbacks test for.
     */
    public int scrollState;

    public TabLayoutPageListener(TabHost tabHost) {
        this.host = tabHost;
        this.scrollState = 0;
    }

    @Override // unnamed.PageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        int scrollState = this.scrollState;
        TabHost tabHost = this.host;
        // Leaving this block early skips the relayout of the auto-height view
        layoutCheck: {
            // While the state is 0 nothing is measured here, and onPageScrollStateChanged and
            // onPageSelected handle layout instead.
            if (scrollState != 0) {
                AutoHeightView autoHeightView = tabHost.autoHeightView;
                if (autoHeightView != null) {
                    HeightCalculator heightCalculator = tabHost.heightCalculator;
                    if (heightCalculator != null) {
                        // The host's calculator is assumed to be an OffsetHeightCalculator, so any
                        // other type throws ClassCastException.
                        OffsetHeightCalculator offsetHeightCalculator = (OffsetHeightCalculator) heightCalculator;
                        int logLevel = LogSettings.level;
                        LogLevel errorLevel = LogLevel.ERROR;
                        // Position and offset are stored before any relayout so that the next
                        // measure uses this scroll step.
                        offsetHeightCalculator.position = i;
                        offsetHeightCalculator.positionOffset = f;
                        if (autoHeightView.enabled) {
                            HeightCalculator viewCalculator = autoHeightView.heightCalculator;
                            // isApplicable takes the offset first and the position second. When it
                            // returns false, or the view has no calculator, no relayout is asked
                            // for.
                            if (viewCalculator != null && viewCalculator.isApplicable(f, i)) {
                                Rect rect = autoHeightView.visibleRect;
                                // The rect is made once and reused on every scroll step.
                                if (rect == null) {
                                    rect = new Rect();
                                    autoHeightView.visibleRect = rect;
                                }
                                autoHeightView.getLocalVisibleRect(rect);
                                // When the whole view is visible, the height check is skipped and
                                // a relayout is always requested.
                                if (rect.height() != autoHeightView.getHeight()) {
                                    // The width is fixed to the current width as an exact spec.
                                    // The height spec is the cached one, or an unspecified spec of
                                    // size 0 when none is cached.
                                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(autoHeightView.getWidth(), 1073741824);
                                    Integer num = autoHeightView.cachedHeightSpec;
                                    int measureHeight = viewCalculator.measureHeight(makeMeasureSpec,
                                            num != null ? num.intValue() : View.MeasureSpec.makeMeasureSpec(0, 0));
                                    // No relayout is requested when the measured height equals the
                                    // current height.
                                    if (measureHeight == autoHeightView.getHeight()) {
                                        break layoutCheck;
                                    }
                                    int i3 = rect.top;
                                    // A measured height outside the visible rect's top and bottom
                                    // also skips the relayout. With top 0 and bottom 300, a height
                                    // of 400 is skipped, while 250 goes on to relayout.
                                    if (measureHeight > rect.bottom || i3 > measureHeight) {
                                        break layoutCheck;
                                    }
                                }
                                // A relayout is not requested in the middle of a layout pass;
                                // instead it is posted to run later.
                                if (autoHeightView.isInLayout()) {
                                    autoHeightView.post(new AutoHeightRunnable(autoHeightView, 11));
                                } else {
                                    autoHeightView.requestLayout();
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!tabHost.suppressTabSync) {
            tabHost.tabLayout.getClass();
        }
    }

    @Override // unnamed.PageChangeListener
    public final void onPageScrollStateChanged(int i) {
        // The state is stored first so that the other callbacks see the new value.
        this.scrollState = i;
        if (i == 0) {
            TabHost tabHost = this.host;
            int currentItem = tabHost.pager.getCurrentItem();
            // On settling, the calculator is reset to the current page with offset 0, which makes
            // the next measure use that page's height alone.
            if (!(tabHost.heightCalculator == null || tabHost.autoHeightView == null)) {
                OffsetHeightCalculator offsetHeightCalculator = (OffsetHeightCalculator) tabHost.heightCalculator;
                int logLevel = LogSettings.level;
                LogLevel errorLevel = LogLevel.ERROR;
                offsetHeightCalculator.position = currentItem;
                offsetHeightCalculator.positionOffset = 0.0f;
                tabHost.autoHeightView.requestLayout();
            }
            if (!tabHost.suppressTabSync) {
                HorizontalScrollContainer tabLayoutImpl = (TabLayoutImpl) tabHost.tabLayout;
                // A tab is selected only when its position differs from the current item, which
                // avoids reselecting the same tab.
                if (tabLayoutImpl.getSelectedTabPosition() != currentItem) {
                    Tab tabAt = (Tab) tabLayoutImpl.tabs.get(currentItem);
                    if (tabAt != null) {
                        HorizontalScrollContainer scrollContainer = tabAt.parent;
                        if (scrollContainer == null) {
                            // A tab found in the list but with no parent container cannot be
                            // selected, so this throws.
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        scrollContainer.selectTab(tabAt, true);
                    }
                }
            }
            // suppressTabSync is cleared on every settle, so it holds back only one sync.
            tabHost.suppressTabSync = false;
        }
    }

    @Override // unnamed.PageChangeListener
    public final void onPageSelected(int i) {
        TabHost tabHost = this.host;
        HeightCalculator heightCalculator = tabHost.heightCalculator;
        // With no calculator, the pager itself is relaid out for every selected page.
        if (heightCalculator == null) {
            tabHost.pager.requestLayout();
        } else if (this.scrollState == 0 && heightCalculator != null) {
            AutoHeightView autoHeightView = tabHost.autoHeightView;
            if (autoHeightView != null) {
                OffsetHeightCalculator offsetHeightCalculator = (OffsetHeightCalculator) heightCalculator;
                int logLevel = LogSettings.level;
                LogLevel errorLevel = LogLevel.ERROR;
                offsetHeightCalculator.position = i;
                offsetHeightCalculator.positionOffset = 0.0f;
                autoHeightView.requestLayout();
            }
        }
    }
}
