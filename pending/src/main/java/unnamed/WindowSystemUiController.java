/*
 * Controls status-bar appearance for one Window through the decor view's system UI visibility bits
 * and the window's flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class WindowSystemUiController extends WindowController {
    public final Window window;

    public WindowSystemUiController(Window window, ServiceDelegate resultDeliverCallback) {
        this.window = window;
    }

    /**
     * Reads, ORs and writes the bits back, so flags already set stay untouched.
     */
    public final void addSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    /**
     * Clears only the given bits. For example, flags 8192 on visibility 8193 leave 1.
     */
    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
    }

    @Override
    public final boolean isLightStatusBars() {
        // Reports light status bars exactly when bit 8192 of the decor view's visibility is set.
        return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setLightStatusBars(boolean areLight) {
        // Turning on also clears one window flag and adds another before setting the bit. Turning
        // off only clears the bit and leaves those window flags as they are.
        if (areLight) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
            return;
        }
        clearSystemUiFlags(8192);
    }
}
