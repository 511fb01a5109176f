/*
 * Binds the single QR-code image of its layout, requiring it to be present. bind looks it up
 * through find, and inflate creates the tree and then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_brand_qrcode (written by hand, like the generated ones). */
public final class FragmentBrandQrcodeBinding implements ViewBinding {
    private final View root;
    public final ImageView ivQrCode;

    private FragmentBrandQrcodeBinding(View root, ImageView ivQrCode) {
        this.root = root;
        this.ivQrCode = ivQrCode;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A missing ivQrCode ID throws from find before the constructor runs.
     */
    public static FragmentBrandQrcodeBinding bind(View root) {
        return new FragmentBrandQrcodeBinding(root,
            find(root, R.id.ivQrCode));
    }

    /**
     * Inflates detached so parent only supplies layout parameters; when attachToParent is true,
     * parent must be non-null for the add.
     */
    public static FragmentBrandQrcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brand_qrcode, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the resource instead of returning null; T comes from
     * the call site, where any class mismatch is caught.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
