/*
 * Routes clicks from the cancel-promo dialog's buttons back to the dialog, with actionId choosing
 * the action: 0 closes, 1 cancels the promo and reports a result, and any other value calls
 * onCancelClicked.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelPromoDialog;

public final class CancelPromoClickListener implements View.OnClickListener {
    public final int actionId;
    public final CancelPromoDialog dialog;

    public CancelPromoClickListener(CancelPromoDialog cancelPromoDialog, int i) {
        this.actionId = i;
        this.dialog = cancelPromoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CancelPromoDialog cancelPromoDialog = this.dialog;
        switch (this.actionId) {
            case 0:
                KProperty[] kPropertyArr = CancelPromoDialog.$$delegatedProperties;
                cancelPromoDialog.onCloseClicked();
                return;
            case 1:
                ((PromoViewModel) ((LazyHolder) cancelPromoDialog.viewModelLazy).getValue()).cancelPromo(((PromoArgs) cancelPromoDialog.args.getValue()).promo);
                cancelPromoDialog.getParentFragmentManager().e0(new Bundle(0), "result_ok");
                cancelPromoDialog.getParentFragmentManager().e("result_ok");
                return;
            default:
                KProperty[] kPropertyArr2 = CancelPromoDialog.$$delegatedProperties;
                cancelPromoDialog.onCancelClicked();
                return;
        }
    }
}
