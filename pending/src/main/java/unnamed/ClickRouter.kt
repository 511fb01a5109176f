/*
 * Turns a view click into one of 29 numbered actions, plus a fallback for every other number,
 * chosen by the listener's kind. Each action reads target and payload as the types it expects.
 * Actions include selecting products, cards, categories and payment methods, copying text to the
 * clipboard, opening email, links and files, dialing, closing in-app messages and dialogs, and
 * starting promo or quiz work. Many branches also report the click to Amplitude, Firebase,
 * AppsFlyer or a feature tracker. The listener keeps no state between clicks, so one instance can
 * be reused for every click on the same item.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.PromoBtnModel
import com.dorsaza.tanuki.core.model.PromoItem
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.StateInfo
import com.dorsaza.tanuki.core.model.getState
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.core.model.toPromoModel
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestPromo
import com.dorsaza.tanuki.data.network.model.response.PromoCodesModel
import com.dorsaza.tanuki.data.network.model.response.PromosItem
import com.dorsaza.tanuki.feature.menu.presentation.PromoDetailsFragment
import com.dorsaza.tanuki.new_architercture.error.view.custom.CountryServiceNumberView
import com.dorsaza.tanuki.new_architercture.loyalty.RulesButton
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import com.dorsaza.tanuki.ui.product.changebar.ChangeBarView
import com.dorsaza.tanuki.ui.profile.orders.ProfileOrderDetailsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.QuizAnswerResultFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails.QuizPromoDetailsFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizTelegramView
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment

import ru.webim.android.sdk.Message

import timber.log.Timber

import kotlin.NoWhenBranchMatchedException
import kotlin.Unit

/**
 * Click listener whose [kind] selects the action; [target] and [payload] carry what that action works on.
 */
