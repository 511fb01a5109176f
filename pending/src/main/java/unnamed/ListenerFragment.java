/*
 * Base fragment that keeps FragmentListener instances in insertion order; adding a listener
 * already present leaves the set unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends Fragment {
    public final LinkedHashSet listeners = new LinkedHashSet();

    public void addListener(final FragmentListener listener) {
        this.listeners.add(listener);
    }
}
