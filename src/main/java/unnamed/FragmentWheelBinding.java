/*
 * Gives typed access to the wheel promo layout's ten child views, among them a WebView and the
 * app's WheelView, all found under one root. bind resolves the ten ids left to right as
 * constructor arguments, so the first id without a view ends binding with a NullPointerException
 * and a view of another class with ClassCastException. inflate builds the layout first and binds
 * the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelView;

/** View binding of R.layout.fragment_wheel (written by hand, like the generated ones). */
public final class FragmentWheelBinding implements ViewBinding {
    private final View root;
    public final Button button;
    public final WebView contentWeb;
    public final RecyclerView recycler;
    public final TextView timeChips;
    public final TextView titleBody;
    public final TextView titleView;
    /**
     * wheel is the FrameLayout with id wheel; the WheelView instance is a separate field,
     * wheelView.
     */
    public final FrameLayout wheel;
    public final ImageView wheelBase;
    public final ImageView wheelDetector;
    public final WheelView wheelView;

    private FragmentWheelBinding(View root, Button button, WebView contentWeb, RecyclerView recycler, TextView timeChips, TextView titleBody, TextView titleView, FrameLayout wheel, ImageView wheelBase, ImageView wheelDetector, WheelView wheelView) {
        this.root = root;
        this.button = button;
        this.contentWeb = contentWeb;
        this.recycler = recycler;
        this.timeChips = timeChips;
        this.titleBody = titleBody;
        this.titleView = titleView;
        this.wheel = wheel;
        this.wheelBase = wheelBase;
        this.wheelDetector = wheelDetector;
        this.wheelView = wheelView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWheelBinding bind(View root) {
        // Argument order must match the constructor's parameter order: three parameters are
        // TextView and two are ImageView, so a swap would compile but bind the wrong view to a
        // field.
        return new FragmentWheelBinding(root, find(root, R.id.button), find(root, R.id.contentWeb), find(root, R.id.recycler), find(root, R.id.timeChips), find(root, R.id.titleBody), find(root, R.id.titleView), find(root, R.id.wheel), find(root, R.id.wheelBase), find(root, R.id.wheelDetector), find(root, R.id.wheelView));
    }

    public static FragmentWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
        // The view is attached here, not by the inflater, so the bound root is the layout's own
        // root in both cases.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The error carries a name like package:id/wheelView.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
