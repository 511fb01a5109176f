/*
 * Waits 500 ms, then opens the profile order detail screen; cancelling during the wait skips
 * navigation.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import kotlinx.coroutines.delay

suspend fun BasketNavHostContainer.navigateToProfileOrderDetailAfterPay() {
    delay(500L)
    router().navigateTo(ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY())
}
