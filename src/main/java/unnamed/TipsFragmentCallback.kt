/*
 * Handles three callbacks for the tips screen, chosen by kind. Kind 0 reacts to a screen change: a
 * TIPS_MAIN screen becomes current with its order id and rate flag, and any other screen dismisses
 * the parent dialog. Kind 1 launches the gallery with the given strings, or the camera when none
 * are given. Any other kind selects an order, shows its items and delivery text, and starts a
 * request for its tips type.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getTipsType
import com.dorsaza.tanuki.ui.tips.TipsFragment

class TipsFragmentCallback(val fragment: TipsFragment, val kind: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any
  {
    when (kind) {
      0 -> {
        val model = p1 as ScreenProvider
        // Screens in HandledScreens.all are ignored entirely.
        if (!HandledScreens.all.contains(model)) {
          if (model is ScreenProvider.TIPS_MAIN) {
            fragment.activityViewModel().setCurrentScreen(model)
            fragment.activityViewModel().setSecondaryScreen(ScreenProvider.DEFAULT)
            fragment.viewModel.feedbackOrderId.value = model.orderId
            fragment.rateEnabled = model.openFull
          } else {
            fragment.findParentDialog()?.dismiss()
          }
        }
        return Unit
      }
      1 -> {
        val strings = p1 as Array<String>?
        if (strings != null) {
          fragment.galleryLauncher.launch(strings)
        } else {
          fragment.skipNextLoad = true
          val intent = fragment.lifeCycleHelper.createIntent()
          fragment.cameraLauncher.launch(intent)
        }
        return Unit
      }
      else -> {
        val passedOrderId = p1 as Int?
        val list = fragment.helper.orders.value
        run l1@{
          // Without a passed id this falls back to the first order. With neither, the block is
          // left and only the tips request step below can run.
          val orderId = passedOrderId ?: list?.firstOrNull()?.id ?: return@l1
          if (!list.isNullOrEmpty()) {
            val order = list.firstOrNull { it.id == orderId }
            // Items come from the selected order. A rating stored in fragment.ratings
            // overrides an item's isLiked.
            val copy = order?.copy(orderItems = order?.orderItems?.map {
              it.copy(isLiked = fragment.ratings[it.id] ?: it.isLiked)
            })
            fragment.order = copy
            copy?.orderItems?.let { fragment.listAdapter.submitList(it) }
            val deliveryDate = fragment.order?.deliveryDate
            if (deliveryDate != null) {
              // When parsing yields null, the delivery text keeps its previous value.
              val parsedDate = TimeFormatUtils.isoDateTimeFormat.parse(deliveryDate)
              if (parsedDate != null) {
                val addressText = fragment.views.deliveryText
                val context = fragment.context
                addressText.text = context?.getString(R.string.per_area_order_delivery_from, fragment.order?.deliveryType?.title,
                                                      dayMonthTimeFormat.format(parsedDate))
              }
            }
            // A missing tipsTypeId counts as 1. For any other type, navigating back is flagged
            // only when no order id was passed in.
            val tipsTypeId = fragment.order?.tipsTypeId ?: 1
            if (tipsTypeId != 1) {
              if (passedOrderId == null) fragment.shouldNavigateBack = true
            }
          } else {
            fragment.shouldNavigateBack = true
          }
        }
        // This runs even after an early exit above, using whatever order the fragment already
        // holds, and nothing is requested when that order has no tips type.
        val tipsType = fragment.order?.getTipsType()
        if (tipsType != null) {
          val v = fragment.viewModel
          CoroutineLauncher.launch(v.launchScope(), null, null, { TipsTypeRequest(v, tipsType, null).run() })
        }
        return Unit
      }
    }
  }
}
