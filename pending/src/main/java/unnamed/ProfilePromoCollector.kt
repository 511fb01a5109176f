/*
 * Collects the send-promo view model's states for as long as the calling coroutine keeps
 * collecting; only error states have an effect, which is a toast with their message.
 */
package unnamed

import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriend

suspend fun ProfilePromoForFriend.collectProfilePromo() {
    sendPromoViewModel.stateFlow.collect { state ->
        when(state){
            is SendProfilePromoState.Error -> current.showToast(state.message)
            SendProfilePromoState.Loading -> {}
            SendProfilePromoState.Success -> Unit
        }
    }
}
