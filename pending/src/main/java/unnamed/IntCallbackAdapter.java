/*
 * Listener that carries a fixed int. Its start, decode and wrap overrides read that value and
 * change no state, and the private helpers have empty bodies.
 */
package unnamed;

public final class IntCallbackAdapter extends ListenerBase {
    public final int value;

    public IntCallbackAdapter(int i) {
        super();
        this.value = i;
    }

    private final void clear() {
    }

    private final void decode(Decoder2 testFileFragment) {
    }

    private final void wrap(TypedWrapper factoryData) {
    }

    @Override
    public void onStart() {
        int i = this.value;
    }

    @Override
    public void onDecoded(Decoder2 testFileFragment) {
        int i = this.value;
    }

    @Override
    public void onWrapped(TypedWrapper factoryData) {
        int i = this.value;
    }
}
