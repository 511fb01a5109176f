/*
 * Binds one profile preference row to its check box; inflate builds the row and bind resolves the
 * box, throwing a NullPointerException naming the id if it is missing.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_profile_preference (written by hand, like the generated ones). */
public final class ItemProfilePreferenceBinding implements ViewBinding {
    private final View root;
    public final CheckBox preferenceCheckBox;

    private ItemProfilePreferenceBinding(View root) {
        this.root = root;
        this.preferenceCheckBox = find(root, R.id.preferenceCheckBox);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemProfilePreferenceBinding bind(View root) {
        return new ItemProfilePreferenceBinding(root);
    }

    public static ItemProfilePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only gives layout params; the row is added to it only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_profile_preference, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // Checking root.getId() first allows the check box to be the row's root view. A view of
        // another type fails with ClassCastException on assignment, since the cast to T is
        // unchecked.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
