/*
 * Binds the delivery option button layout: a constraint layout parent, title and description
 * texts, a checked icon and a "new" sticker. inflate builds the tree and passes the root to bind,
 * and the constructor resolves every view through find, which throws on the first id the layout
 * lacks.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_button_delivery (written by hand, like the generated ones). */
public final class ViewButtonDeliveryBinding implements ViewBinding {
    private final View root;
    public final ConstraintLayout parentLayout;
    public final TextView title;
    public final TextView description;
    public final ImageView checkedImageView;
    public final TextView stickerNew;

    private ViewButtonDeliveryBinding(View root) {
        this.root = root;
        // parentLayout is found by findViewById, which also matches the root, so it may be the
        // inflated root itself.
        this.parentLayout = find(root, R.id.parentLayout);
        this.title = find(root, R.id.title);
        this.description = find(root, R.id.description);
        this.checkedImageView = find(root, R.id.checkedImageView);
        this.stickerNew = find(root, R.id.stickerNew);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewButtonDeliveryBinding bind(View root) {
        return new ViewButtonDeliveryBinding(root);
    }

    public static ViewButtonDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; the root is attached by addView only when asked,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_button_delivery, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
