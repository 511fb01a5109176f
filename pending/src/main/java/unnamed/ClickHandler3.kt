/*
 * Implements one View.OnClickListener that serves several screens. The index given at construction
 * picks a branch in onClick, and that branch casts onClickFunction and value to the types it
 * needs. The branches run a wrapped handler before a transition, dismiss an in-app message, open
 * the tarot rules, toggle feedback tip tags with analytics, or pass a selected model to a
 * SelectionListener. If a cast does not match its branch, a ClassCastException is thrown on click.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.AddressSuggestModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestFeedback
import com.dorsaza.tanuki.data.network.model.response.TipsTagResponse
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.new_architercture.tarot.TarotStateInfo
import com.dorsaza.tanuki.ui.brand.SubscribeView
import com.dorsaza.tanuki.ui.tips.TipsFragment

class ClickHandler3(
    @JvmField val onClickFunction: Any?,
    @JvmField val index: Int,
    @JvmField val value: Any?,
) : View.OnClickListener {

    // index selects which of the shared click actions this listener performs
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val callback = onClickFunction as ItemClickCallback
                (value as ClickHandler).onClick(view)
                callback.runTransition(1)
            }
            1 -> {
                val message = onClickFunction as InAppMessage2
                val presenter = value as InAppDialogPresenter
                // The close is logged before dismiss is called.
                message.logVerbose("In-app dismissed by close click")
                presenter.dismiss()
            }
            2 -> {
                // The view and the lambda are passed on unchanged, and runIfAuthorized decides
                // whether the lambda runs.
                SubscribeView.runIfAuthorized(onClickFunction as SubscribeView, value as () -> Unit)
            }
            3 -> {
                val fragment = onClickFunction as TarotFragment
                // Clicks while the fragment reports loading are ignored, so no event is sent and
                // no navigation happens.
                if (!fragment.getLoading()) {
                    fragment.amplitudeStore.value.reportEvent("Taro rules view")
                    fragment.navigationApi.navigate(
                        ScreenProvider.MAIN_TAROT_INFO((value as TarotStateInfo).campaignInfo)
                    )
                }
            }
            4 -> {
                val fragment = onClickFunction as TipsFragment
                val response = value as TipsTagResponse
                // Membership uses the tags' equals, but the removal below matches by id, so every
                // selected tag with the same id is removed.
                if (response in fragment.selectedTags) {
                    view.isSelected = false
                    fragment.selectedTags.removeIf { it.id == response.id }
                } else {
                    val name = response.name
                    // This is true only for category ids above 3: categoryId 4 gives true and 3
                    // gives false.
                    val isCategoryLast = fragment.categoryId > 3
                    val order = fragment.order
                    val client = AmplitudeTracker.amplitudeClient
                    val event = AmplitudeEvents.FEEDBACK_CATEGORY_SELECT.event
                    // This event is sent even when order is null, with the order-derived fields
                    // left null.
                    client.trackEvent(
                        event,
                        AmplitudeRequestFeedback(
                            orderId = order?.omsId,
                            categoryName = name,
                            isCategoryLast = isCategoryLast,
                            brandName = order?.brand?.title,
                            restaurantId = order?.restaurant?.id,
                            restaurantSlug = order?.restaurant?.title,
                        )
                    )
                    val currentOrder = fragment.order
                    // The second tracker gets a report only when there is a non-null order.
                    if (currentOrder != null) {
                        val tracker = fragment.analyticsTracker
                        tracker.reportFeedbackCategorySelect(
                            response.name,
                            fragment.categoryId > 3,
                            currentOrder.omsId,
                            currentOrder.brand?.title,
                            currentOrder.restaurant?.id,
                            currentOrder.restaurant?.title,
                            currentOrder.deliveryType?.title,
                        )
                    }
                    view.isSelected = true
                    fragment.selectedTags.add(response)
                }
            }
            5 -> {
                // A null listener makes the click do nothing.
                val listener = onClickFunction as SelectionListener?
                listener?.onSelected(value as ValueModel)
            }
            else -> {
                // Every index outside 0 to 5, negative ones included, ends up here and expects an
                // AddressSuggestModel.
                val listener = onClickFunction as SelectionListener?
                listener?.onSelected(value as AddressSuggestModel)
            }
        }
    }
}
