/*
 * Declares a lookup from a key object plus a reset operation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueLookup extends PropertyReference, Function1 {
    Object get(Object obj);

    void reset();
}
