/*
 * Callback for the delete-card dialog, with kind choosing the input. Kind 0 receives a card: it
 * stores the card on the dialog, fills the message text from a string resource with the card type
 * and masked number when a masked number exists, then sets the view model's saved cards value to
 * null. Any other kind receives a ScreenProvider and closes the dialog when ScreenRegistry does
 * not list that screen.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.CardsModel;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteCardCallback implements Function1 {
    public final int kind;
    public final ProfileDeleteCardDialog dialog;

    public DeleteCardCallback(ProfileDeleteCardDialog profileDeleteCardDialog, int i) {
        this.kind = i;
        this.dialog = profileDeleteCardDialog;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                CardsModel cardsModel = (CardsModel) value;
                // A null card changes nothing, so the dialog keeps its earlier card and text.
                if (cardsModel != null) {
                    ProfileDeleteCardDialog profileDeleteCardDialog = this.dialog;
                    profileDeleteCardDialog.selectedCard = cardsModel;
                    String maskPan = cardsModel.getMaskPan();
                    if (maskPan != null) {
                        CardsModel selectedCard = profileDeleteCardDialog.selectedCard;
                        // The card type is read back through the field that was just set, so it
                        // comes from the same card. A missing type is passed to the format as
                        // null.
                        String cardType = selectedCard != null ? selectedCard.getCardType() : null;
                        profileDeleteCardDialog.getViews().messageText.setText(profileDeleteCardDialog.getString(com.dorsaza.tanuki.R.string.profile_delete_card, new Object[]{cardType, maskPan}));
                    }
                    // This runs for every non-null card, even one without a masked number.
                    profileDeleteCardDialog.getViewModel().getSavedCards().setValue(null);
                }
                return Unit.INSTANCE;
            default:
                ScreenProvider screenProvider = (ScreenProvider) value;
                ProfileDeleteCardDialog profileDeleteCardDialog2 = this.dialog;
                if (!ScreenRegistry.INSTANCE.getScreens().contains(screenProvider)) {
                    DialogNavigator.close(profileDeleteCardDialog2);
                }
                return Unit.INSTANCE;
        }
    }
}
