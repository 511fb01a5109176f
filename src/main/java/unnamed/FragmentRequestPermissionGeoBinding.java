/*
 * Holds the geolocation-permission layout's two buttons, found under a root view that bind
 * receives or inflate creates. Lookups run in the constructor in field order, so a missing
 * callBackBtn throws before acceptBtn is searched, and no binding is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_request_permission_geo (written by hand, like the generated ones). */
public final class FragmentRequestPermissionGeoBinding implements ViewBinding {
    private final View root;
    public final Button callBackBtn;
    public final Button acceptBtn;

    private FragmentRequestPermissionGeoBinding(View root) {
        this.root = root;
        // Each field's declared type sets T, so the Button cast is checked at this assignment and
        // a view of another class throws ClassCastException.
        this.callBackBtn = find(root, R.id.callBackBtn);
        this.acceptBtn = find(root, R.id.acceptBtn);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRequestPermissionGeoBinding bind(View root) {
        return new FragmentRequestPermissionGeoBinding(root);
    }

    public static FragmentRequestPermissionGeoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_request_permission_geo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        // findViewById's null never escapes: it becomes a NullPointerException naming the
        // resource.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
