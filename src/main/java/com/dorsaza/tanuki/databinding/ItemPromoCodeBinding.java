/*
 * Binds one promo code row: the code and description texts, a time container with its text, and
 * the copy button. inflate creates the row and hands it to bind, whose constructor resolves the
 * five views in order and stops at the first missing one with a NullPointerException.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_promo_code (written by hand, like the generated ones). */
public final class ItemPromoCodeBinding implements ViewBinding {
    private final View root;
    public final TextView promoCodeText;
    public final TextView descriptionText;
    public final LinearLayout timeContainer;
    public final TextView timeText;
    public final Button copyButton;

    private ItemPromoCodeBinding(View root) {
        this.root = root;
        this.promoCodeText = find(root, R.id.promoCodeText);
        this.descriptionText = find(root, R.id.descriptionText);
        this.timeContainer = find(root, R.id.timeContainer);
        this.timeText = find(root, R.id.timeText);
        this.copyButton = find(root, R.id.copyButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemPromoCodeBinding bind(View root) {
        return new ItemPromoCodeBinding(root);
    }

    public static ItemPromoCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent is accepted unless attachToParent is true, when addView needs it.
        View root = inflater.inflate(R.layout.item_promo_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The message uses getResourceName, so it shows the id's resource name rather than a raw
        // integer.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

