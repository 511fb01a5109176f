/*
 * Renders the menu category's cart button from the cart button state in the fragment's session
 * view model. On each run of the body it also switches the fragment's btnCart view between VISIBLE
 * and GONE to match the state's isVisible flag. The action and callback passed to CartInfoButton
 * are remembered in separate replace groups and rebuilt only when the fragment instance changes.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment

class MenuCategoryContent(val fragment: MenuCategoryFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val cartState = androidx.compose.runtime.d.a(
                (fragment.cartViewModelLazy.value as SessionViewModel).cartButtonState,
                composer
            )
            val btnCart = fragment.requireBinding().btnCart
            // The view's visibility is set during composition, so it updates whenever this body
            // runs again.
            btnCart.visibility = if ((cartState.value as CartInfoButtonUiState).isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val b = cartState.value as CartInfoButtonUiState
            val modifier = androidx.compose.foundation.layout.c.b(ModifierRoot.INSTANCE, 1.0f)

            // Callbacks are remembered and recreated only when the fragment instance changes
            composer.startReplaceGroup(674230468)
            val actionChanged = composer.changedInstance(fragment)
            var rememberedAction = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            // A new FragmentCallback is made when the fragment changed or the slot still holds
            // EMPTY, meaning nothing was remembered yet.
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = FragmentCallback(fragment, 8)
                composer.updateRememberedValue(rememberedAction)
            }
            val action = rememberedAction as Function0<*>
            composer.endGroup(false)

            composer.startReplaceGroup(674236884)
            val callbackChanged = composer.changedInstance(fragment)
            var rememberedCallback = composer.rememberedValue()
            // Same rule as the action, kept in its own group so the two remembered slots do not
            // mix.
            if (callbackChanged || rememberedCallback == empty) {
                rememberedCallback = MenuCategoryCallback(fragment, 8)
                composer.updateRememberedValue(rememberedCallback)
            }
            val callback = rememberedCallback as Function1<*, *>
            composer.endGroup(false)

            PromoComponentsKt.CartInfoButton(b, action, callback, modifier, null, null, null, composer, 3072, 112)
        }
    }
}
