/*
 * Handles clicks in one of two screens, chosen by kind. For kind 0 the screen is cast to
 * TarotFragment and the card at position is selected. Any other kind casts to TipsFragment and
 * treats the click as a feedback rating: it stores the rating, logs two analytics events and
 * updates the rating views. A screen of the wrong type for its kind makes the cast throw a
 * ClassCastException.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.FeedbackRating
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestFeedback
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.ui.tips.TipsFragment

class TarotTipsClickListener(
    private val fragment: NavigableScreen,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0: tarot card click, otherwise: feedback rating click
        when (kind) {
            0 -> {
                val fragment = fragment as TarotFragment
                // Clicks that arrive while the fragment is loading are ignored.
                if (!fragment.isLoading) {
                    fragment.selectCard(fragment.cards[position])
                }
            }
            else -> {
                val fragment = fragment as TipsFragment
                // Ratings count from 1, so position 0 gives rating 1 and position 4 gives rating
                // 5.
                fragment.categoryId = position + 1
                if (fragment.binding.commentView.visibility != View.VISIBLE) {
                    fragment.binding.commentView.visible()
                }
                if (fragment.binding.applyButton.visibility != View.VISIBLE) {
                    fragment.binding.applyButton.visible()
                }
                // This event is sent for every rating click, with order fields null when the
                // fragment has no order; the second tracker below is called only when an order
                // exists.
                AmplitudeTracker.logEvent(
                    AnalyticsProvider.client(),
                    AmplitudeEvents.FEEDBACK_RATING_CLICK.event,
                    AmplitudeRequestFeedback(
                        order_id = fragment.order?.omsId,
                        rating = fragment.categoryId,
                        brand_name = fragment.order?.brand?.title,
                        restaurant_id = fragment.order?.restaurant?.id,
                        restaurant_name = fragment.order?.restaurant?.title
                    )
                )
                fragment.order?.let { orderModel ->
                    fragment.analyticsTracker.logFeedbackRating(
                        rating = fragment.categoryId,
                        order_id = orderModel.omsId,
                        brand = orderModel.brand?.title,
                        restaurant_id = orderModel.restaurant?.id,
                        restaurant_name = orderModel.restaurant?.title,
                        delivery_type = orderModel.deliveryType?.title
                    )
                }
                // A rating that matches none of the five FeedbackRating values falls back to the
                // default title, and a null title leaves rateTitle's text unchanged.
                val emojiText = when (fragment.categoryId) {
                    FeedbackRating.RATING_1.rating -> FeedbackRating.RATING_1.title
                    FeedbackRating.RATING_2.rating -> FeedbackRating.RATING_2.title
                    FeedbackRating.RATING_3.rating -> FeedbackRating.RATING_3.title
                    FeedbackRating.RATING_4.rating -> FeedbackRating.RATING_4.title
                    FeedbackRating.RATING_5.rating -> FeedbackRating.RATING_5.title
                    else -> FeedbackRating.RATING_DEFAULT.title
                }
                emojiText?.let { fragment.binding.rateTitle.text = fragment.getString(it) }
                fragment.binding.commentEditText.hint = fragment.getString(R.string.feedback_comment_good_title)
                // The condition is false for rating 5 and true for ratings 1 to 4, for the title
                // and the tags alike.
                fragment.binding.rateTitle.visibleIf { (fragment.categoryId!!) < 5 }
                fragment.binding.rateTags.visibleIf { (fragment.categoryId!!) < 5 }
                fragment.binding.openTipsLink.visibleIf { fragment.tipsUrl != null }
                fragment.binding.commentEditText.text = fragment.comment
                fragment.binding.rateAdditionalView.visible()
                fragment.binding.bonusesView.gone()
                // Buttons below index categoryId are selected, so rating 3 selects indices 0, 1
                // and 2 and clears the rest.
                fragment.ratingButtons.forEachIndexed { index, img ->
                    img?.isSelected = index < fragment.categoryId!!
                }
                fragment.renderTags(true)
            }
        }
    }
}
