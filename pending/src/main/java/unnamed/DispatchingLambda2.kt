/*
 * Packs many unrelated zero-argument actions into one Function0. invoke switches on kind, with
 * cases 0 to 28 and an else branch, and casts receiver to the type that case needs. Most cases
 * resolve a view model from the Koin scope of a fragment, dialog or view, or they return a
 * fragment's activity, its arguments or the receiver itself. Other cases check a preferences file,
 * test whether a popup can show, post or trace UI work, close a Koin scope, or get or create one
 * for a ScopeService.
 */
package unnamed

import android.os.Trace
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog
import com.dorsaza.tanuki.order.repay.fragments.OrderRepayConfirmDialog
import com.dorsaza.tanuki.receiptEmail.ui.ReceiptEmailBottomSheetDialog
import com.dorsaza.tanuki.ui.product.ProductNavHostContainer
import com.dorsaza.tanuki.ui.profile.ProfileAboutServiceFragment
import com.dorsaza.tanuki.ui.profile.ProfileDeleteCardDialog
import com.dorsaza.tanuki.ui.profile.ProfileDialogPromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriendInfo
import com.dorsaza.tanuki.ui.profile.address.ProfileAddressesListFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.QuizAnswerResultFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.error.QuizErrorFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails.QuizPromoDetailsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.QuizQuestionsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.rules.QuizRulesFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizTelegramView
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.koin.android.scope.ScopeService
import org.koin.core.instance.ScopedInstanceFactory

/**
 * Both fields are fixed at construction, so one instance always runs the same case. A receiver of
 * the wrong type for its kind fails at the cast with ClassCastException.
 */
