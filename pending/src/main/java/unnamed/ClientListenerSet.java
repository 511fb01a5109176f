/*
 * Forwards each client event to notifyListeners, wrapped in a ListenerCall with code 8, for the
 * listener set handed to the base class.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;

public final class ClientListenerSet extends BaseRepository implements ClientEventListener {
    @Override
    public final void dispatchClientEvent(zze event) {
        notifyListeners(new ListenerCall(event, 8));
    }

    public ClientListenerSet(Set set) {
        super(set);
    }
}
