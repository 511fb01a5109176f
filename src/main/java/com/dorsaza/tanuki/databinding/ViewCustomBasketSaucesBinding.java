/*
 * Binds the basket sauces view to its single RecyclerView: inflate creates the layout and bind
 * resolves the list, throwing a NullPointerException that names the id when it is absent.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_custom_basket_sauces (written by hand, like the generated ones). */
public final class ViewCustomBasketSaucesBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private ViewCustomBasketSaucesBinding(View root) {
        this.root = root;
        this.recyclerView = find(root, R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewCustomBasketSaucesBinding bind(View root) {
        return new ViewCustomBasketSaucesBinding(root);
    }

    public static ViewCustomBasketSaucesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-specific layout params;
        // attachToParent true then adds it, and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_basket_sauces, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The cast in find is unchecked, so a view with this id that is not a RecyclerView fails
        // only when assigned to the field.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
