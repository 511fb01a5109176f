/*
 * Suspends until the view model's address state yields a value, then hands that address to the
 * callback.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel

internal suspend fun loadAddress(viewModel: ProfileViewModel2, result: (UserAddressModel) -> Unit) {
    val address = AwaitHelper.awaitValue(viewModel.addressState)
    result(address)
}
