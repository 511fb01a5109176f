/*
 * Binds the product counter view: a minus frame with its icon, the count text and the plus text.
 * inflate builds the tree and hands it to bind; the constructor resolves the four views in order,
 * and the first missing id aborts binding with a NullPointerException.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_custom_counter_product (written by hand, like the generated ones). */
public final class ViewCustomCounterProductBinding implements ViewBinding {
    private final View root;
    public final FrameLayout minusView;
    public final TextView minusIcon;
    public final TextView countView;
    public final TextView plusView;

    private ViewCustomCounterProductBinding(View root) {
        this.root = root;
        this.minusView = find(root, R.id.minusView);
        // minusIcon is looked up from root, not from minusView, so it is found wherever it sits in
        // the tree.
        this.minusIcon = find(root, R.id.minusIcon);
        this.countView = find(root, R.id.countView);
        this.plusView = find(root, R.id.plusView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewCustomCounterProductBinding bind(View root) {
        return new ViewCustomCounterProductBinding(root);
    }

    public static ViewCustomCounterProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_custom_counter_product, parent, false);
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
