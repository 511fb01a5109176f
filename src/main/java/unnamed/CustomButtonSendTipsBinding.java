/*
 * Finds the status image and status text inside a view that already holds the
 * custom_button_send_tips children. There is no inflate here, so the caller first inflates the
 * layout into its own view, then calls bind on that view, which becomes the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.custom_button_send_tips, merged into a SendTipsButton (written by hand, like the generated ones). */
public final class CustomButtonSendTipsBinding implements ViewBinding {
    private final View root;
    public final ImageView imgStatus;
    public final TextView textStatus;

    private CustomButtonSendTipsBinding(View root) {
        this.root = root;
        // A missing id throws here, during construction, and the message names the resource.
        this.imgStatus = find(root, R.id.imgStatus);
        this.textStatus = find(root, R.id.textStatus);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CustomButtonSendTipsBinding bind(View root) {
        return new CustomButtonSendTipsBinding(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
