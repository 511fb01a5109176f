/*
 * Passes EventAction.INSTANCE to notifyListeners on each onEvent, over the set handed to the
 * superclass.
 */
package unnamed;

import java.util.Set;

public final class ObserverSetHolder extends BaseRepository implements SimpleEventListener {
    @Override
    public final void onEvent() {
        notifyListeners(EventAction.INSTANCE);
    }

    public ObserverSetHolder(Set set) {
        super(set);
    }
}
