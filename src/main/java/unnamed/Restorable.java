package unnamed;

import android.os.Bundle;
import androidx.navigation.NavDirections;

/**
 * Implementers supply an int state id and a Bundle holding their saved state: a graph action and
 * its arguments, which the navigation controller follows as NavDirections.
 */
public interface Restorable extends NavDirections {
    default int getStateId() {
        return getActionId();
    }

    default Bundle saveState() {
        return getArguments();
    }

    @Override
    default int getActionId() {
        return getStateId();
    }

    @Override
    default Bundle getArguments() {
        return saveState();
    }
}
