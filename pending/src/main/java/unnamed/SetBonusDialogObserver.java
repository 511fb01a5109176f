/*
 * Reacts to values observed for a SetBonusDialog, and kind decides which value type arrives and
 * what it updates. Kind 0 closes the dialog when the screen provider is no longer in the shared
 * registry. Kind 1 shows the user's points with the current brand's city currency. Any other kind
 * shows the basket's maximum spendable points and stores that number as the dialog's default. Null
 * users and null baskets are ignored, and every call returns Unit.
 */
package unnamed;

import android.widget.TextView;

import com.dorsaza.tanuki.core.model.BasketModel;
import com.dorsaza.tanuki.core.model.BrandModel;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.core.model.UserModel;
import com.dorsaza.tanuki.data.network.model.response.CityResponse;
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.SetBonusDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetBonusDialogObserver implements Function1 {
    /**
     * Chooses the branch taken in invoke; fixed per instance.
     */
    public final int kind;
    public final SetBonusDialog dialog;

    public SetBonusDialogObserver(SetBonusDialog setBonusDialog, int i) {
        this.kind = i;
        this.dialog = setBonusDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        String name = null;
        switch (this.kind) {
            case 0:
                ScreenProvider screenProvider = (ScreenProvider) obj;
                PropertyReference[] properties = SetBonusDialog.$$delegatedProperties;
                if (!ScreenRegistry.screens.contains(screenProvider)) {
                    DialogNavigator.close(this.dialog);
                    break;
                }
                break;
            case 1:
                UserModel userModel = (UserModel) obj;
                PropertyReference[] properties2 = SetBonusDialog.$$delegatedProperties;
                if (userModel != null) {
                    SetBonusDialog setBonusDialog = this.dialog;
                    TextView textView = setBonusDialog.getBinding().pointsView;
                    Integer points = userModel.getPoints();
                    Integer points2 = userModel.getPoints();
                    // The currency stays null when there is no current brand or the brand has no
                    // city, and null is then passed into the points string.
                    BrandModel currentBrand = ((BasketMenuViewModel) ((ValueHolder) setBonusDialog.bonusViewModel).getValue()).getCurrentBrand();
                    if (currentBrand != null) {
                        CityResponse city = currentBrand.getCity();
                        if (city != null) {
                            name = city.getCurrency();
                        }
                    }
                    // The points value fills two of the format's arguments.
                    textView.setText(setBonusDialog.getString(com.dorsaza.tanuki.R.string.all_points, points, points2, name));
                    break;
                }
                break;
            default:
                BasketModel basketModel = (BasketModel) obj;
                PropertyReference[] properties3 = SetBonusDialog.$$delegatedProperties;
                if (basketModel != null) {
                    SetBonusDialog setBonusDialog2 = this.dialog;
                    int pointsMaxBasket = basketModel.getPointsMaxBasket();
                    setBonusDialog2.getBinding().maxPointsView.setText(setBonusDialog2.getString(com.dorsaza.tanuki.R.string.available_points, Integer.valueOf(pointsMaxBasket)));
                    // Keeps defaultPoints equal to the maximum just displayed.
                    setBonusDialog2.defaultPoints = pointsMaxBasket;
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
