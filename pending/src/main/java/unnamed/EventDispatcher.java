/*
 * Sends each event by packing its two strings into a ChangeListener and passing it to emit, one
 * caller at a time.
 */
package unnamed;

import java.util.Set;

public final class EventDispatcher extends BaseRepository implements EventSender {
    public EventDispatcher(Set set) {
        super(set);
    }

    @Override
    public final synchronized void sendEvent(String str, String str2) {
        emit(new ChangeListener(str, 29, str2));
    }
}
