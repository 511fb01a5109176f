/*
 * Binds the product details layout: 25 views covering an image RecyclerView and its indicator,
 * texts, the bookmark button, an ingredient switch and list, nutrition tabs and values, a quantity
 * stepper, the price and the add-to-cart button. bind looks up every id eagerly and passes the
 * results by position to the constructor, which only copies them into final fields. Any one
 * missing view makes the whole bind fail before any field is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorsaza.tanuki.ui.product.changebar.ChangeBarView;
import com.dorsaza.tanuki.ui.view.RecyclerViewIndicator;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_product (written by hand, like the generated ones). */
public final class FragmentProductBinding implements ViewBinding {
    /**
     * The view passed to bind; every other field is found beneath it, or is it, since findViewById
     * also matches the root itself.
     */
    private final View root;
    public final NestedScrollView scrollView;
    public final RecyclerView productImageContainer;
    public final RecyclerViewIndicator imageIndicator;
    public final TextView titleText;
    public final ImageView bookmarkButton;
    public final TextView descriptionText;
    public final TextView alreadyOverText;
    /**
     * Declared as TextView, so the view with this id must be a TextView or a subclass, or binding
     * fails with ClassCastException.
     */
    public final TextView variationsContainer;
    public final ChangeBarView productIngredientSwitch;
    public final RecyclerView productIngredientRecycler;
    public final TextView productNutritionalValueText;
    /**
     * tabPer100g and tabPerPortion are separate views; this class does not switch between them or
     * record which one is selected.
     */
    public final TextView tabPer100g;
    public final TextView tabPerPortion;
    public final LinearLayout nutritionalTable;
    public final TextView proteinValue;
    public final TextView fatValue;
    public final TextView carbsValue;
    public final TextView caloriesValue;
    public final TextView recommendationsText;
    public final LinearLayout stepperLayout;
    public final Button minusButton;
    public final TextView quantityText;
    public final Button plusButton;
    public final TextView priceText;
    public final Button addToCartButton;

    /**
     * Parameters are matched by position only, so the argument order in bind must follow this
     * list; swapping two arguments of the same type, for example fatValue and carbsValue, compiles
     * and runs but binds each field to the other's view.
     */
    private FragmentProductBinding(View root, NestedScrollView scrollView, RecyclerView productImageContainer, RecyclerViewIndicator imageIndicator, TextView titleText, ImageView bookmarkButton, TextView descriptionText, TextView alreadyOverText, TextView variationsContainer, ChangeBarView productIngredientSwitch, RecyclerView productIngredientRecycler, TextView productNutritionalValueText, TextView tabPer100g, TextView tabPerPortion, LinearLayout nutritionalTable, TextView proteinValue, TextView fatValue, TextView carbsValue, TextView caloriesValue, TextView recommendationsText, LinearLayout stepperLayout, Button minusButton, TextView quantityText, Button plusButton, TextView priceText, Button addToCartButton) {
        this.root = root;
        this.scrollView = scrollView;
        this.productImageContainer = productImageContainer;
        this.imageIndicator = imageIndicator;
        this.titleText = titleText;
        this.bookmarkButton = bookmarkButton;
        this.descriptionText = descriptionText;
        this.alreadyOverText = alreadyOverText;
        this.variationsContainer = variationsContainer;
        this.productIngredientSwitch = productIngredientSwitch;
        this.productIngredientRecycler = productIngredientRecycler;
        this.productNutritionalValueText = productNutritionalValueText;
        this.tabPer100g = tabPer100g;
        this.tabPerPortion = tabPerPortion;
        this.nutritionalTable = nutritionalTable;
        this.proteinValue = proteinValue;
        this.fatValue = fatValue;
        this.carbsValue = carbsValue;
        this.caloriesValue = caloriesValue;
        this.recommendationsText = recommendationsText;
        this.stepperLayout = stepperLayout;
        this.minusButton = minusButton;
        this.quantityText = quantityText;
        this.plusButton = plusButton;
        this.priceText = priceText;
        this.addToCartButton = addToCartButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProductBinding bind(View root) {
        // Each find call takes its type from the matching constructor parameter, so the 25 lookups
        // run top to bottom and the first one that is absent or of the wrong class throws.
        return new FragmentProductBinding(root,
            find(root, R.id.scrollView),
            find(root, R.id.productImageContainer),
            find(root, R.id.imageIndicator),
            find(root, R.id.titleText),
            find(root, R.id.bookmarkButton),
            find(root, R.id.descriptionText),
            find(root, R.id.alreadyOverText),
            find(root, R.id.variationsContainer),
            find(root, R.id.productIngredientSwitch),
            find(root, R.id.productIngredientRecycler),
            find(root, R.id.productNutritionalValueText),
            find(root, R.id.tabPer100g),
            find(root, R.id.tabPerPortion),
            find(root, R.id.nutritionalTable),
            find(root, R.id.proteinValue),
            find(root, R.id.fatValue),
            find(root, R.id.carbsValue),
            find(root, R.id.caloriesValue),
            find(root, R.id.recommendationsText),
            find(root, R.id.stepperLayout),
            find(root, R.id.minusButton),
            find(root, R.id.quantityText),
            find(root, R.id.plusButton),
            find(root, R.id.priceText),
            find(root, R.id.addToCartButton));
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout parameters suited to parent
        // without adding it; the following addView adds it only on request.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // The message names the missing id through getResourceName, which points to a layout
        // variant, such as one for another screen size, that lacks this view.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
