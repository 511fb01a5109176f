/*
 * Carries one boolean, isProfile, for the action whose resource id getStateId returns. saveState
 * packs it into a new Bundle on each call, and equals, hashCode and toString depend on that flag
 * alone.
 */
package unnamed;

import android.os.Bundle;

import com.dorsaza.tanuki.R;

public final class ProfileEditToBirthdayPickerAction implements Restorable {
	public final boolean isProfile;

	public ProfileEditToBirthdayPickerAction(boolean isProfile) {
		this.isProfile = isProfile;
	}

	@Override
	public final Bundle saveState() {
		Bundle bundle = new Bundle();
		// Any reader of this Bundle must use the key "isProfile" to get the flag back.
		bundle.putBoolean("isProfile", isProfile);
		return bundle;
	}

	@Override
	public final int getStateId() {
		return R.id.action_profileEditProfileFragment_to_birthday_picker_dialog;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ProfileEditToBirthdayPickerAction)) {
			return false;
		}
		return isProfile == ((ProfileEditToBirthdayPickerAction) object).isProfile;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(isProfile);
	}

	@Override
	public final String toString() {
		return "ActionProfileEditProfileFragmentToBirthdayPickerDialog(isProfile=" + isProfile + ")";
	}

}
