/*
 * Binds the address confirmation dialog's layout to typed fields: inflate creates the view tree
 * and hands it to bind, which looks up the confirm, change-address and close views once and stores
 * them.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_address_confirmation (written by hand, like the generated ones). */
public final class DialogAddressConfirmationBinding implements ViewBinding {
    private final View root;
    public final Button confirmButton;
    public final Button changeAddressButton;
    public final ImageView closeButton;

    private DialogAddressConfirmationBinding(View root, Button confirmButton, Button changeAddressButton, ImageView closeButton) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.changeAddressButton = changeAddressButton;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogAddressConfirmationBinding bind(View root) {
        return new DialogAddressConfirmationBinding(root, find(root, R.id.confirmButton),
            find(root, R.id.changeAddressButton), find(root, R.id.closeButton));
    }

    public static DialogAddressConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it while false keeps the root
        // unattached; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_address_confirmation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // A missing id fails right at binding with a NullPointerException naming the resource,
        // instead of leaving a null field to fail later.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
