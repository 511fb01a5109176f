/*
 * Binds the single-image row of a product photo. inflate creates the row detached from the parent
 * and attaches it with addView only when asked. It then binds the row, so getRoot is always the
 * inflated view. find throws a NullPointerException with the resource name when the layout lacks
 * itemProductPhoto.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_product_photo (written by hand, like the generated ones). */
public final class ItemProductPhotoBinding implements ViewBinding {
    private final View root;
    public final ImageView itemProductPhoto;

    private ItemProductPhotoBinding(View root, ImageView itemProductPhoto) {
        this.root = root;
        this.itemProductPhoto = itemProductPhoto;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemProductPhotoBinding bind(View root) {
        return new ItemProductPhotoBinding(root,
            find(root, R.id.itemProductPhoto));
    }

    public static ItemProductPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the row by hand keeps the inflater from returning the parent.
        // Otherwise bind would receive the parent instead of the row.
        View root = inflater.inflate(R.layout.item_product_photo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
