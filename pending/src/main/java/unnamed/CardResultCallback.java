/*
 * Routes the result of one of three requests made by PaymentMethodViewModel, with kind choosing
 * the branch. Kind 0 turns a successful UserResponse into a UserModel and stores it in the profile
 * repository. Kind 1 reacts only to a success carrying code 204: it shows a message in the
 * configured language and reloads the profile. Any other kind publishes the success data as the
 * payment-method list and then clears the loading flag. Every kind sends an Error's exception
 * message to owner.showError and returns Unit.INSTANCE.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.UserModel;
import com.dorsaza.tanuki.data.network.model.Result;
import com.dorsaza.tanuki.data.network.model.response.UserResponse;
import com.dorsaza.tanuki.data.network.model.response.UserResponseKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardResultCallback implements Function1 {
    public final PaymentMethodViewModel owner;
    /**
     * Branch selector: 0 handles a user response, 1 a response judged by its code, and any other
     * value the payment-method list.
     */
    public final int kind;

    public CardResultCallback(PaymentMethodViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        PaymentMethodViewModel owner = this.owner;
        Result result = (Result) value;
        switch (i) {
            case 0: {
                boolean isSuccess = result instanceof Result.Success;
                Unit unit = Unit.INSTANCE;
                if (isSuccess) {
                    // The success payload is cast straight to UserResponse, so a payload of
                    // another type throws ClassCastException.
                    UserModel model = UserResponseKt.toModel((UserResponse) ((Result.Success) result).getData());
                    ((ProfileRepositoryImpl) owner.profileRepository).setUser(model);
                } else {
                    if (!(result instanceof Result.Error)) {
                        // Result is handled as if only Success and Error exist, so any other
                        // subtype fails here instead of being ignored.
                        throw new NoWhenBranchMatchedException();
                    }
                    owner.showError(((Result.Error) result).getError().getExceptionMessage(), new IconSupplier(4));
                }
                return unit;
            }
            case 1: {
                boolean isSuccess = result instanceof Result.Success;
                Unit unit = Unit.INSTANCE;
                if (isSuccess) {
                    Number code = ((Result.Success) result).getCode();
                    // A success with a null code or any other code does nothing: no message and no
                    // reload. For example, code 200 falls through and just returns Unit.
                    if (code != null && code.intValue() == 204) {
                        AppAccessor accessor = AppAccessor.instance;
                        if (accessor == null) {
                            // AppAccessor.instance must be set before this branch runs, or the
                            // callback throws instead of showing the message.
                            throw new IllegalStateException("Init accessor via build before");
                        }
                        // Card-deleted message in the selected app language
                        String message;
                        // Values 0 and 1 pick fixed strings, and every other language value falls
                        // back to the Latin-script text.
                        switch (accessor.getConfig().language) {
                            case 0:
                                message = "\u041a\u0430\u0440\u0442\u0430 \u0441\u04d9\u0442\u0442\u0456 \u04e9\u0448\u0456\u0440\u0456\u043b\u0434\u0456";
                                break;
                            case 1:
                                message = "\u041a\u0430\u0440\u0442\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u0430";
                                break;
                            default:
                                message = "Karta muvaffaqqiyatli o'chirildi";
                                break;
                        }
                        // The success text is shown through showError with no icon, and
                        // loadProfile then refreshes the data.
                        owner.showError(message, null);
                        owner.loadProfile();
                    }
                } else {
                    if (!(result instanceof Result.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    owner.showError(((Result.Error) result).getError().getExceptionMessage(), null);
                }
                return unit;
            }
            default: {
                boolean isSuccess = result instanceof Result.Success;
                Unit unit = Unit.INSTANCE;
                if (isSuccess) {
                    owner.paymentMethods.setValue(((Result.Success) result).getData());
                } else {
                    if (!(result instanceof Result.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    owner.showError(((Result.Error) result).getError().getExceptionMessage(), new IconSupplier(5));
                }
                // Runs after both success and error, but only in this branch, so kinds 0 and 1
                // never touch loadingState.
                owner.loadingState.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
