/*
 * Holds the single navigation argument `isProfile` for the birthday picker dialog and reads it
 * from a `Bundle`. Equality, hashing and `toString` depend only on that flag.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class BirthdayPickerDialogArgs implements NavArgs {
    public final boolean isProfile;

    public BirthdayPickerDialogArgs(boolean isProfile) {
        this.isProfile = isProfile;
    }

    @NotNull
    public static final BirthdayPickerDialogArgs fromBundle(@NotNull Bundle bundle) {
        // A bundle without the `isProfile` key gives true, so only an explicit false turns the
        // flag off.
        boolean isProfile = bundle.containsKey("isProfile") ? bundle.getBoolean("isProfile") : true;
        return new BirthdayPickerDialogArgs(isProfile);
    }

    /**
     * Two instances are equal when their flags match, whatever their identity.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof BirthdayPickerDialogArgs)) return false;
        else {
            final BirthdayPickerDialogArgs args = (BirthdayPickerDialogArgs) other;
            return this.isProfile == args.isProfile;
        }
    }

    /**
     * Gives 1231 for true and 1237 for false, which stays consistent with `equals`.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isProfile);
    }

    @NotNull
    public String toString() {
        return "BirthdayPickerDialogArgs(isProfile=" + this.isProfile + ')';
    }
}
