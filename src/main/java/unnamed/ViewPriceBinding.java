/*
 * Wraps the price layout: a plain priceText, old and new price texts, a plus button shown without
 * a counter, and counter controls with their own price text. bind resolves all ten views first and
 * passes them to the constructor, which only stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_price (written by hand, like the generated ones). */
public final class ViewPriceBinding implements ViewBinding {
    private final View root;
    public final FrameLayout elevationLayout;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView newPriceText;
    public final ImageView plusButtonWithoutCounter;
    /**
     * counterGroup is a ConstraintLayout Group, so setting its visibility also sets the visibility
     * of each view it references.
     */
    public final Group counterGroup;
    public final ImageView minusButton;
    public final TextView counterText;
    public final TextView counterPriceText;
    public final ImageView plusButton;

    private ViewPriceBinding(View root, FrameLayout elevationLayout, TextView priceText, TextView oldPriceText, TextView newPriceText, ImageView plusButtonWithoutCounter, Group counterGroup, ImageView minusButton, TextView counterText, TextView counterPriceText, ImageView plusButton) {
        this.root = root;
        this.elevationLayout = elevationLayout;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.newPriceText = newPriceText;
        this.plusButtonWithoutCounter = plusButtonWithoutCounter;
        this.counterGroup = counterGroup;
        this.minusButton = minusButton;
        this.counterText = counterText;
        this.counterPriceText = counterPriceText;
        this.plusButton = plusButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Java evaluates the find calls left to right, so a missing elevationLayout is reported before
     * any later id. A found view of another class than its parameter throws ClassCastException
     * before the constructor runs.
     */
    public static ViewPriceBinding bind(View root) {
        return new ViewPriceBinding(root,
            find(root, R.id.elevationLayout),
            find(root, R.id.priceText),
            find(root, R.id.oldPriceText),
            find(root, R.id.newPriceText),
            find(root, R.id.plusButtonWithoutCounter),
            find(root, R.id.counterGroup),
            find(root, R.id.minusButton),
            find(root, R.id.counterText),
            find(root, R.id.counterPriceText),
            find(root, R.id.plusButton));
    }

    public static ViewPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_price, parent, attachToParent);
        return bind(attachToParent ? parent : root);
    }

    /**
     * findViewById also matches the view it is called on, so an id carried by root itself is found
     * too.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
