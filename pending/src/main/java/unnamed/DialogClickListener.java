/*
 * One click listener class serves three buttons of the cancel-auto-promo dialog, with kind
 * choosing the action: 0 cancels the dialog, 1 confirms, and any other value just closes it. The
 * confirm path copies the checkbox status from the dialog's arguments into the view model, makes
 * two calls on the parent fragment manager with the key "result_ok", and only then closes the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.CancelAutoPromoDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CancelAutoPromoDialog dialog;

    public DialogClickListener(CancelAutoPromoDialog cancelAutoPromoDialog, int i) {
        this.kind = i;
        this.dialog = cancelAutoPromoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PropertyReference[] kPropertyArr = CancelAutoPromoDialog.$$delegatedProperties;
                CancelAutoPromoDialog cancelAutoPromoDialog = this.dialog;
                cancelAutoPromoDialog.cancelDialog();
                return;
            case 1:
                CancelAutoPromoDialog cancelAutoPromoDialog2 = this.dialog;
                ((AutoPromoViewModel) ((LazyValue) cancelAutoPromoDialog2.lazyHolder).getValue()).updateCheckboxStatus(((CancelAutoPromoDialogArgs) cancelAutoPromoDialog2.viewModel.getValue()).checkboxStatus);
                // Both fragment manager calls come before closeDialog, while the dialog still has
                // its parent fragment manager.
                cancelAutoPromoDialog2.getParentFragmentManager().e0(new Bundle(0), "result_ok");
                cancelAutoPromoDialog2.getParentFragmentManager().e("result_ok");
                cancelAutoPromoDialog2.closeDialog();
                return;
            default:
                PropertyReference[] kPropertyArr3 = CancelAutoPromoDialog.$$delegatedProperties;
                CancelAutoPromoDialog cancelAutoPromoDialog3 = this.dialog;
                cancelAutoPromoDialog3.closeDialog();
                return;
        }
    }
}
