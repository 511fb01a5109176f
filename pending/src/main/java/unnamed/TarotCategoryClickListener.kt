/*
 * Defines two click listeners. The tarot listener ignores clicks while loading. It refreshes the
 * screen after an error, or otherwise reports an event and opens the given URL. The category
 * listener updates the basket's product tag state, then records a brand category click in two
 * analytics trackers and sends a category view operation.
 */
package unnamed

import android.view.View
import cloud.mindbox.mobile_sdk.models.operation.Ids
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ProductCategoryRequest
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductCategoryRequest
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestBrand
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment

class TarotCategoryClickListener(private val tarotFragment: TarotFragment, private val isError: Boolean, private val baseUrl: String?) : View.OnClickListener {

    override fun onClick(_v: View?) {
        // Нажатия игнорируются, пока идёт загрузка
        if (tarotFragment.isLoading || tarotFragment.binding.llProgress.alpha < 1) return
        // The error case takes priority over the URL. With no error and a null baseUrl, the click
        // has no effect.
        if (isError) {
            SharedUtils.refreshScreen(tarotFragment)
        } else if (baseUrl != null) {
            tarotFragment.analytics.value.reportEvent("Taro order click")
            tarotFragment.dataSource.value.openUrl(baseUrl)
        }
    }
}

class CategoryClickListener(private val isMenuItem: Boolean,
                            private val categoryViewHolder: CategoryViewHolder,
                            private val categoryModel: CategoryModel,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Category items shown as menu items ignore clicks.
        if (isMenuItem) return

        // The tag state is updated before any analytics call is made.
        categoryViewHolder.basketMenuViewModel.value.productTagsState.update(categoryModel)
        ViewUtils2.handleViewClick(v!!)

        // Событие просмотра категории бренда в Amplitude
        val title = categoryModel.title
        val typeInteraction = AmplitudeEvents.CLICK.event
        // The brand is read from the settings store through a cast to BasketSettingsViewModel. A
        // missing brand gives a null brand name.
        val brandModel = (AmplitudeTracker.dishListStore as BasketSettingsViewModel).settingsStore.currentBrand()
        AmplitudeUtils.trackEvent(
            AmplitudeTracker.amplitudeClient,
            AmplitudeEvents.BRAND_CATEGORY_VIEW.event,
            AmplitudeRequestBrand(
                brandName = brandModel?.systemName,
                typeInteraction = typeInteraction,
                categoryName = title
            )
        )

        // The same current brand's system name is reported a second time, through the view
        // holder's own reporter.
        categoryViewHolder.analyticsReporter.value.reportCategoryBrand(
            (categoryViewHolder.brandRepository.value as BasketSettingsViewModel).settingsStore.currentBrand()?.systemName
        )

        // Операция просмотра категории в Mindbox
        val ids = Ids(Pair("tanukifamily", categoryModel.id.toString()))
        val productCategory = ProductCategoryRequest(ids = ids)
        val viewProductCategoryRequest = ViewProductCategoryRequest(productCategory = productCategory)

        // The operation is sent with the application context under a fixed operation name.
        AnalyticsTracker.sendOperation(
            getAppContext(), "Website.ProductCategoryView", OperationBodyRequest(viewProductCategory = viewProductCategoryRequest)
        )
    }

}
