/*
 * Binds the question popup layout's views to public fields, so callers reach each view without
 * looking it up again. The views can come in through inflate, which builds the layout, or through
 * bind, which takes a view that already exists. Either way the constructor looks up every view by
 * its id. Because of that, a layout without one of those views fails at once when it is bound, not
 * later when the field is used. getRoot gives back the view that was bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.question_popup (written by hand, like the generated ones). */
public final class QuestionPopupBinding implements ViewBinding {
    private final View root;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout subscribedContainer;
    public final Button dismissButton;
    public final Button confirmButton;
    public final Button cancelButton;
    public final LinearLayout notSubscribedContainer;
    public final Button acceptButton;

    private QuestionPopupBinding(View root) {
        this.root = root;
        this.closeButton = find(root, R.id.closeButton);
        this.titleText = find(root, R.id.titleText);
        this.descriptionText = find(root, R.id.descriptionText);
        this.subscribedContainer = find(root, R.id.subscribedContainer);
        this.dismissButton = find(root, R.id.dismissButton);
        this.confirmButton = find(root, R.id.confirmButton);
        this.cancelButton = find(root, R.id.cancelButton);
        this.notSubscribedContainer = find(root, R.id.notSubscribedContainer);
        this.acceptButton = find(root, R.id.acceptButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static QuestionPopupBinding bind(View root) {
        return new QuestionPopupBinding(root);
    }

    public static QuestionPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so inflate returns the layout's own
        // root rather than the parent, and that root is what gets bound. It is added to the parent
        // by hand only when asked; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.question_popup, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The id is turned into its resource name so the failure names the missing view. The
        // lookups run in field order, so the first missing view stops the rest.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}

