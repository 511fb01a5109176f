package unnamed

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.getWheelAction
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.data.network.model.response.PromoResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import kotlinx.coroutines.launch

/**
 * Opens the app's links: a link whose path names a screen of the navigation graph goes out on
 * [navigationEvents] for MainActivity to navigate; [activityBinding] holds the resumed activity.
 */
class DeepLinkViewModel : BaseViewModel() {
    val navigationEvents = CacheMap<Any?>()
    val activityBinding = ActivityBinding()

    fun openUrl(url: String) {
        val screen = Uri.parse(url).lastPathSegment ?: return
        if (screen == "splash") navigationEvents.postValue(R.id.splashFragment)
        // tips: a link to an order's feedback (".../feedback/{orderId}", as a push sends it) shows that
        // order on the tips screen, with its tips page loaded, in the tips container
        val segments = Uri.parse(url).pathSegments
        // specials: a link to the quiz opens its rules (its gate first, which asks to sign in)
        if ("quiz" in segments) GlobalContext.get().get<QuizRepository>().openQuiz(GlobalContext.get().get<ProfileViewModel>().isAuthorized())
        // specials: a link to the wheel (".../actions-wheel", the segments ServiceRepository reads) opens it in the
        // special's promo sheet (PromoNavHostContainer), as ServiceRepository's openPromoDialog(PromoModel.wheelAction) does
        if ("actionsWheel" in segments || "actions-wheel" in segments) navigationEvents.postValue(PromoModel.getWheelAction().isSpecial)
        // menu: a link to a promo (".../actions/{id}", as a banner holds it) shows the city's promo of that id
        if ("actions" in segments) segments.lastOrNull()?.toIntOrNull()?.let { openPromo(it) }
        if ("feedback" in segments) segments.lastOrNull()?.toIntOrNull()?.let { feedId ->
            GlobalContext.get().get<ScreenNavigator>().setSecondaryScreen(ScreenProvider.TIPS_MAIN(feedId, false))
            GlobalContext.get().get<TipsViewModel>().loadTips(feedId, "push", null)
            // the screen looks the order up among the user's orders (the activity's): the container opens once they are loaded
            val orders = (activityBinding.activity as? ComponentActivity)?.getViewModel<OrderCancellationViewModel>()
            orders?.cancelResult?.observeForever(object : Observer<List<OrderModel>> {
                override fun onChanged(value: List<OrderModel>) {
                    orders.cancelResult.removeObserver(this)
                    navigationEvents.postValue(R.id.tipsNavHostContainer)
                }
            }) ?: navigationEvents.postValue(R.id.tipsNavHostContainer)
            orders?.load(null)
        }
    }

    /** Shows the promo [id] among the city's promos, loading them first when they are not there. */
    private fun openPromo(id: Int) = launchScope().launch {
        val koin = GlobalContext.get()
        val promos = koin.get<PromoRepository>().promoFlow
        fun find() = promos.value.filterIsInstance<PromoResponse>().firstOrNull { it.id == id }
        if (find() == null) koin.get<BrandViewModel>().selectedBrand.value?.city?.id?.let { koin.get<PromoCityLoader>().load(it) }
        val promo = find() ?: return@launch
        koin.get<PromoViewModel>().promoData.value = promo.toModel()
        koin.get<ScreenNavigator>().setSecondaryScreen(ScreenProvider.BASKET_PROMO_DIALOG())
    }

    class ActivityBinding {
        var activity: Activity? = null
            private set

        fun bind(activity: Activity) {
            this.activity = activity
        }
    }
}
