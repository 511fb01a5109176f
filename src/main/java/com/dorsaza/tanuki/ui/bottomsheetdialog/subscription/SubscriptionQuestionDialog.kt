/*
 * Shows a confirm-or-cancel popup for a subscription, laid out from the subscription state passed
 * in navigation args. For a subscribed user, the left-aligned title joins the question text, a
 * doubled percentage drawn with StrikeThroughSpan and the real percentage. Any other state gets a
 * centered renewal offer with the monthly price. The state also decides which of two button
 * containers is visible. Both confirm buttons dismiss and then call confirmSubscription with the
 * same args, and the popup closes itself when the router's secondary screen moves to a value
 * outside ScreenRegistry.screens.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.subscription

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.navigation.fragment.navArgs

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SubscriptionState

import unnamed.DialogNavigator
import unnamed.DialogWrapper
import unnamed.QuestionPopupBinding
import unnamed.StrikeThroughSpan
import unnamed.ScreenRegistry
import unnamed.SubscriptionQuestionDialogArgs
import unnamed.confirmSubscription
import unnamed.dpToPx
import by.kirich1409.viewbindingdelegate.viewBinding

class SubscriptionQuestionDialog : DialogWrapper(R.layout.question_popup) {

    private val args: SubscriptionQuestionDialogArgs by navArgs()
    private val views by viewBinding(QuestionPopupBinding::bind)

    /**
     * Defaults to NOT_SUBSCRIBED until onViewCreated copies the value from args; every later
     * branch reads this field.
     */
    private var subscriptionState = SubscriptionState.NOT_SUBSCRIBED

    override fun onViewCreated(view: View) {
        isHideable = false
        DialogNavigator.attach(this)
        dimAmount = 1.0
        subscriptionState = args.subscriptionState
        if (subscriptionState == SubscriptionState.SUBSCRIBED) {
            val builder = SpannableStringBuilder()
            val text = resources.getString(R.string.subscription_question)
            val style = ForegroundColorSpan(resources.getColor(R.color.primary_black, null))
            builder.append(text, style, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")

            // Twice the current percentage, so percentPrice 15 gives 30%, which is shown before
            // the real 15%.
            val oldText = "${args.percentPrice * 2}%"
            val olderTextColor = resources.getColor(R.color.text_and_icons_quaternary, null)
            val olderTextStyle = ForegroundColorSpan(olderTextColor)
            val strikethroughStyle =
                StrikeThroughSpan(
                    2.dpToPx().toFloat(), resources.getColor(R.color.brand_tanuki, null),
                    olderTextColor
                )

            builder.append(oldText, olderTextStyle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The range covers only the text appended on the previous line, from length minus
            // oldText.length up to the current length, so the question and the space are not
            // struck through.
            builder.setSpan(
                strikethroughStyle,
                builder.length - oldText.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
            builder.append("${args.percentPrice}%", style, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            views.titleText.setText(builder)
            views.titleText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        } else {
            views.titleText.setText(
                resources.getString(R.string.subscription_renew) + "\n"
                        + (resources.getString(R.string.subscription_price_lowercase, args.monthPrice))
            )
            views.titleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        if (subscriptionState == SubscriptionState.SUBSCRIBED) {
            views.descriptionText.text = resources.getString(R.string.subscription_question_description)
            views.descriptionText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        } else {
            views.descriptionText.text = resources.getString(
                R.string.subscription_question_description_new,
                args.apiDate
            )
            views.descriptionText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        // Uses the doubled percentage in both states, so percentPrice 15 puts 30% after the
        // confirm label.
        views.confirmButton.text = resources.getString(R.string.confirm) + " ${args.percentPrice * 2}%"
        // Exactly one of the two containers is visible for each state.
        if (subscriptionState == SubscriptionState.SUBSCRIBED) {
            views.notSubscribedContainer.visibility = View.GONE
            views.subscribedContainer.visibility = View.VISIBLE
        } else {
            views.notSubscribedContainer.visibility = View.VISIBLE
            views.subscribedContainer.visibility = View.GONE
        }

        // The dismiss, cancel and close buttons only close the popup, while confirm and accept
        // also call confirmSubscription after dismissing.
        views.dismissButton.setOnClickListener {
            dismiss()
        }
        views.cancelButton.setOnClickListener {
            dismiss()
        }
        views.confirmButton.setOnClickListener {
            dismiss()
            confirmSubscription(args)
        }
        views.acceptButton.setOnClickListener {
            dismiss()
            confirmSubscription(args)
        }
        views.closeButton.setOnClickListener {
            dismiss()
        }
        // Restyles the cancel and dismiss buttons only for a subscribed user; in the other state
        // they keep the styling from the layout.
        if (subscriptionState == SubscriptionState.SUBSCRIBED) {
            views.cancelButton.setBackgroundResource(R.drawable.button_order_background)
            views.cancelButton.setTextColor(
                resources.getColor(
                    R.color.grey800, null
                )
            )
            views.dismissButton.setBackgroundResource(R.drawable.button_dark_background)
            views.dismissButton.setTextColor(
                resources.getColor(
                    R.color.primary3, null
                )
            )
        }
    }

    override fun observeViewModel() {
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens) dismiss() }
    }
}
