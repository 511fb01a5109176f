package unnamed;

import android.os.Bundle;

/**
 * Implementers supply an int state id and a Bundle holding their saved state.
 */
public interface Restorable {
    int getStateId();

    Bundle saveState();
}