class ClickRouter(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Builds a listener for branch 19, with the product listener as target and the product as
     * payload; that branch also needs the listener to be an ItemClickListener.
     */
    constructor(listener: ProductClickListener, product: ProductModel) : this(listener, 19, product)

    /**
     * Each branch casts target and payload to the types that branch expects, so a listener built
     * with the wrong pair fails with ClassCastException on click. Any kind outside 0 to 28,
     * negative ones included, runs the dialog branch at the end.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The product is selected before navigating, so the basket product screen opens with
            // the product already chosen.
            0 -> (target as ProductClickHost).run {
                productSelection.value.select(payload as ProductModel)
                basketRouter.value.navigate(ScreenProvider.BASKET_PRODUCT())
            }
            // Wraps the item in an OrderItemSelected action for the host's callback.
            1 -> (target as OrderItemClickHost).onOrderItemAction.invoke(OrderItemSelected(payload as OrderItemModel))
            2 -> (target as CardClickHost).cardsViewModel.value.selectedCard.setValue(payload as CardsModel)
            // Category analytics run only while a brand is selected; the category state and
            // navigation below run with or without one.
            3 -> (target as MenuCategoryClickHost).run {
                val brand = brandViewModel.value.selectedBrand.getValue()
                val category = payload as MenuModel
                brand?.let {
                    AmplitudeTracking.track(Analytics.amplitude(), AmplitudeEvents.SHOW_CATEGORY_TAP.event, AmplitudeRequestOther(systemNamePlace = it.systemName, nameCategory = category.category.title))
                    menuTracker.value.categoryTap(it.systemName, category.category.title)
                }
                // The products, title and id of the tapped category are all set before navigation,
                // so the category screen reads them at once.
                categoryViewModel.value.run {
                    pending.setValue(category.products)
                    active.setValue(category.category.title)
                    closed.setValue(category.category.id)
                }
                categoryRouter.value.navigate(ScreenProvider.BASKET_MENU_V2_CATEGORY())
            }
            4 -> ChangeBarView.toggle(target as ChangeBarView, payload as Function1<Boolean?, Unit>)
            5 -> (target as KeyboardButtonHost).onKeyboardAction.invoke(KeyboardButtonClicked((payload as Message.KeyboardButton).text))
            // A null target makes this click do nothing.
            6 -> (target as ItemClickListener?)?.onItemClick(payload as ClickedItem)
            7 -> (target as ContactController).run {
                val activity = (payload as FeedbackFragment).requireContext()
                // The country code chooses the feedback address; any code other than the three
                // listed falls back to the same address as "ru".
                val locale = (settings.value.countryStorage as CountryStorage).source.countryCode()
                val email = when (locale) {
                    "ru" -> "feedback@service-ru.example"
                    "kz" -> "feedback@service-kz.example"
                    "uz" -> "feedback@service-uz.example"
                    else -> "feedback@service-ru.example"
                }
                // ACTION_SENDTO with a mailto Uri limits the choice to email apps; the subject
                // comes from a string resource.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)).apply {
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.per_area_feedback))
                }
                // A chooser is shown, so the user picks the mail app, and both analytics events
                // are sent after the chooser starts.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.per_area_send_email)))
                Analytics.logEvent(AmplitudeEvents.SEND_EMAIL_CLICK.event)
                feedbackTracker.value.sendEmailClick(screenNames.value.currentScreen())
            }
            // Hands the view's service number to the function held as target.
            8 -> (target as Function1<Any?, Unit>).invoke((payload as CountryServiceNumberView).serviceNumber)
            9 -> (target as PaymentMethodClickHost).onPaymentMethodSelected.invoke((payload as AllowedPaymentMethodModel).id)
            // Removing the target view's listener first means that view delivers no further
            // clicks, so the forwarded handler runs at most once for it.
            10 -> (target as View).run {
                setOnClickListener(null)
                (payload as SingleClickListener).onClick(view)
            }
            // The file's URL string is parsed into a Uri before it reaches the host.
            11 -> (target as FileMessageHost).onFileAction.invoke(FileOpenRequested(Uri.parse((payload as Message.FileInfo).url)))
            12 -> (target as LoyaltyProgramFragment).loyaltyViewModel().dispatch(OpenLoyaltyRules((payload as RulesButton).link()))
            13 -> {
                // The message text goes to the clipboard under the label "message"; then a
                // snackbar confirms the copy, the popup's selection is cleared and the popup is
                // dismissed.
                val data = ClipData.newPlainText("message", (target as Message).getText())
                val clipboard = view.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(data)
                val message = view.getResources().getString(R.string.copied_message)
                (payload as MessageActionsPopup).run {
                    SnackbarEvents.events.setValue(SnackbarMessages.fromText(message))
                    selectedMessage = null
                    popup.dismiss()
                }
            }
            // The close is logged, then dismiss callbacks get the message id before the controller
            // closes.
            14 -> (target as InAppView).run {
                InAppLogging.log(this, "In-app dismissed by close click")
                (payload as InAppController).run {
                    dismissCallbacks.onDismissed((config.message as InAppMessage).id)
                    close()
                }
            }
            15 -> {
                val promo = target as PromosItem
                // The banner opens only when both link and title are non-null and non-empty;
                // otherwise the click is ignored.
                promo.link?.takeIf { it.isNotEmpty() }?.let { link ->
                    promo.title?.takeIf { it.isNotEmpty() }?.let { title ->
                        (payload as PromoBannerHolder).run {
                            linkOpener.value.open(link, title)
                            // layoutPosition counts from zero, so the first banner, at position 0,
                            // is reported as number 1.
                            val number = layoutPosition + 1
                            // The track id and banner URL are looked up only when their cached
                            // lists are loaded; otherwise they are sent as null.
                            AmplitudeTracking.track(Analytics.amplitude(), AmplitudeEvents.BANNER_CLICK.event, AmplitudeRequestPromo(trackId = (Analytics.promoData() as PromoRepositoryImpl).trackIds.getValue()?.let { PromoLookups.trackIdFor(it, promo.id) }, promoId = promo.id, promoTitle = promo.title, number = number, urlBanner = (Analytics.catalogData() as CatalogRepositoryImpl).bannerLinks.getValue()?.let { BannerUrlMatcher.match(promo.link, it) }, promoUrl = Analytics.screenNameProvider().currentScreen()))
                            // Sends the same fields to the banner tracker, but reads them through
                            // the holder's own repositories and screen-name source.
                            bannerTracker.value.bannerClick((promoRepository.value as PromoRepositoryImpl).trackIds.getValue()?.let { PromoLookups.trackIdFor(it, promo.id) }, promo.id, promo.title, number, (catalogRepository.value as CatalogRepositoryImpl).bannerLinks.getValue()?.let { BannerUrlMatcher.match(promo.link, it) }, bannerScreenNames.value.currentScreen())
                        }
                    }
                }
            }
            16 -> (target as ItemClickListener?)?.onItemClick(payload as OrderItemModel)
            // Attachments without an upload id ignore the click.
            17 -> (target as AttachmentItem).uploadId?.let { (payload as AttachmentClickHost).onAttachmentAction.invoke(AttachmentClicked(it)) }
            18 -> (target as ItemClickListener?)?.onItemClick(payload as ProductModel)
            19 -> (target as ItemListener?)?.let { (it as ItemClickListener).onItemClick(payload as ProductModel) }
            // The order's omsId is copied as a string, with a string resource as the confirmation
            // text.
            20 -> (target as ProfileOrderDetailsFragment).run { ClipboardHelper.copyToClipboard(requireActivity(), (payload as OrderModel).omsId.toString(), getString(R.string.order_number_copy_text)) }
            21 -> (target as PromoCodeClickHost).onPromoCodeClick.invoke((payload as PromoCodesModel).promocode)
            22 -> {
                val button = target as PromoBtnModel
                // Logs the button's href through Timber.
                Timber.a.b("href::: ${button.href}")
                // A fresh background scope runs the button task, so the analytics and back
                // navigation below go ahead without waiting for it.
                val scope = CoroutineScopes.create(AppDispatchers.background)
                val fragment = payload as PromoDetailsFragment
                CoroutineBuilders.launch(scope, null, null, PromoButtonTask(button, fragment, null), 3)
                AmplitudeTracking.track(Analytics.amplitude(), AmplitudeEvents.PROMO_BUTTON_CLICK.event, AmplitudeRequestPromo(nameButton = button.title))
                fragment.promoTracker.value.promoButtonClick(button.title)
                // Navigates back from the promo details fragment right after the task is launched.
                FragmentNavigation.back(fragment)
            }
            23 -> {
                val item = target as PromoItem
                // Items without a promo code ignore the click.
                item.promoCode?.let { promoCode ->
                    (payload as PromoCopyHost).run {
                        onPromoCodeAction.invoke(PromoCodeCopied(promoCode))
                        val promoModel = item.toPromoModel()
                        Analytics.logPromoEvent(promoPopular = promoModel, event = AmplitudeEvents.PROMO_CODE_COPY.event)
                        // The brand id may be null when no brand is current; it is passed on to
                        // the promo-code id lookup as is.
                        val brandId = brandProvider.value.currentBrand()?.id
                        copyTracker.value.promoCodeCopy(promoScreenNames.value.currentScreen(), promoModel.id, promoModel.title, (promoCodeRepository.value as PromoRepositoryImpl).promoCodeIds.getValue()?.let { PromoLookups.promoCodeIdFor(it, brandId, promoModel.id) }, promoModel.promocode, promoModel.id, promoModel.title)
                    }
                }
            }
            24 -> {
                val info = target as StateInfo
                val state = info.button?.getState()
                val fragment = payload as QuizAnswerResultFragment
                // Continue and link states go to the result view model; any other state, no button
                // included, closes the fragment.
                when {
                    state == QuizContinueState -> fragment.quizResultViewModel().onResultIntent(QuizResultContinue)
                    // The link may be null here, since button is read again with a safe call.
                    state == QuizLinkState -> fragment.quizResultViewModel().onResultIntent(QuizResultOpenLink(info.button?.link))
                    else -> FragmentExits.close(fragment)
                }
            }
            25 -> {
                val info = target as StateInfo
                val state = info.button?.getState()
                // A link state can only come from a non-null button, so the non-null assertion
                // holds; no button or any other state falls back to the default intent.
                val intent = when (state) {
                    is QuizActionState -> QuizPromoButtonIntent
                    is QuizLinkState -> QuizPromoLinkIntent(info.button!!.link)
                    else -> QuizPromoDefaultIntent
                }
                (payload as QuizPromoDetailsFragment).quizPromoViewModel.value.run {
                    // Each of the three intents chosen above has its own branch: two launch
                    // view-model tasks, and the link intent opens the link directly.
                    when (intent) {
                        is QuizPromoDefaultIntent -> CoroutineBuilders.launch(scope(), null, null, QuizPromoDefaultTask(this, null), 3)
                        is QuizPromoLinkIntent -> linkNavigator.handler.open(intent.link)
                        is QuizPromoButtonIntent -> CoroutineBuilders.launch(scope(), null, null, QuizPromoButtonTask(this, null), 3)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Passes the view's telegram link to the function held as target.
            26 -> (target as Function1<Any?, Unit>).invoke((payload as QuizTelegramView).telegramLink)
            27 -> {
                // Dials the target number first; the analytics below run only when a restaurant
                // brand is selected.
                ContactController().dial(target as String, true)
                val restaurantsViewModel = (payload as Restaurant2GISFragment).restaurantsViewModel()
                val brand = (restaurantsViewModel.restaurantCatalog as CatalogRepositoryImpl).brandStore.selected()
                if (brand != null) {
                    val analyticsUtils = restaurantsViewModel.restaurantAnalytics
                    val event = "call_restaurants"
                    analyticsUtils.context.run {
                        // The same event name and brand title go to AppsFlyer and to Firebase,
                        // each under its own parameter key.
                        AppsFlyerLib.getInstance().logEvent(this, event, MapFactory.single("af_param_restaurant", brand.title))
                        FirebaseAnalytics.getInstance(this).logEvent(event, Bundle().apply {
                            putString("param_restaurant", brand.title)
                        })
                    }
                    Timber.a.b("$event / brand: ${brand.title}")
                }
            }
            // The product is converted to an order item before being added.
            28 -> (target as ProductOrderHost).onProductAction.invoke(ProductAddedToOrder((payload as ProductModel).toOrderItemModel()))
            else -> {
                (target as DialogAction).invoke()
                (payload as ConfirmationDialog).dismiss()
            }
        }
    }
}