class DispatchingLambda2(
    val receiver: Any?,
    val kind: Int
) : AbstractLambda(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 1, 4, 8, 9, 15, 23 and 28 share this shape: the component's own Koin scope
            // is required, then the named view model class is resolved from it.
            0 -> KoinScopeAccess.requireScope(receiver as OrderRepayConfirmDialog)
                .resolve(OrderRepayViewModel::class, null, null)

            1 -> KoinScopeAccess.requireScope(receiver as PaymentCardSubscriptionFragment)
                .resolve(PaymentCardSubscriptionViewModel::class, null, null)

            // Yields a Boolean that is true only when an anchor is found, the anchor is attached
            // and the content size is known. The && chain stops at a null anchor before isAttached
            // is called.
            2 -> {
                val popup = receiver as PopupDelegate
                val anchor = PopupDelegate.findAnchor(popup)
                anchor != null &&
                    anchor.isAttached() &&
                    popup.popupContentSize != null
            }

            // Returns the supplied file only if its extension is exactly preferences_pb.
            // "user.preferences_pb" passes, while "user.pb" has extension "pb" and check throws
            // IllegalStateException with the message below.
            3 -> {
                val file = (receiver as FileSupplier).invoke() as File
                check(file.extension == "preferences_pb") {
                    "File extension for file: " + file + " does not match required extension" +
                        " for Preferences file: preferences_pb"
                }
                file
            }

            4 -> KoinScopeAccess.requireScope(receiver as ProductNavHostContainer)
                .resolve(ProductNavViewModel::class, null, null)

            // Kinds 5, 6, 11 and 12 return the host activity; requireActivity throws
            // IllegalStateException when the fragment is not attached.
            5 -> (receiver as ProfileAboutServiceFragment).requireActivity()

            6 -> (receiver as ProfileAddressesListFragment).requireActivity()

            // Kinds 7, 14 and 17 to 21 only cast the receiver and return it.
            7 -> receiver as ProfileBarrierLogoutFragment
            8 -> KoinScopeAccess.requireScope(receiver as ProfileDeleteCardDialog)
                .resolve(PaymentMethodViewModel::class, null, null)

            9 -> KoinScopeAccess.requireScope(receiver as ProfileDialogPromoForFriend)
                .resolve(PromoForFriendViewModel::class, null, null)

            // Kinds 10 and 13 return the fragment's argument Bundle and throw
            // IllegalStateException when no arguments were set.
            10 -> {
                val fragment: Fragment = receiver as ProfileNavHostContainerDialog
                fragment.getArguments()
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            11 -> (receiver as ProfileOrdersListFragment).requireActivity()

            12 -> (receiver as ProfilePromoForFriend).requireActivity()

            13 -> {
                val fragment: Fragment = receiver as ProfilePromoForFriendInfo
                fragment.getArguments()
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            14 -> receiver as ProfilePromocodesFragment
            15 -> KoinScopeAccess.requireScope(receiver as PromoNavHostContainer)
                .resolve(PromoNavViewModel::class, null, null)

            // A null holder makes this case a no-op. Otherwise work is posted only while the
            // owning controller still has an activity, with the handler read through the first
            // delegated property. The task runs on the main executor, not on the calling thread,
            // and the case always returns Unit.
            16 -> {
                val holder = receiver as MultiRoleHolder?
                if (holder != null) {
                    val controller = holder.owner as PopupController
                    val activity = controller.activity
                    if (activity != null) {
                        val property = PopupController.delegatedProperties[0]
                        val handler = controller.handlerDelegate.getValue(controller, property) as ActivityActionHandler
                        UiExecutors.main.execute(ActivityActionTask(handler, activity, 1))
                    }
                }
                Unit
            }

            17 -> receiver as QuizAnswerResultFragment
            18 -> receiver as QuizErrorFragment
            19 -> receiver as QuizPromoDetailsFragment
            20 -> receiver as QuizQuestionsFragment
            21 -> receiver as QuizRulesFragment

            // Unlike the scoped cases, this resolves from the Koin root scope, so it needs no
            // scope tied to the view.
            22 -> (receiver as QuizTelegramView).koin.scopeTable.rootScope
                .resolve(QuizTelegramViewModel::class, null, null)

            23 -> KoinScopeAccess.requireScope(receiver as ReceiptEmailBottomSheetDialog)
                .resolve(ReceiptEmailViewModel::class, null, null)

            // scheduledDispatch is cleared before dispatch runs. The finally block closes the
            // trace section even if dispatch throws, keeping beginSection and endSection paired.
            24 -> {
                val dispatcher = receiver as PositionedDispatcher
                dispatcher.scheduledDispatch = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }

            25 -> ScopeFactory(
                receiver as RuntimeRegistry,
                1
            )

            // Closes the scope in a fixed order: log, notify and clear callbacks, drop the source
            // value, mark it closed, and release its instances from every scoped factory in the
            // instance table. Removing the id from scopeMap comes last.
            26 -> {
                val scope = receiver as KoinScopeInstance
                val logger = scope.runtime.logger
                val scopeId = scope.id
                logger.debug("|- (-) Scope - id:'$scopeId'")
                // Each callback is told of the close before the callbacks are cleared.
                for (callback in scope.closeCallbacks) {
                    callback.onScopeClose(scope)
                }
                scope.closeCallbacks.clear()
                scope.sourceValue = null
                scope.closed = true
                val scopeTable = scope.runtime.scopeTable
                val instanceTable = scopeTable.runtime.instanceTable
                val instances: Iterable<Any?> = (instanceTable.instances as ConcurrentHashMap<*, *>).values
                val dropped = ArrayList<Any?>()
                for (instance in instances) {
                    if (instance is ScopedInstanceFactory<*>) dropped.add(instance)
                }
                // Each scoped factory drops the instance it holds for this scope.
                val iterator = dropped.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as ScopedInstanceFactory<*>).drop(scope)
                }
                scopeTable.scopeMap.remove(scopeId)
                Unit
            }

            // Returns a log line made from the holder's toString, framed by "| >> parameters " and
            // a trailing space.
            27 -> "| >> parameters " + (receiver as ParametersHolder) + " "
            28 -> KoinScopeAccess.requireScope(receiver as ServiceContactsDialog)
                .resolve(ServiceContactsViewModel::class, null, null)

            else -> {
                // Get or create: a scope already in scopeMap under the service's scope id is
                // returned as is. Otherwise a new scope is created with that id, the service's
                // qualifier and the service as its source.
                val service = receiver as ScopeService
                val koin = KoinLookup.koinOf(service)
                val scopeId = ScopeIds.scopeIdOf(service)
                val existing = koin.scopeTable.scopeMap[scopeId] as KoinScopeInstance?
                existing ?: koin.createScope(
                    ScopeIds.scopeIdOf(service),
                    ScopeIds.scopeQualifierOf(service),
                    service
                )
            }
        }
    }
}
