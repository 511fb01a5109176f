/*
 * Routes LiveData updates for the profile screen to one of several UI actions, chosen by the
 * integer key fixed at construction. Each instance serves a single key, and onChanged and invoke
 * share one path, so the object works both as an Observer and as a plain function. Each branch
 * casts state to the type its key expects, so a mismatched value throws ClassCastException. Keys 0
 * to 10 update bindings or call the view model. Any other key treats state as a screen request and
 * navigates.
 */
package unnamed

import android.animation.Animator
import android.util.Base64
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.EmptyModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.data.network.model.response.SubscriptionInfoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileObserver(
    private val fragment: ProfileFragment,
    private val key: Int,
) : (Any?) -> Unit, Observer<Any?> {
    /**
     * LiveData delivery and direct function calls run the same code.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(state: Any?) {
        when (key) {
            0 -> {
                // A nonempty list shows the orders views and is submitted to the adapter; an empty
                // list only hides the views and leaves the adapter's previous items in place.
                state as List<*>
                if (state.isNotEmpty()) {
                    fragment.binding.ordersDataContainer.isVisible = true
                    fragment.binding.ordersRecyclerView.isVisible = true
                    fragment.adapter.submitList(state)
                } else {
                    fragment.binding.ordersDataContainer.isVisible = false
                    fragment.binding.ordersRecyclerView.isVisible = false
                }
            }

            1 -> {
                state as Boolean
                if (state) {
                    // true fills the adapter with two EmptyModel placeholders; false does nothing,
                    // so the placeholders stay until another list is submitted.
                    fragment.adapter.submitList(List(2) { EmptyModel() })
                }
            }

            2 -> {
                state as Boolean
                if (state) {
                    // While an update runs, the user info is dimmed to half opacity and the
                    // animation plays; false restores full opacity, then pauses and hides the
                    // animation.
                    fragment.binding.userInfoLayout.alpha = 0.5f
                    fragment.binding.updateProfileAnimation.playAnimation()
                    fragment.binding.updateProfileAnimation.visibility = View.VISIBLE
                } else {
                    fragment.binding.userInfoLayout.alpha = 1f
                    fragment.binding.updateProfileAnimation.pauseAnimation()
                    fragment.binding.updateProfileAnimation.visibility = View.GONE
                }
            }

            3 -> {
                // Keys 3 to 5 only react to an animation event, and the Animator is not used
                // beyond the cast: keys 3 and 5 restart profile observation, key 4 refreshes the
                // user.
                state as Animator
                fragment.profileViewModel.observeProfile()
            }

            4 -> {
                state as Animator
                fragment.profileViewModel.refreshUser()
            }

            5 -> {
                state as Animator
                fragment.profileViewModel.observeProfile()
            }

            6 -> {
                // A null token is ignored and nothing changes on screen.
                val qrToken = state as String?
                if (qrToken != null) {
                    val guestToken = fragment.profileViewModel.settingsStore.guestToken()
                    // The payload is a two-field JSON object. For example, token abc with guest
                    // token xyz gives
                    // {"X-Qr-Code-Token":"abc","X-Guest-Profile-Authorization":"Bearer xyz"}. This
                    // is then Base64-encoded with DEFAULT flags, which wrap long lines and append
                    // a newline.
                    val qrData = guestToken?.let {
                        val json = "{" + "\"X-Qr-Code-Token\":\"$qrToken\"" + "," +
                                "\"X-Guest-Profile-Authorization\":\"Bearer $it\"" + "}"
                        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                    }
                    if (qrData != null) {
                        fragment.binding.qrImageView.loadQr(qrData)
                    } else {
                        // Without a session the QR code needs a sign-in first.
                        AppEvents.stream.postValue(ScreenProvider.AUTH_PHONE())
                    }
                }
            }

            7 -> {
                state as Boolean
                // The QR loading indicator simply follows the flag.
                fragment.binding.loadingQr.isVisible = state
            }

            8 -> {
                state as UserModel?
                // Signed out (the log-out sheet's "Выйти"): in the profile's host, a guest's profile is the sign-in prompt,
                // as the brand screen's Профиль opens one for a guest
                val host = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                // The graph switches only when all three hold: no user, the repository reports not
                // authorized, and the nearest NavController is not the main one. Otherwise the
                // value, null or not, goes to bindUser. For example, a null user while still
                // authorized is bound as null. The repository must be a UserRepositoryImpl for the
                // cast to succeed.
                if (state == null && !(fragment.profileViewModel.userRepository as UserRepositoryImpl).isAuthorized() && host !== fragment.mainNavController()) host.setGraph(R.navigation.nav_auth)
                else ProfileFragment.bindUser(fragment, state)
            }

            9 -> {
                // A non-null model shows the loyalty and QR content, fills level and QR texts and
                // hides both refresh buttons. The block after ?: is a lambda invoked at once. It
                // runs only for a null state, because the let block ends in an assignment and so
                // yields Unit.
                state as LoyaltyScreenModel?
                state?.let { loyaltyModel ->
                    fragment.binding.loyaltyLayoutContent.visibility = View.VISIBLE
                    fragment.binding.loyaltyRefresh.isVisible = false
                    fragment.binding.profileQrLayoutContent.isVisible = true
                    fragment.binding.qrRefresh.isVisible = false
                    fragment.binding.loyaltyLevelTextView.text =
                        loyaltyModel.level?.level
                    fragment.binding.loyaltyLevelNameTextView.text =
                        loyaltyModel.level?.levelName

                    fragment.binding.qrHeaderTextView.text =
                        loyaltyModel.qrCode?.header
                    fragment.binding.qrTextView.text =
                        loyaltyModel.qrCode?.text
                } ?: {
                    // Loyalty content becomes INVISIBLE and keeps its layout space, while the QR
                    // content becomes GONE through isVisible.
                    fragment.binding.loyaltyLayoutContent.visibility = View.INVISIBLE
                    fragment.binding.loyaltyRefresh.isVisible = true
                    fragment.binding.profileQrLayoutContent.isVisible = false
                    fragment.binding.qrRefresh.isVisible = true
                }()
            }

            10 -> {
                // The fallback block at the end runs when state is null or toModel returns null,
                // showing the refresh button instead of the subscription content.
                state as SubscriptionInfoResponse?
                state?.toModel()?.let { model ->
                    fragment.binding.profileSubscriptionLayoutContent.isVisible = true
                    fragment.binding.subscriptionRefresh.isVisible = false

                    // expire must match the first pattern; the parsed date is re-formatted as day
                    // and full month name in the default locale, and a null expire leaves
                    // finalDate null.
                    val dateFormatFrom =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val dateFormatTo =
                        SimpleDateFormat("dd MMMM", Locale.getDefault())
                    val modelDate = model.expire?.let {
                        dateFormatFrom.parse(it)
                    }

                    val finalDate = modelDate?.let {
                        dateFormatTo.format(it)
                    }

                    // An active subscription shows the write-off text with the price as an integer
                    // and the date. A subscribed but explicitly inactive one shows the until text.
                    // Any other combination, including null flags, shows the generic subscription
                    // text.
                    fragment.binding.subscriptionTextView.text = when {
                        model.isActive == true -> {
                            fragment.resources.getString(
                                R.string.subscription_will_write_off, model.price?.toInt()?.toString(), finalDate
                            )
                        }
                        model.isSubscribed == true && model.isActive == false -> {
                            fragment.getString(R.string.profile_subscription_until) + " " + finalDate.toString()
                        }
                        else -> {
                            fragment.getString(R.string.profile_subscription_subscription)
                        }
                    }

                    fragment.binding.subscriptionImageView.loadImage(imageUrl = state?.previewImage?.path)
                } ?: {
                    fragment.binding.profileSubscriptionLayoutContent.isVisible = false
                    fragment.binding.subscriptionRefresh.isVisible = true
                }()
            }
            else -> {
                state as ScreenProvider?
                if (state !in ScreenRegistry.screens) {
                    when(state) {
                        is ScreenProvider.PROFILE_MAIN -> {
                            // The main profile screen is recorded as the navigator's current one, then
                            // replaced with DEFAULT (asking for it again would repeat it every 200 ms).
                            fragment.navigator.setCurrentScreen(state)
                            fragment.navigator.setSecondaryScreen(ScreenProvider.DEFAULT)
                        }
                        is ScreenProvider.PROFILE_ORDER_LIST -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileOrdersListFragment))
                        }
                        is ScreenProvider.PROFILE_ORDER_DETAIL,
                        is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY -> {
                            // Both order detail variants open the same details fragment, as the
                            // address pair, the contact pair and the edit pair each do below.
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileOrderDetailsFragment))
                        }
                        is ScreenProvider.PROFILE_ADDRESS_LIST,
                        is ScreenProvider.PROFILE_ADDRESS_CHANGE -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileAddressesListFragment))
                        }
                        is ScreenProvider.PROFILE_ABOUT_SERVICE -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileAboutServiceFragment))
                        }
                        is ScreenProvider.PROFILE_CONTACT_US,
                        is ScreenProvider.CHAT_SCREEN -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileContactUsFragment))
                        }
                        is ScreenProvider.PROFILE_CARDS_LIST -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileCardsFragment))
                        }
                        is ScreenProvider.PROFILE_SUBSCRIPTION -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_nav_subscription))
                        }
                        is ScreenProvider.PROFILE_EDIT,
                        is ScreenProvider.PROFILE_EDIT_SUCCESS -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileEditProfileFragment))
                        }
                        is ScreenProvider.MAIN_MAP -> {
                            // These two map screens go through navigateFromHost instead of
                            // navigateTo, and the map action is built with the argument 0.
                            fragment.navigateFromHost(ActionProfileToMap(0))
                        }
                        is ScreenProvider.MAIN_MAP_RESTAURANT -> {
                            fragment.navigateFromHost(NavAction(R.id.action_profileNavHostContainer_to_restaurantsFragment))
                        }
                        is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profilePromoForFriend))
                        }
                        is ScreenProvider.LOYALTY_PROGRAM,
                        is ScreenProvider.BONUSES_HISTORY -> {
                            // Loyalty program and bonuses history open the same action, each
                            // passing a new PROFILE_MAIN instance, as the photo picker action
                            // below also does together with false.
                            fragment.navigateTo(
                                ProfileToLoyaltyAction(
                                    ScreenProvider.PROFILE_MAIN()
                                )
                            )
                        }
                        is ScreenProvider.LOYALTY_QR -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_loyaltyQrFragment))
                        }
                        is ScreenProvider.PROFILE_BARRIER_LOGOUT_DIALOG -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileBarrierLogoutBottomSheet))
                        }
                        is ScreenProvider.PROFILE_CHANGE_PHOTO -> {
                            fragment.navigateTo(
                                ProfileToSelectPicturesAction(
                                    ScreenProvider.PROFILE_MAIN(),
                                    false
                                )
                            )
                        }
                        is ScreenProvider.PROFILE_PROMOCODES -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profilePromocodesFragment))
                        }
                        is ScreenProvider.PROFILE_COMMUNICATION_CHANNELS -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_profileCommunicationChannelsFragment))
                        }
                        is ScreenProvider.LOCALE_PICKER -> {
                            fragment.navigateTo(NavAction(R.id.action_profileFragment_to_localePicker))
                        }
                        else -> fragment.fallbackNavigateTo()
                    }
                }
            }
        }
    }
}
