/*
 * Handles RecyclerView scroll events for several unrelated screens, and `kind` picks which
 * behaviour runs against `target`. That target is cast to a different type in each branch: a
 * looping pager, a scrollbar overlay, the loyalty program list, the menu category list, the menu
 * list, or a dot page indicator. Most branches call the base `onScrolled` first and then read
 * layout positions or scroll offsets to update their target. `onScrollStateChanged` passes events
 * to the base class except for kind 2.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import com.dorsaza.tanuki.ui.product.ProductFragment
import com.dorsaza.tanuki.ui.view.RecyclerViewIndicator

import timber.log.Timber

/**
 * `target` must match `kind`, because each branch casts it without checking and a mismatch throws
 * ClassCastException on the first scroll.
 */
class MultiScrollListener(val target: Any, val kind: Int) : RecyclerScrollListener() {
   override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      when(this.kind) {
         0 -> {
            super.onScrolled(recyclerView, dx, dy)
            val manager = recyclerView.getLayoutManager() as LinearLayoutManager
            var itemCount2 = 0
            // The item count comes from the target's own view pager adapter, not from
            // `recyclerView.getAdapter()`, and stays 0 when that adapter is null.
            val adapter = (this.target as TouchInterceptor).getViewPager().getAdapter()
            if (adapter != null) {
               itemCount2 = adapter.getItemCount()
            }
            val findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // Wrap around the looping pager when scrolling past either end
            if (findFirstVisibleItemPosition == itemCount2 - 2 && dx > 0) {
               // With 10 items, a forward scroll whose first visible item is 8 jumps back to 2. A
               // backward scroll whose last visible item is 1 jumps to 7. The return skips the
               // rest of the listener for that event.
               recyclerView.scrollToPosition(2)
               return
            } else if (findLastVisibleItemPosition == 1 && dx < 0) {
               recyclerView.scrollToPosition(itemCount2 - 3)
               return
            }
         }
         1 -> {
            val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
            val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            val overlay = this.target as ScrollbarOverlay
            val computeVerticalScrollRange = overlay.recyclerView.computeVerticalScrollRange()
            val height = overlay.trackHeight
            val minSize = overlay.minThumbSize
            // A scrollbar shows only when the content range is larger than its track and the track
            // is at least the minimum thumb size.
            overlay.verticalVisible = computeVerticalScrollRange - height > 0 && height >= minSize
            val computeHorizontalScrollRange = overlay.recyclerView.computeHorizontalScrollRange()
            val width = overlay.trackWidth
            val horizontal = computeHorizontalScrollRange - width > 0 && width >= minSize
            overlay.horizontalVisible = horizontal
            val vertical = overlay.verticalVisible
            // If neither bar is needed, the overlay moves to state 0, and it changes state only
            // when it is not already there.
            if (!vertical && !horizontal) {
               if (overlay.state != 0) {
                  overlay.changeState(0)
                  return
               }
               return
            } else {
               if (vertical) {
                  val f = height.toFloat()
                  // For a track height of 400, range 1600 and offset 0, the offset is (200 + 0) *
                  // 400 / 1600 = 50 and the length is min(400, 160000 / 1600) = 100.
                  overlay.verticalThumbOffset = ((f / 2.0f + computeVerticalScrollOffset) * f / computeVerticalScrollRange).toInt()
                  overlay.verticalThumbLength = Math.min(height, height * height / computeVerticalScrollRange)
               }
               if (overlay.horizontalVisible) {
                  val f3 = width.toFloat()
                  overlay.horizontalThumbOffset = ((f3 / 2.0f + computeHorizontalScrollOffset) * f3 / computeHorizontalScrollRange).toInt()
                  overlay.horizontalThumbLength = Math.min(width, width * width / computeHorizontalScrollRange)
               }
               val state = overlay.state
               // Only states 0 and 1 are moved to 1, so any other overlay state is left unchanged
               // by scrolling.
               if (state == 0 || state == 1) {
                  overlay.changeState(1)
               }
               return
            }
         }
         2 -> {
            val fragment = this.target as LoyaltyProgramFragment
            // Throws if the fragment's layout manager has not been set yet.
            val layoutManager = fragment.layoutManager ?: throw IllegalArgumentException("Required value was null.")
            // The width is halved with integer division before it is added to the float x, so the
            // centre can be off by half a pixel for odd widths.
            val f5 = fragment.binding().recyclerView.getX() + fragment.binding().recyclerView.getMeasuredWidth() / 2
            val childCount = layoutManager.getChildCount()
            var minDistance = Int.MAX_VALUE
            var view1: View? = null
            // Find the child closest to the horizontal center of the list
            for (index in 0 until childCount) {
               val childAt = layoutManager.getChildAt(index)
               if (childAt != null) {
                  val distance = Math.abs(f5 - (childAt.getX() + childAt.getMeasuredWidth() / 2)).toInt()
                  // The strict comparison keeps the earlier child on a tie, and the distance is
                  // truncated to an Int before comparing.
                  if (distance < minDistance) {
                     view1 = childAt
                     minDistance = distance
                  }
               }
            }
            if (view1 != null) {
               val childAdapterPosition = fragment.binding().recyclerView.getChildAdapterPosition(view1)
               // The position is dispatched on every scroll event, even when the centred item has
               // not changed.
               fragment.viewModel().dispatch(PositionChanged(childAdapterPosition))
            }
         }
         3 -> {
            super.onScrolled(recyclerView, dx, dy)
            // Only vertical movement triggers this branch, and only when the scope's set is
            // non-empty. In that case every product job is cancelled before a single
            // UpdateBasketJob is launched.
            if (dy != 0) {
               val fragment2 = this.target as MenuCategoryFragment
               if (!(fragment2.scope.getValue() as Set<*>).isEmpty()) {
                  for (job in fragment2.productJobs.values) {
                     job.cancel(null)
                  }
                  CoroutineLauncher.launch(ErrorReporter2.scopeOf(fragment2), null, null, UpdateBasketJob(fragment2, null), 3)
               }
            }
         }

         4 -> {
            super.onScrolled(recyclerView, dx, dy)
            val fragment3 = this.target as MenuFragment
            val firstLayoutManager = fragment3.linearLayoutManager
            fragment3.currentPosition = firstLayoutManager.findFirstVisibleItemPosition()
            val lastLayoutManager = fragment3.linearLayoutManager
            val findLastVisibleItemPosition2 = lastLayoutManager.findLastVisibleItemPosition()
            val positions = fragment3.categoryPositions
            val map = LinkedHashMap<Any, Unit>(SingleMapKt.capacity(positions.size))
            var categoryId = 0
            // The category becomes the key of the last entry whose start position is at or before
            // the first visible item. With entries {1: 0, 2: 5, 3: 12} and a current position of
            // 7, categoryId is 2. This relies on the map iterating in ascending start order.
            for (entry in positions.entries) {
               val key = entry.key
               if (fragment3.currentPosition >= (entry.value as Number).toInt()) {
                  categoryId = (entry.key as Number).toInt()
               }
               map.put(key, Unit)
            }
            // Both the first and the last visible positions are reported, so both ends of the
            // visible range are tracked.
            MenuFragment.trackStopListView(fragment3, fragment3.currentPosition)
            MenuFragment.trackStopListView(fragment3, findLastVisibleItemPosition2)
            val viewModel = fragment3.viewModel
            val model = viewModel.categoriesState.getValue() as List<CategoryModel>?
            if (model != null) {
               for (model2 in model) {
                  if (model2.id == categoryId) {
                     val model3 = viewModel.getCurrentBrand()
                     // The visit is logged only when a brand is present and the category differs
                     // from `cachedIndex`. Scrolling within the same category therefore sends one
                     // event to AppsFlyer and one to Firebase.
                     if (!(model3 == null || viewModel.analyticsWrapper.cachedIndex == model2.id)) {
                        viewModel.analyticsWrapper.cachedIndex = model2.id
                        AppsFlyerLib.getInstance().logEvent(viewModel.analyticsWrapper.context, "menu_category_visit", EmptyMaps.toMap(Pair("af_param_restaurant", model3.title), Pair("af_content_type", model2.title)))
                        val firebase = FirebaseAnalytics.getInstance(viewModel.analyticsWrapper.context)
                        val bundle = Bundle()
                        bundle.putString("param_restaurant", model3.title)
                        bundle.putString("item_category", model2.title)
                        firebase.logEvent("menu_category_visit", bundle)
                        Timber.a.b("menu_category_visit / brand: " + model3.title + " / category: " + model2.title)
                     }
                  }
               }
            }
            // Promo jobs are cancelled only on vertical movement, while the category tracking
            // above runs for any scroll.
            if (dy != 0) {
               NavigationFallback.handle(fragment3)
               fragment3.cancelPromoJobs()
            }
         }
         else -> {
            super.onScrolled(recyclerView, dx, dy)
            val indicator = this.target as RecyclerViewIndicator
            val view2 = indicator.findVisibleChild()
            if (view2 != null) {
               val recycler = indicator.recyclerView ?: throw IllegalArgumentException("Required value was null.")
               val layout = indicator.layoutManager ?: throw IllegalArgumentException("Required value was null.")
               val childAdapterPosition2 = recycler.getChildAdapterPosition(view2)
               // Progress is how far the scroll has passed the visible child, as a fraction of its
               // width, clamped to [0, 1]. With a width of 100 and an offset of 25, progress is
               // 0.25.
               val progress = MathUtils2.clamp((recycler.getScrollX() - view2.getX()) / view2.getMeasuredWidth(), 0.0f, 1.0f)
               if (childAdapterPosition2 < layout.getItemCount()) {
                  // Blend color and width between the current and the next dot
                  val f6 = 1.0f - progress
                  val childAt2 = indicator.getChildAt(childAdapterPosition2)
                  val childAt3 = indicator.getChildAt(childAdapterPosition2 + 1)
                  val widthEvaluator = indicator.widthEvaluator
                  val colorEvaluator = indicator.colorEvaluator
                  if (childAt2 != null) {
                     // The current dot is evaluated at 1 - progress, e.g. 0.75. The next dot below
                     // uses progress itself, e.g. 0.25, so the two dots move in opposite
                     // directions between the start and end color and width.
                     val o1 = colorEvaluator.evaluate(f6, indicator.colorStart, indicator.colorEnd)
                     childAt2.setBackgroundTintList(ColorStateList.valueOf((o1 as Int)))
                     val integer = widthEvaluator.evaluate(f6, indicator.widthStart, indicator.widthEnd)
                     val layoutParams = childAt2.getLayoutParams()
                     // The cast assumes the dots sit in a LinearLayout, and setLayoutParams is
                     // called again so the new width takes effect.
                     val params = layoutParams as LinearLayout.LayoutParams
                     params.width = integer
                     childAt2.setLayoutParams(params)
                  }
                  if (childAt3 != null) {
                     val f7 = 1.0f - f6
                     val o2 = colorEvaluator.evaluate(f7, indicator.colorStart, indicator.colorEnd)
                     childAt3.setBackgroundTintList(ColorStateList.valueOf((o2 as Int)))
                     val integer2 = widthEvaluator.evaluate(f7, indicator.widthStart, indicator.widthEnd)
                     val layoutParams2 = childAt3.getLayoutParams()
                     val params2 = layoutParams2 as LinearLayout.LayoutParams
                     params2.width = integer2
                     childAt3.setLayoutParams(params2)
                  }
               }
            }
            val listener = indicator.listener
            if (listener != null) {
               val callback = listener as ApiDescriptor
               val productFragment = callback.fragment as ProductFragment
               // The `isRefreshing` flag is set on the first scroll, so the product view is
               // tracked once until something clears the flag.
               if (!productFragment.isRefreshing) {
                  productFragment.isRefreshing = true
                  val value = (productFragment.analyticsTracker as LazyHolder).value as AnalyticsReporter
                  val product = callback.product as ProductModel
                  val title3 = product.title
                  val id2 = product.id
                  val category2 = product.category
                  value.trackProductView(id2, title3, category2?.title)
               }
            }
         }
      }
   }

   override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      when (this.kind) {
         // Kind 2 does not forward scroll state changes to the base listener.
         2 -> return
         else -> super.onScrollStateChanged(recyclerView, newState)
      }
   }
}
