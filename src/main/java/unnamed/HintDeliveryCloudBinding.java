/*
 * Binds the delivery hint cloud's header, content and work-time texts and its choose button to one
 * root view. bind resolves the four ids as constructor arguments in that order and throws
 * NullPointerException at the first missing one. inflate creates the layout with parent's layout
 * params, adds it only when asked, then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.hint_delivery_cloud (written by hand, like the generated ones). */
public final class HintDeliveryCloudBinding implements ViewBinding {
    private final View root;
    public final TextView headerText;
    public final TextView contentText;
    public final TextView workTime;
    public final Button chooseButton;

    private HintDeliveryCloudBinding(View root, TextView headerText, TextView contentText, TextView workTime, Button chooseButton) {
        this.root = root;
        this.headerText = headerText;
        this.contentText = contentText;
        this.workTime = workTime;
        this.chooseButton = chooseButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HintDeliveryCloudBinding bind(View root) {
        // Three of the four parameters are TextView, so swapping two find calls would compile but
        // put the wrong text into a field.
        return new HintDeliveryCloudBinding(root,
            find(root, R.id.headerText),
            find(root, R.id.contentText),
            find(root, R.id.workTime),
            find(root, R.id.chooseButton));
    }

    public static HintDeliveryCloudBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hint_delivery_cloud, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        // T is erased, so the cast to TextView or Button takes place where bind passes the result
        // to the constructor.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
