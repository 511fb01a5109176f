/*
 * Callback bound to a ServiceContactsDialog whose kind field picks its behavior. Kind 0 takes a
 * phone number string and places a call through PhoneCaller. Any other kind takes a ScreenProvider
 * and routes or closes the dialog.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog

class ContactsDialogAction(
    @JvmField val dialog: ServiceContactsDialog,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val dialog = this.dialog
        return when (kind) {
            0 -> {
                // A null number makes no call, and the callback still returns Unit.
                val number = p1 as String?
                if (number != null) {
                    val viewModel = (dialog.viewModelLazy as LazyValue).getValue() as ServiceContactsViewModel
                    val intent = TaggedObject(18)
                    val router = viewModel.navigator.router
                    PhoneCaller.callWithDefaults(PhoneCaller(), number, 2)
                }
                Unit
            }
            else -> {
                val screen = p1 as ScreenProvider
                // Screens listed in ScreenRegistry.excludedScreens are ignored. A
                // MAIN_SERVICE_CONTACTS screen is navigated to, and every other screen closes the
                // dialog through DialogNavigator.
                if (!ScreenRegistry.excludedScreens.contains(screen)) {
                    if (screen is ScreenProvider.MAIN_SERVICE_CONTACTS) {
                        dialog.screenModel().navigateTo(screen)
                        // The reset comes after navigateTo, so the screen model is left on DEFAULT
                        // once the navigation call has been made.
                        dialog.screenModel().setScreen(ScreenProvider.DEFAULT)
                    } else {
                        DialogNavigator.close(dialog)
                    }
                }
                Unit
            }
        }
    }
}
