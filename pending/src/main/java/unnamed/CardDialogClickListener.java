/*
 * Handles clicks on the delete-card dialog, where kind picks the button: 0 closes the dialog, 1
 * may start a card coroutine and then dismisses, and any other value only dismisses.
 */
package unnamed;

import android.view.View;

import com.dorsaza.tanuki.core.model.CardsModel;
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog;

public final class CardDialogClickListener implements View.OnClickListener {
   public final int kind;
   public final ProfileDeleteCardDialog dialog;

   public CardDialogClickListener(ProfileDeleteCardDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ProfileDeleteCardDialog dialog = this.dialog;
      switch(this.kind) {
      case 0:
         rP0[] properties = ProfileDeleteCardDialog.viewBindingProperties;
         dialog.close();
         return;
      case 1:
         // The coroutine starts only when a card is selected, it has an id and the repository
         // reports it is available. The dialog is dismissed in every case, even when nothing was
         // launched.
         CardsModel card = dialog.selectedCard;
         if (card != null) {
            Number id = card.getId();
            if (id != null) {
               int cardId = id.intValue();
               PaymentMethodViewModel viewModel = (PaymentMethodViewModel)((LazyHolder)dialog.viewModel).getValue();
               if (((FamilyRepository)viewModel.profileRepository).isAvailable()) {
                  // Passes the view model, the card id and a null third argument; the trailing 3
                  // is handed to the launcher unchanged.
                  CoroutineLauncher.launch(viewModel.getScope(), null, null, new CardsCoroutine(viewModel, cardId, null), 3);
               }
            }
         }

         dialog.dismissDialog();
         return;
      default:
         rP0[] delegatedProperties = ProfileDeleteCardDialog.viewBindingProperties;
         dialog.dismissDialog();
      }
   }
}
