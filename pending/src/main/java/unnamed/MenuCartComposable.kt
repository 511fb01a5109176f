/*
 * Collects the cart button state and shows or hides the fragment's cart button from isVisible on
 * each recomposition. It renders PromoContent with close and show-cart callbacks that are
 * remembered per fragment, so recomposition reuses them.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment

@Composable
fun MenuCartComposable(fragment: MenuFragment) {
  val state = fragment.viewModel.cartInfoButtonState.collectAsState()
  fragment.binding.btnCart.visibility = if ((state.value as CartInfoButtonUiState).isVisible) View.VISIBLE else View.GONE
  PromoContent(
    state = state.value as CartInfoButtonUiState, onClosePromo = remember(fragment) { MenuFragmentAction(fragment, 1) }, onShowCart = remember(fragment) { MenuFragmentCallback(fragment, 19) },
    modifier = androidx.compose.foundation.layout.c.b(Modifier, 1.0f)
  )
}
