/*
 * After a half-second pause, saves the user's payment method through the profile repository with a
 * card-result callback, then logs a payment-method-change analytics event carrying the payment
 * title.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.getPaymentTitle
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import kotlinx.coroutines.delay

suspend fun paymentMethodChangeAction(owner: PaymentMethodViewModel, user: UserModel) {
    delay(500)

    // The cast throws ClassCastException if the repository is any other type.
    val repository = owner.profileRepository as FamilyRepository

    ApiCallHelper.awaitWithCallback(repository,
            PaymentMethodUpdateBlock(repository, user, null),
            MultiLambda(
                    CardResultCallback(owner, 0),
                    2, repository))

    val paymentTitle = user.getPaymentTitle()
    AmplitudeSender.logEvent(
            AmplitudeTracker.getSession(),
            AmplitudeEvents.PROFILE_PAYMENT_METHOD_CHANGE.event,
            AmplitudeRequestOther(paymentMethodContext = paymentTitle))
}
