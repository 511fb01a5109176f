/*
 * A navigation action carrying one brand int. saveState puts the brand into a new Bundle under the
 * key "brand", and getStateId returns the action's resource id.
 */
package unnamed;

import android.os.Bundle;

import com.dorsaza.tanuki.R;

public final class ToAddAddressMapAction implements Restorable {
    public final int brand;

    public ToAddAddressMapAction(int brand) {
        this.brand = brand;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("brand", this.brand);
        return bundle;
    }

    @Override
    public final int getStateId() {
        return R.id.action_profileNavHostContainer_to_profileAddAddressMapFragment;
    }

    /**
     * Two actions are equal exactly when their brand values match, which is consistent with
     * hashCode using only brand; for example, two actions with brand 3 are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToAddAddressMapAction)) {
            return false;
        }
        ToAddAddressMapAction action = (ToAddAddressMapAction) other;
        return this.brand == action.brand;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.brand);
    }

    @Override
    public final String toString() {
        // The text names the action and shows only the brand value.
        StringBuilder sb = new StringBuilder("ActionProfileNavHostContainerToProfileAddAddressMapFragment(brand=");
        return PathBuilderFactory.appendValue(sb, this.brand, ")");
    }
}
