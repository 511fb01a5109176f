/*
 * Clears the stored phone, then sets the selected address index to the one given at construction.
 */
package unnamed

import kotlinx.coroutines.flow.update

class StateUpdateCoroutine(
    private val holder: StateHolder,
    private val index: Int
) {
    suspend fun run() {
        holder.phoneStore.setPhone("")
        holder.addressStore.selectedAddressIndex.update { index }
    }
}
