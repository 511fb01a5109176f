/*
 * Remember observer that calls the recomposer's u method when it is abandoned or forgotten, and
 * does nothing when it is remembered.
 */
package unnamed;

public final class RecomposerCallbacks implements RememberObserver {
    public final androidx.compose.runtime.a recomposer;

    public RecomposerCallbacks(androidx.compose.runtime.a recomposer) {
        this.recomposer = recomposer;
    }

    @Override // unnamed.RememberObserver
    public final void onAbandoned() {
        this.recomposer.u();
    }

    @Override // unnamed.RememberObserver
    public final void onForgotten() {
        this.recomposer.u();
    }

    @Override // unnamed.RememberObserver
    public final void onRemembered() {
    }
}
