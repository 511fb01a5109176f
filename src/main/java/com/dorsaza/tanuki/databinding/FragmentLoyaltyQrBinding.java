/*
 * Binds the loyalty QR screen's layout: inflate builds the tree and bind resolves the QR image,
 * the back and close icons and the confirm button, with find throwing on the first missing id.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_loyalty_qr (written by hand, like the generated ones). */
public final class FragmentLoyaltyQrBinding implements ViewBinding {
    private final View root;
    public final ImageView qrCodeImage;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final Button confirmButton;

    private FragmentLoyaltyQrBinding(View root) {
        this.root = root;
        qrCodeImage = find(root, R.id.qrCodeImage);
        backButton = find(root, R.id.backButton);
        closeButton = find(root, R.id.closeButton);
        confirmButton = find(root, R.id.confirmButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentLoyaltyQrBinding bind(View root) {
        return new FragmentLoyaltyQrBinding(root);
    }

    public static FragmentLoyaltyQrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it through addView only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_loyalty_qr, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById also matches root itself, so a bound view may be the inflated root.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
