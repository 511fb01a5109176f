/*
 * Abstract requirement whose subclasses report, for a ClientCall, whether it is supported and
 * which Play services Feature values it needs.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureRequirement extends RequirementBase {
    public abstract Feature[] getRequiredFeatures(final ClientCall call);

    public abstract boolean isSupported(final ClientCall call);

    public FeatureRequirement(final int n) {
        super(n);
    }
}
