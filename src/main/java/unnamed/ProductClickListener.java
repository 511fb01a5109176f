/*
 * One click listener type serves several product controls, and actionId, fixed at construction,
 * picks what a click does. The quantity buttons edit the number shown in quantityText and then
 * call updateQuantity. Other ids open the variations dialog or refresh nutrition with true or
 * false, and any other id opens phone auth.
 */
package unnamed;

import android.view.View;

import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.ui.product.ProductFragment;

public final class ProductClickListener implements View.OnClickListener {
    public final int actionId;
    public final ProductFragment fragment;

    public ProductClickListener(ProductFragment productFragment, int i) {
        this.actionId = i;
        this.fragment = productFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        ProductFragment productFragment = this.fragment;
        switch (i) {
            case 0:
                // parseInt throws NumberFormatException if the field does not hold an integer.
                int parseInt = Integer.parseInt(productFragment.getBinding().quantityText.getText().toString());
                // Never goes below 1: "3" becomes "2" and "1" stays "1", but updateQuantity runs
                // either way.
                if (parseInt > 1) {
                    productFragment.getBinding().quantityText.setText(String.valueOf(parseInt - 1));
                }
                productFragment.updateQuantity();
                return;
            case 1:
                // No upper bound is applied when incrementing.
                productFragment.getBinding().quantityText.setText(String.valueOf(Integer.parseInt(productFragment.getBinding().quantityText.getText().toString()) + 1));
                productFragment.updateQuantity();
                return;
            case 2:
                SharedUtils.navigateTo(productFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.action_productFragment_to_variationsDialog));
                return;
            case 3:
                productFragment.refreshNutrition(true);
                return;
            case 4:
                productFragment.refreshNutrition(false);
                return;
            default:
                productFragment.router().openScreen(new ScreenProvider.AUTH_PHONE_WITH_PRODUCT());
                return;
        }
    }
}
