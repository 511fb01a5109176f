/*
 * Binds the loyalty program screen: the levels list and its indicator, a gift card block reached
 * through an included layout, and five action buttons. Every lookup goes through find, so binding
 * fails at once with a NullPointerException naming the first missing id.
 */
package com.dorsaza.tanuki.databinding;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.RecyclerViewIndicator;

/** View binding of R.layout.fragment_loyalty_program (written by hand, like the generated ones). */
public final class FragmentLoyaltyProgramBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvLevels;
    public final RecyclerViewIndicator indicator;
    public final GiftCard giftCard;
    public final Button discountButton;
    public final Button familyButton;
    public final Button bonusesButton;
    public final Button historyButton;
    public final Button rulesButton;

    /** The gift card block (an included layout): its tappable container. */
    public static final class GiftCard {
        /**
         * The include's view with id container, found only inside the gift card subtree.
         */
        public final View container;

        GiftCard(View container) {
            this.container = container;
        }
    }

    private FragmentLoyaltyProgramBinding(View root) {
        this.root = root;
        rvLevels = find(root, R.id.rvLevels);
        indicator = find(root, R.id.indicator);
        // Two steps: find the include root by giftCard, then search for container inside it alone,
        // so a container elsewhere on the screen cannot be picked; either one missing throws,
        // naming whichever id was absent.
        giftCard = new GiftCard(find(find(root, R.id.giftCard), R.id.container));
        discountButton = find(root, R.id.discountButton);
        familyButton = find(root, R.id.familyButton);
        bonusesButton = find(root, R.id.bonusesButton);
        historyButton = find(root, R.id.historyButton);
        rulesButton = find(root, R.id.rulesButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentLoyaltyProgramBinding bind(View root) {
        return new FragmentLoyaltyProgramBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
