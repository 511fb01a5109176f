/*
 * Binds the birthday picker layout: three WheelPicker views and two buttons, all looked up once
 * when the binding is built. bind and inflate both end in the constructor, which throws on the
 * first missing ID. Callers then use the fields directly, with no further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_birthday_picker (written by hand, like the generated ones). */
public final class FragmentBirthdayPickerBinding implements ViewBinding {
    /**
     * The root passed to bind or created by inflate, returned unchanged by getRoot.
     */
    private final View root;
    /**
     * The three WheelPicker fields must be of that class in the layout, or the constructor's
     * assignment throws ClassCastException.
     */
    public final WheelPicker dayWheel;
    public final WheelPicker monthWheel;
    public final WheelPicker yearWheel;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * Looks up the five views in field order; a missing ID throws from find, so no binding with
     * null fields is ever created.
     */
    private FragmentBirthdayPickerBinding(View root) {
        this.root = root;
        this.dayWheel = find(root, R.id.dayWheel);
        this.monthWheel = find(root, R.id.monthWheel);
        this.yearWheel = find(root, R.id.yearWheel);
        this.confirmButton = find(root, R.id.confirmButton);
        this.cancelButton = find(root, R.id.cancelButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBirthdayPickerBinding bind(View root) {
        return new FragmentBirthdayPickerBinding(root);
    }

    /**
     * Inflates detached so parent only supplies layout parameters, then adds the view when asked;
     * parent must be non-null in that case.
     */
    public static FragmentBirthdayPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_birthday_picker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Turns a missing view into a NullPointerException naming the resource, rather than returning
     * null.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
