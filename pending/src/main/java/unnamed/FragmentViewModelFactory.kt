/*
 * Builds one value per call, chosen by caseIndex. Most cases resolve a view model for a profile,
 * order, subscription or quiz fragment through ViewModelResolver.resolveViewModel, while case 23
 * attaches request parameters to a RequestBuilder and case 24 returns a device identifier. The
 * fragment and storeProvider fields are typed Any and are cast inside each case, so the pair given
 * to the constructor must match what the chosen index expects, or the cast throws
 * ClassCastException. Nothing is cached here: each invoke call repeats the lookup, and any index
 * outside 0 to 28 falls through to the quiz rules view model.
 */
package unnamed

import android.content.Context
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import com.dorsaza.tanuki.ui.profile.ProfileCardsFragment
import com.dorsaza.tanuki.ui.profile.ProfileEditFragment
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend
import com.dorsaza.tanuki.ui.profile.address.ProfileAddressesListFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrdersListFragment
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.QuizAnswerResultFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.error.QuizErrorFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails.QuizPromoDetailsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.QuizQuestionsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.rules.QuizRulesFragment
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import java.util.UUID

// Shared producer: the case index selects which view model (or value) is built.
class FragmentViewModelFactory(
    val fragment: Any,
    val caseIndex: Int,
    val storeProvider: Any,
) : () -> Any? {

    /**
     * Every view model case passes the same argument shape: the view model class, a view model
     * store, null, the fragment's default creation extras, null, the scope from
     * ViewJsonUtils.resolveScope(fragment), and null. Only the class, the fragment type and the
     * way the store is reached change between cases.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Case 0 gets the store by invoking storeProvider as a function that returns an xi2, so
        // the provider runs on every call. The extras and scope come from a
        // ProfileAddEmailFragment.
        0 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileAddEmailFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 1 uses the same store and fragment sources as case 0 but builds
        // ChannelFilterViewModel instead of ProfileViewModel4.
        1 -> ViewModelResolver.resolveViewModel(
            ChannelFilterViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileAddEmailFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 2 treats storeProvider as a DispatchingLambda2, invokes it and casts the result to
        // xi2 before reading the store, for a ProfileAddressesListFragment.
        2 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel2::class,
            ((storeProvider as DispatchingLambda2).invoke() as xi2).getViewModelStore(),
            null,
            (fragment as ProfileAddressesListFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 3 does not invoke the DispatchingLambda2. It reads its target, which must be a
        // ProfileBarrierLogoutFragment, and uses that fragment's own store for LoginViewModel.
        3 -> ViewModelResolver.resolveViewModel(
            LoginViewModel::class,
            ((storeProvider as DispatchingLambda2).target as ProfileBarrierLogoutFragment).getViewModelStore(),
            null,
            (fragment as ProfileBarrierLogoutFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Cases 4 to 11 all use the function-style provider and differ only in view model class
        // and fragment type. For example, index 9 gives ApiViewModel for a ProfileFragment, while
        // index 10 gives ProfileViewModel4 for the same fragment type.
        4 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileCardsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        5 -> ViewModelResolver.resolveViewModel(
            ChannelFilterViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileCommunicationChannelsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        6 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileCommunicationChannelsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        7 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileEditFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        8 -> ViewModelResolver.resolveViewModel(
            ChannelFilterViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileEditFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        9 -> ViewModelResolver.resolveViewModel(
            ApiViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        10 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        11 -> ViewModelResolver.resolveViewModel(
            ChannelFilterViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Cases 12 and 13 take the store from the fragment held by a ProfileDependencyLookup
        // rather than invoking a provider, yielding LoyaltyViewModel and CryptoCache for a
        // ProfileFragment.
        12 -> ViewModelResolver.resolveViewModel(
            LoyaltyViewModel::class,
            (storeProvider as ProfileDependencyLookup).fragment.getViewModelStore(),
            null,
            (fragment as ProfileFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        13 -> ViewModelResolver.resolveViewModel(
            CryptoCache::class,
            (storeProvider as ProfileDependencyLookup).fragment.getViewModelStore(),
            null,
            (fragment as ProfileFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Cases 14 to 16 take extras from a ProfileOrderDetailsFragment and use a function-style
        // store, producing ProfileViewModel2, CryptoCache and CityMapViewModel respectively.
        14 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel2::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileOrderDetailsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        15 -> ViewModelResolver.resolveViewModel(
            CryptoCache::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileOrderDetailsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        16 -> ViewModelResolver.resolveViewModel(
            CityMapViewModel::class,
            (storeProvider as () -> xi2).invoke().getViewModelStore(),
            null,
            (fragment as ProfileOrderDetailsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 17 instead reads the store from the fragment field of an OrderDetailsStoreProvider,
        // for FlowOwner.
        17 -> ViewModelResolver.resolveViewModel(
            FlowOwner::class,
            (storeProvider as OrderDetailsStoreProvider).fragment.getViewModelStore(),
            null,
            (fragment as ProfileOrderDetailsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Cases 18 and 19 invoke a DispatchingLambda2 as case 2 does, for
        // ProfileOrdersListFragment and ProfilePromoForFriend.
        18 -> ViewModelResolver.resolveViewModel(
            CryptoCache::class,
            ((storeProvider as DispatchingLambda2).invoke() as xi2).getViewModelStore(),
            null,
            (fragment as ProfileOrdersListFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        19 -> ViewModelResolver.resolveViewModel(
            ApiViewModel::class,
            ((storeProvider as DispatchingLambda2).invoke() as xi2).getViewModelStore(),
            null,
            (fragment as ProfilePromoForFriend).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 20 casts the DispatchingLambda2 target to ProfilePromocodesFragment, so the store
        // and the extras both come from that fragment type.
        20 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel3::class,
            ((storeProvider as DispatchingLambda2).target as ProfilePromocodesFragment).getViewModelStore(),
            null,
            (fragment as ProfilePromocodesFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Cases 21 and 22 both read the store from ProfileSubscriptionStoreProvider.fragment,
        // giving RenewViewModel and ProfileViewModel4.
        21 -> ViewModelResolver.resolveViewModel(
            RenewViewModel::class,
            (storeProvider as ProfileSubscriptionStoreProvider).fragment.getViewModelStore(),
            null,
            (fragment as ProfileSubscriptionDivKitFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        22 -> ViewModelResolver.resolveViewModel(
            ProfileViewModel4::class,
            (storeProvider as ProfileSubscriptionStoreProvider).fragment.getViewModelStore(),
            null,
            (fragment as ProfileSubscriptionDivKitFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 23 uses the two fields for non-view-model data: fragment must be a RequestBuilder
        // and storeProvider a String.
        23 -> {
            val params = RequestParams().apply {
                // RequestBuilder.buildValue turns the String into the parameter value before the
                // params object is added.
                value = RequestBuilder.buildValue(storeProvider as String)
            }
            (fragment as RequestBuilder).addParams(params)
            // Returns the same RequestBuilder that received the params, not the params object.
            fragment
        }

        // Case 24 reads fragment as an AdvertisingIdClientWrapper and storeProvider as the Context
        // passed to it, and returns a String id.
        24 -> {
            val wrapper = fragment as AdvertisingIdClientWrapper
            // The fetch result is destructured into the id, which may be null, and the
            // limit-ad-tracking flag.
            val (adId, isLimitAdTrackingEnabled) = wrapper.fetchAdvertisingId(storeProvider as Context)

            // The id is kept only if tracking is not limited, the id is non-null and non-empty,
            // and it differs from the all-zero UUID string. For a null id, adId?.isEmpty() yields
            // null, the elvis turns that into true, and the negation fails the check, so null goes
            // to the random branch.
            if (
                !isLimitAdTrackingEnabled &&
                !(adId?.isEmpty() ?: true) &&
                adId != "00000000-0000-0000-0000-000000000000"
            ) {
                // Logs the provider name and the accepted id through AppLogger before returning
                // the id.
                AppLogger.log(wrapper, "Received from ${wrapper.providerName()} AdvertisingIdClient: device uuid - $adId")
                adId
            } else {
                // The log records both the flag and the raw id, so a rejected value can be traced.
                AppLogger.log(wrapper, "Device uuid cannot be received from ${wrapper.providerName()} AdvertisingIdClient. Will be generated from random. isLimitAdTrackingEnabled = $isLimitAdTrackingEnabled, uuid from AdvertisingIdClient = $adId")
                // The fallback is a fresh random UUID, so two calls that both reach this branch
                // return different ids.
                UUID.randomUUID().toString()
            }
        }

        // Cases 25 to 28 and the else branch follow case 3's pattern. The DispatchingLambda2
        // target is cast to the quiz fragment type and supplies the store, while the factory's own
        // fragment field, cast to the same type, supplies the extras and scope.
        25 -> ViewModelResolver.resolveViewModel(
            TimerController::class,
            ((storeProvider as DispatchingLambda2).target as QuizAnswerResultFragment).getViewModelStore(),
            null,
            (fragment as QuizAnswerResultFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 26 yields QuizErrorViewModel for a QuizErrorFragment.
        26 -> ViewModelResolver.resolveViewModel(
            QuizErrorViewModel::class,
            ((storeProvider as DispatchingLambda2).target as QuizErrorFragment).getViewModelStore(),
            null,
            (fragment as QuizErrorFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 27 yields QuizViewModel for a QuizPromoDetailsFragment.
        27 -> ViewModelResolver.resolveViewModel(
            QuizViewModel::class,
            ((storeProvider as DispatchingLambda2).target as QuizPromoDetailsFragment).getViewModelStore(),
            null,
            (fragment as QuizPromoDetailsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        // Case 28 yields QuizViewModel2 for a QuizQuestionsFragment. Any other index, negative
        // ones included, reaches the else branch for QuizRulesFragment.
        28 -> ViewModelResolver.resolveViewModel(
            QuizViewModel2::class,
            ((storeProvider as DispatchingLambda2).target as QuizQuestionsFragment).getViewModelStore(),
            null,
            (fragment as QuizQuestionsFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )

        else -> ViewModelResolver.resolveViewModel(
            QuizRulesViewModel::class,
            ((storeProvider as DispatchingLambda2).target as QuizRulesFragment).getViewModelStore(),
            null,
            (fragment as QuizRulesFragment).getDefaultViewModelCreationExtras(),
            null,
            ViewJsonUtils.resolveScope(fragment),
            null,
        )
    }
}
