/*
 * Handles the subscription screen's events as a one-argument function, choosing its behaviour from
 * the caseId fixed at construction and casting the incoming data to the type that case expects.
 * Its cases cover navigation to payment and to details, requests to change screens, the loading
 * indicator, and building the div layout and filling its variables from subscription info. It also
 * reads the bonus count from loyalty data. State is shared through the fragment: case 3 writes
 * subscriptionState, subscriptionPrice and expireDate, and the fallback case writes bonusCount.
 * Cases 0 and 4 read these values, so they only carry real data after those calls have run.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SubscriptionInfoModel
import com.dorsaza.tanuki.core.model.SubscriptionState
import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyScreenModel
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Because caseId is fixed per instance, one callback object serves exactly one of the behaviours
 * below.
 */
class SubscriptionScreenCallback(private val fragment: ProfileSubscriptionDivKitFragment, private val caseId:Int):
    Function1<Any?, Any> {
    /**
     * Each case casts data to its own expected type, so a value of another type makes that cast
     * throw ClassCastException; every path ends by returning Unit.
     */
    override fun invoke(data: Any?): Any {

        when (caseId) {
            0 -> {
                // Acts only on true. The directions are built with the previous paymentNavigated
                // value before it is set to true, and the view model flag is cleared so the same
                // signal does not navigate again.
                if (data as Boolean) {
                    SharedUtils.navigateTo(
                        fragment,
                        SubscriptionActionDirections(fragment.subscriptionState, fragment.paymentNavigated)
                    )
                    fragment.paymentNavigated = true
                    fragment.viewModel().navigateToSubscription.value = false
                }
            }
            1 -> {
                // Screens listed in ScreenRegistry.screens are ignored here; only other providers
                // reach the branches below.
                if (data as ScreenProvider? in ScreenRegistry.screens) return Unit

                when (data as ScreenProvider) {
                    is ScreenProvider.PROFILE_SUBSCRIPTION -> {
                        fragment.mainViewModel().setCurrentScreen(data)
                        // Records the requested screen as the current one, then sets the asked-for
                        // screen back to DEFAULT.
                        fragment.mainViewModel().setSecondaryScreen(ScreenProvider.DEFAULT)
                    }
                    is ScreenProvider.PROFILE_SUBSCRIPTION_PAYMENT -> {
                        // The payment screen is reached through a fixed navigation action rather
                        // than through the view model.
                        SharedUtils.navigateTo(
                            fragment,
                            NavAction(
                                R.id.action_profileSubscriptionDivKitFragment_to_paymentCardSubscriptionFragment
                            )
                        )
                    }

                    else -> SharedUtils.refreshScreen(fragment)
                }
            }
            2 -> {
                // The indicator changes only while the fragment is attached to an activity;
                // otherwise the value is dropped.
                val isLoading = data as Boolean
                fragment.activity?.let {
                    ActivityHelper.setLoading(it, isLoading)
                }
            }
            3 -> {
                // A null config skips building the layout but still runs the state code below,
                // which then treats the subscription as not subscribed and sets the button and
                // price texts to null.
                val config = data as SubscriptionInfoModel?
                val currentDivView = fragment.divView
                //инициализируем дивкит, если он еще не был отрегистрирован
                if (currentDivView == null && config != null) {
                    // The layout JSON comes from the model first; the bundled asset named by
                    // divkitPath plus .json is read only when that is null or empty.
                    var divkitJson = config.divkit
                    val context = fragment.context
                    context?.let {
                        if (divkitJson?.isEmpty() ?: true) {
                            val filename = fragment.divkitPath + ".json"
                            try {
                                //открываем его и считываем как строку, при успехе выводим в лог
                                val inputSteam = it.assets.open(filename)
                                Timber.tag("divkit")
                                Timber.d("Success! Found File")
                                val inputStream = InputStreamReader(inputSteam)
                                val bufferedReader = BufferedReader(inputStream)
                                Timber.tag("divkit")
                                Timber.d("getJSON success!")
                                divkitJson = bufferedReader.readText()
                                bufferedReader.close()
                                Timber.tag("divkit")
                                Timber.d("Success! JSON as String")
                            } catch (e: Exception) {
                                //иначе выводим ашыбку в лог
                                Timber.tag("divkit")
                                Timber.e(e, "Fail! Error reading JSON")
                                // Setting an empty string on failure sends the flow to the toast
                                // branch below instead of building a view.
                                divkitJson = ""
                            }
                        }
                        //если успешно получили строку
                        //приводим ее к виду, необходимому для DivKit
                        if (divkitJson?.isNotEmpty() ?: false){
                        fragment.activity.let { thisActivity->
                            thisActivity?.let { activity->
                                fragment.binding().divContainer.removeAllViews()
                                // This config is the view configuration and shadows the
                                // subscription model for the rest of the block.
                                val config = ViewConfigBuilder(DivImageLoader()).apply {
                                    // the layout's actions go to the screen's handler, its variables come from the screen
                                    actionHandler = fragment.divHandler
                                    variables = fragment.variableBinder
                                }.build()
                                //вызываем вьюху дивкита
                                val json = JSONObject(divkitJson)
                                // Both lookups throw JSONException when their key is missing,
                                // before any view is created; the whole object, not these parts,
                                // is handed to setData.
                                val templatesJSON = json.getJSONObject("templates")
                                val cardJSON = json.getJSONObject("card")
                                // Storing the view on the fragment makes the null check above skip
                                // rebuilding on later calls.
                                fragment.divView = DivView(activity, config)
                                fragment.binding().divContainer.addView(fragment.divView)
                                //устанавливаем в наш дивкит вьюху json-объект
                                fragment.divView?.setData(json)
                            }
                        }
                    }
                        else{
                            // Shown when neither the model nor the asset gave non-empty JSON, and
                            // only while the fragment has a context.
                            android.widget.Toast.makeText(fragment.requireContext(),fragment.getString(R.string.load_subscription_screen_error), android.widget.Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Price and expiry are kept on the fragment so that the details navigation in case
                // 4 can read them later.
                fragment.subscriptionPrice = config?.price?.toInt()
                config?.expire?.let{
                    // Turns the yyyy-MM-dd HH:mm:ss form into dd.MM.yyyy and drops the time. parse
                    // throws ParseException for any other format, and a null expire leaves the
                    // previous expireDate in place.
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = formatter.parse(it)
                    fragment.expireDate = SimpleDateFormat("dd.MM.yyyy").format(date)
                }
                // Only an isActive of exactly true or false picks SUBSCRIBED or CANCELLED. For
                // example, isSubscribed true with isActive null, or a null config, falls to
                // NOT_SUBSCRIBED.
                fragment.subscriptionState =
                    when {
                        config?.isSubscribed == true && config.isActive == true -> SubscriptionState.SUBSCRIBED
                        config?.isSubscribed == true && config.isActive == false -> SubscriptionState.CANCELLED
                        else -> SubscriptionState.NOT_SUBSCRIBED
                    }
                // These start empty and are switched per state below. Subscribed shows the cancel
                // control and hides the bottom separator, while cancelled and not subscribed show
                // the separator. Only not subscribed takes the title and description from the
                // model.
                var description = ""
                var subscriptionState = DivVisibilityState.EMPTY_STATE.title
                var cancelState = DivVisibilityState.EMPTY_STATE.title
                // Left unassigned here; the when below covers every state, so each branch assigns
                // it before use.
                var title: String
                val bottomSubscriptionVariable =
                    when (fragment.subscriptionState) {
                        SubscriptionState.SUBSCRIBED -> {
                            title = fragment.resources.getString(R.string.subscription_subscribed)
                            // A null subscriptionPrice is written into this text as the word null
                            // by the string template.
                            description = fragment.resources.getString(R.string.subscription_will_write_off, "${fragment.subscriptionPrice}", fragment.expireDate)
                            subscriptionState = SubscriptionDivVariable.SUBSCRIBED_STATE.title
                            cancelState = DivVisibilityState.VISIBLE_STATE.title
                            DivVisibilityState.EMPTY_STATE.title
                        }
                        SubscriptionState.NOT_SUBSCRIBED  -> {
                            title = config?.title?:""
                            description = config?.description?:""
                            DivVisibilityState.VISIBLE_STATE.title
                        }
                        SubscriptionState.CANCELLED -> {
                            title = fragment.resources.getString(R.string.subscription_canceled)
                            description = fragment.resources.getString(R.string.subscription_will_expire, fragment.expireDate)
                            subscriptionState = SubscriptionDivVariable.CANCELLED_STATE.title
                            DivVisibilityState.VISIBLE_STATE.title
                        }
                    }
                val subscriptionTitleVariable =  TextVariable(SubscriptionDivVariable.TITLE.title, title)
                val subscriptionDescriptionVariable =  TextVariable(SubscriptionDivVariable.DESCRIPTION.title, description)
                val subscriptionStateVariable =  TextVariable(SubscriptionDivVariable.SUBSCRIPTION_STATE.title, subscriptionState)
                val cancelSubscriptionVariable = TextVariable(SubscriptionDivVariable.CANCEL_SUBSCRIPTION_STATE.title, cancelState)
                val bottomSubscriptionStateVariable = TextVariable(SubscriptionDivVariable.BOTTOM_SEPARATOR_STATE.title,bottomSubscriptionVariable)
                // The binder was given to the view configuration when the layout was built, so
                // these values are what the layout's variables read.
                fragment.variableBinder.putVariable(subscriptionTitleVariable)
                fragment.variableBinder.putVariable(subscriptionDescriptionVariable)
                fragment.variableBinder.putVariable(subscriptionStateVariable)
                fragment.variableBinder.putVariable(cancelSubscriptionVariable)
                fragment.variableBinder.putVariable(bottomSubscriptionStateVariable)
                // The main button is hidden only for an active subscription, and the price
                // description only for a cancelled one. Both texts are set even when hidden, and a
                // null config makes them null.
                if (fragment.subscriptionState != SubscriptionState.SUBSCRIBED){
                    fragment.binding().mainButtonBottom.visibility = View.VISIBLE
                }
                else{
                    fragment.binding().mainButtonBottom.visibility = View.GONE
                }
                fragment.binding().mainButtonBottom.text = config?.buttonText
                if (fragment.subscriptionState != SubscriptionState.CANCELLED){
                    fragment.binding().priceDescriptionText.visibility = View.VISIBLE
                }
                else{
                    fragment.binding().priceDescriptionText.visibility = View.GONE
                }
                fragment.binding().priceDescriptionText.text = config?.priceDescription
            }
            4 -> {
                // An unset price and date fall back to 0 and an empty string, so opening details
                // before case 3 has run passes these defaults.
                if (data as Boolean){
                    val state = fragment.subscriptionState
                    val price = fragment.subscriptionPrice?:0
                    val date = fragment.expireDate?:""
                    val bonus = fragment.bonusCount
                    SharedUtils.navigateTo(
                        fragment,
                        SubscriptionDetailsDirections(state,price, date,bonus)
                    )
                }
            }
            else -> {
                // Any caseId other than 0 to 4 lands here and reads the bonus count from the
                // header of the first info block.
                val loyalty = data as LoyaltyScreenModel?
                val count = loyalty?.infoBlocks?.firstOrNull()?.header?.dropLast(1)
                // The header loses its last character before parsing, so a header such as 150x
                // becomes 150. parseInt throws NumberFormatException if what remains is not an
                // integer, including the empty string left by a one-character header. A missing
                // block or header keeps the old bonusCount.
                if(count!=null){
                    fragment.bonusCount = Integer.parseInt(count)
                }
            }
        }
        return Unit
    }
}
