/*
 * Reacts to clicks on a TipsFragment by reading its state (category, ratings, order, comment,
 * tags) and calling its view model or navigation, with the branch fixed by clickAction at
 * construction. Branch 1 submits any ratings and sends feedback flagged true; the default branch
 * first tracks an analytics click, then either sends feedback flagged false or, for categories
 * from 5 up, sets isReloading and opens the payment screen. Both feedback paths update the order's
 * tips type only when an order is present.
 */
package unnamed

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import timber.log.Timber

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.tips.TipsFragment

class TipsClickListener(private val fragment: TipsFragment, private val clickAction: Int) : View.OnClickListener {

    // 0: open the photo picker, 1: send feedback, otherwise: continue to tips
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                fragment.findNavController().navigate(
                    ActionOnlyNavDirections(R.id.action_tipsNavHostContainer_choosePhotoDialog)
                )
                return
            }
            1 -> {
                // Category 6 stops here with an error event, so nothing is submitted, updated or
                // sent for it.
                if (fragment.categoryId == 6) {
                    fragment.viewModel.handleEvent(
                        TipsViewEvents.Error(fragment.getString(R.string.need_to_rate_feedback))
                    )
                    return
                }
                fragment.views.commentField.clearFocus()
                if (fragment.ratings.isNotEmpty()) {
                    fragment.submitRatings()
                }
                // Without an order the tips type is not updated, but feedback below is still sent.
                fragment.order?.let { order ->
                    fragment.viewModel.updateTipsType(order.id, TipsType.SEND_FEEDBACK)
                }

                Timber.d("feedback sent: %s %s %s %s",
                    fragment.order?.omsId ?: 0, fragment.categoryId, fragment.comment,
                    fragment.selectedTags.map { it.id })

                fragment.viewModel.sendFeedback(fragment.createFeedbackModel(), true)
            }
            else -> {
                val viewModel = fragment.viewModel
                fragment.order?.let { order ->
                    fragment.getAnalyticsTracker().trackTipsButtonClick(
                        order.omsId,
                        order.brand?.title,
                        order.restaurant?.id,
                        order.restaurant?.title
                    )
                }

                // Example: category 4 sends feedback flagged false and stays on screen; category 5
                // or 6 sends nothing here and opens payment only if getTipsUrl() is non-null.
                if (fragment.categoryId < 5) {
                    fragment.viewModel.sendFeedback(fragment.createFeedbackModel(), false)
                    fragment.order?.let { order ->
                        fragment.viewModel.updateTipsType(order.id, TipsType.CONTINUE_FEEDBACK)
                    }
                } else {
                    fragment.isReloading = true
                    fragment.order?.let { order ->
                        fragment.viewModel.updateTipsType(order.id, TipsType.CONTINUE_FEEDBACK)
                    }
                    // With a null URL nothing navigates, yet isReloading stays set to true.
                    fragment.getTipsUrl()?.let { tipsUrl ->
                        fragment.navigateTo(TipsPaymentDirections(tipsUrl))
                    }
                }
                return
            }
        }
    }
}
