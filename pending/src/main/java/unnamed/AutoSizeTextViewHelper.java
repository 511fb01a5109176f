/*
 * Forwards two integer callbacks to static methods of AppCompatTextView, always passing the view
 * given to the constructor, which is also handed to the base wrapper.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextViewHelper extends TypedWrapper {
    public final AppCompatTextView mTargetTextView;

    public AutoSizeTextViewHelper(AppCompatTextView appCompatTextView) {
        super(appCompatTextView, 8);
        this.mTargetTextView = appCompatTextView;
    }

    @Override
    public final void setLastTouchDownXY(int n) {
        // The view kept in mTargetTextView is passed along with the value.
        AppCompatTextView.k(this.mTargetTextView, n);
    }

    @Override
    public final void setSecondaryValue(int n) {
        AppCompatTextView.l(this.mTargetTextView, n);
    }
}
