/*
 * Binds the time picker layout: inflate builds it, bind looks up its three wheels and three
 * buttons by id, and getRoot returns the layout's root. A missing view fails at once in find,
 * naming its id, so no field is ever null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_time_picker (written by hand, like the generated ones). */
public final class TimePickerBinding implements ViewBinding {
    private final View root;
    public final WheelPicker wvDays;
    public final WheelPicker wvHours;
    public final WheelPicker wvMinutes;
    public final Button btnDismissBillDialog;
    public final Button btnDeferOrder;
    public final Button btnSelectTime;

    private TimePickerBinding(View root) {
        this.root = root;
        this.wvDays = find(root, R.id.wvDays);
        this.wvHours = find(root, R.id.wvHours);
        this.wvMinutes = find(root, R.id.wvMinutes);
        this.btnDismissBillDialog = find(root, R.id.btnDismissBillDialog);
        this.btnDeferOrder = find(root, R.id.btnDeferOrder);
        this.btnSelectTime = find(root, R.id.btnSelectTime);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TimePickerBinding bind(View root) {
        return new TimePickerBinding(root);
    }

    public static TimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the result the layout's own root rather than the parent; it
        // is then added by hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_time_picker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * T is inferred from the field being assigned, so a view of a different type fails there with
     * a cast error.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
