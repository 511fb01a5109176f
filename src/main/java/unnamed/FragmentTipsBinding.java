/*
 * Looks up the tips layout's twenty views under a root view that bind receives, so callers reach
 * them as typed fields. The constructor resolves them in declaration order: the first id without a
 * view throws a NullPointerException naming it, and a view of the wrong class throws
 * ClassCastException at its cast, so no half-built binding is ever returned.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.SendTipsButton;

/** The views of fragment_tips that TipsFragment and its listeners use. */
public final class FragmentTipsBinding implements ViewBinding {
    private final View rootView;
    public final View emptyPhotosView;
    public final RecyclerView photosRecyclerView;
    public final RecyclerView productsRecyclerView;
    /**
     * The five rating buttons are kept as separate fields, each found by its own id, rather than
     * as a list.
     */
    public final ImageButton rateButton1;
    public final ImageButton rateButton2;
    public final ImageButton rateButton3;
    public final ImageButton rateButton4;
    public final ImageButton rateButton5;
    public final SendTipsButton openTipsLink;
    public final EditText commentField;
    public final Button applyButton;
    public final View bonusesView;
    public final TextView bonusesLabel;
    public final TextView bonusesDescription;
    public final TextView bonusesHeaderValue;
    public final TextView photoBonusesValue;
    public final View rateAdditionalView;
    public final TextView rateTitle;
    public final LinearLayout rateTagsContainer;
    public final TextView deliveryText;

    private FragmentTipsBinding(View rootView) {
        this.rootView = rootView;
        // emptyPhotosView, bonusesView and rateAdditionalView stay plain View, so any view class
        // with these ids is accepted without a cast.
        this.emptyPhotosView = find(rootView, R.id.emptyPhotosView);
        this.photosRecyclerView = (RecyclerView) find(rootView, R.id.photosRecyclerView);
        this.productsRecyclerView = (RecyclerView) find(rootView, R.id.productsRecyclerView);
        this.rateButton1 = (ImageButton) find(rootView, R.id.rateButton1);
        this.rateButton2 = (ImageButton) find(rootView, R.id.rateButton2);
        this.rateButton3 = (ImageButton) find(rootView, R.id.rateButton3);
        this.rateButton4 = (ImageButton) find(rootView, R.id.rateButton4);
        this.rateButton5 = (ImageButton) find(rootView, R.id.rateButton5);
        // SendTipsButton is the app's own view type; the view with this id must be of that class.
        this.openTipsLink = (SendTipsButton) find(rootView, R.id.openTipsLink);
        this.commentField = (EditText) find(rootView, R.id.commentField);
        this.applyButton = (Button) find(rootView, R.id.applyButton);
        this.bonusesView = find(rootView, R.id.bonusesView);
        this.bonusesLabel = (TextView) find(rootView, R.id.bonusesLabel);
        this.bonusesDescription = (TextView) find(rootView, R.id.bonusesDescription);
        this.bonusesHeaderValue = (TextView) find(rootView, R.id.bonusesHeaderValue);
        this.photoBonusesValue = (TextView) find(rootView, R.id.photoBonusesValue);
        this.rateAdditionalView = find(rootView, R.id.rateAdditionalView);
        this.rateTitle = (TextView) find(rootView, R.id.rateTitle);
        this.rateTagsContainer = (LinearLayout) find(rootView, R.id.rateTagsContainer);
        this.deliveryText = (TextView) find(rootView, R.id.deliveryText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTipsBinding bind(View view) {
        return new FragmentTipsBinding(view);
    }

    /**
     * Unlike the generic lookups in the other bindings, this returns View, so every typed field
     * needs its explicit cast at assignment.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // concat joins the message with a name like package:id/emptyPhotosView.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
