/*
 * Function0 provider that resolves a view model for CardListDialog from the dialog's scope: type 0
 * yields BasketMenuViewModel and any other type PaymentMethodViewModel, both with a null qualifier
 * and null parameters.
 */
package unnamed;

import com.dorsaza.tanuki.ui.paymentmethods.CardListDialog;

import kotlin.jvm.functions.Function0;

public final class CardListDependency extends LambdaBase implements Function0 {
    public final int type;
    public final CardListDialog dialog;

    public CardListDependency(CardListDialog cardListDialog, int i) {
        super(0);
        this.type = i;
        this.dialog = cardListDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ViewJsonUtils.resolveScope(this.dialog).get(ReflectionHelper.getKotlinClass(BasketMenuViewModel.class), null, null);
            default:
                return ViewJsonUtils.resolveScope(this.dialog).get(ReflectionHelper.getKotlinClass(PaymentMethodViewModel.class), null, null);
        }
    }
}
