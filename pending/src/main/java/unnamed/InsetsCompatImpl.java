/*
 * Default insets behaviour that reports nothing: every inset getter yields Insets.NONE, there is
 * no display cutout, every type is visible, and the setters and copy methods do nothing. Gesture,
 * mandatory-gesture and tappable insets all delegate to getSystemWindowInsets, and equals and
 * hashCode go through the getters, so a subclass that overrides a getter changes comparison too.
 * The consume methods return the wrapped insets unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public class InsetsCompatImpl {
    public static final WindowInsetsCompat CONSUMED;
    public final WindowInsetsCompat insets;

    static {
        // Built once at class initialization: the builder is chosen by SDK level (30 and up, 29,
        // older), then the empty result has its cutout, stable and system window insets consumed
        // in turn through each step's impl.
        CONSUMED = (Build.VERSION.SDK_INT >= 30 ? new WindowInsetsBuilderApi30() : Build.VERSION.SDK_INT >= 29 ? new WindowInsetsBuilderImpl() : new WindowInsetsBuilderLegacy()).build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public InsetsCompatImpl(@NonNull WindowInsetsCompat windowInsetsCompat) {
        this.insets = windowInsetsCompat;
    }

    @NonNull
    public WindowInsetsCompat consumeDisplayCutout() {
        return this.insets;
    }

    @NonNull
    public WindowInsetsCompat consumeStableInsets() {
        return this.insets;
    }

    @NonNull
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return this.insets;
    }

    public void copyRootViewBounds(@NonNull View view) {
    }

    public void copyWindowDataInto(@NonNull WindowInsetsCompat windowInsetsCompat) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsCompatImpl)) {
            return false;
        }
        InsetsCompatImpl insetsCompatImpl = (InsetsCompatImpl) obj;
        // Only getter results are compared, so any two plain instances are equal regardless of the
        // insets they wrap.
        return isRound() == insetsCompatImpl.isRound() && isConsumed() == insetsCompatImpl.isConsumed() && Objects.equals(getSystemWindowInsets(), insetsCompatImpl.getSystemWindowInsets()) && Objects.equals(getStableInsets(), insetsCompatImpl.getStableInsets()) && Objects.equals(getDisplayCutout(), insetsCompatImpl.getDisplayCutout());
    }

    public DisplayCutout getDisplayCutout() {
        return null;
    }

    @NonNull
    public Insets getInsets(int i) {
        return Insets.NONE;
    }

    @NonNull
    public Insets getInsetsIgnoringVisibility(int i) {
        // Bit 8 is the type the message names as IME: a query of 1 returns NONE, while 9 (1|8)
        // throws.
        if ((i & 8) == 0) {
            return Insets.NONE;
        }
        throw new IllegalArgumentException("Unable to query the maximum insets for IME");
    }

    @Override
    public int hashCode() {
        // Hashes the same getter values that equals compares, keeping the two consistent.
        return Objects.hash(Boolean.valueOf(isRound()), Boolean.valueOf(isConsumed()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    @NonNull
    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    @NonNull
    public Insets getStableInsets() {
        return Insets.NONE;
    }

    @NonNull
    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    @NonNull
    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    @NonNull
    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    @NonNull
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Any inset amount yields the shared CONSUMED instance.
        return CONSUMED;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    public void setOverriddenInsets(Insets[] insetsArr) {
    }

    public void setRootViewData(@NonNull Insets insets) {
    }

    public void setRootWindowInsets(WindowInsetsCompat windowInsetsCompat) {
    }

    public void setStableInsets(Insets insets) {
    }
}
