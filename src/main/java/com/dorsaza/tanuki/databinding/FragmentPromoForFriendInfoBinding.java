/*
 * Binds the promo-for-friend info layout to its frame, title and message; inflate creates the tree
 * and hands it to bind, and find rejects any missing id with a NullPointerException naming it.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_promo_for_friend_info (written by hand, like the generated ones). */
public final class FragmentPromoForFriendInfoBinding implements ViewBinding {
    private final View root;
    public final FrameLayout rootFrame;
    public final TextView titleText;
    public final TextView messageText;

    private FragmentPromoForFriendInfoBinding(View root) {
        this.root = root;
        // View.findViewById matches the root's own id too, so rootFrame may be the inflated root
        // itself.
        this.rootFrame = find(root, R.id.rootFrame);
        this.titleText = find(root, R.id.titleText);
        this.messageText = find(root, R.id.messageText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPromoForFriendInfoBinding bind(View root) {
        return new FragmentPromoForFriendInfoBinding(root);
    }

    public static FragmentPromoForFriendInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, the call fails at addView after inflation.
        View root = inflater.inflate(R.layout.fragment_promo_for_friend_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the int id into its resource name for the message.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

