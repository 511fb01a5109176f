/*
 * Binder interface type that declares no methods beyond those of IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceBinderInterface extends IInterface {
}
