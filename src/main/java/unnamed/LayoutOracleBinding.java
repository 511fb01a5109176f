/*
 * Binds a row built from view_custom_radio_button: a label, a description and a CustomCheckBox.
 * inflate passes attachToParent on to the inflater. When it is true the inflater returns the
 * parent, so bind searches the parent and getRoot returns the parent rather than the row. find
 * resolves each id and throws on a missing one, naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.CustomCheckBox;

/** View binding of R.layout.view_custom_radio_button (written by hand, like the generated ones). */
public final class LayoutOracleBinding implements ViewBinding {
    private final View root;
    public final TextView textView;
    public final TextView desc;
    public final CustomCheckBox checkBox;

    private LayoutOracleBinding(View root, TextView textView, TextView desc, CustomCheckBox checkBox) {
        this.root = root;
        this.textView = textView;
        this.desc = desc;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutOracleBinding bind(View root) {
        // textView and desc are both TextViews, so only the argument order keeps them apart.
        return new LayoutOracleBinding(root,
            find(root, R.id.textView),
            find(root, R.id.desc),
            find(root, R.id.checkBox));
    }

    public static LayoutOracleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_custom_radio_button, parent, attachToParent);
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
