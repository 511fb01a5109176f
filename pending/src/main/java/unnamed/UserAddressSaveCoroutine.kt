/*
 * Suspends while addressDataSource's value saves address.
 */
package unnamed

import com.dorsaza.tanuki.core.model.UserAddressModel

suspend fun AddressRepositoryImpl.saveUserAddress(address: UserAddressModel) {
    addressDataSource.value.saveAddress(address)
}
