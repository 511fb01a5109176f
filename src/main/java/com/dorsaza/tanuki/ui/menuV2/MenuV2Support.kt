package com.dorsaza.tanuki.ui.menuV2

import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BaseViewModel
import unnamed.MenuViewModel
import unnamed.NavigationViewModel

/** The V2 menu's state: the menu view model that both menus share. */
typealias MenuV2ViewModel = MenuViewModel

/** What the V2 screens look their dependencies up in. */
typealias DependencyProvider = org.koin.core.Koin

/**
 * The age question before an 18+ product: a yes adds the product that waited for it and is kept
 * for the session, a no leaves it out; either answer closes the dialog.
 */
class AgeConfirmationViewModel(
    private val menuViewModel: MenuViewModel,
    private val navigation: NavigationViewModel,
) : BaseViewModel() {

    fun confirm() = answer(true)

    fun decline() = answer(false)

    private fun answer(confirmed: Boolean) {
        menuViewModel.confirmAge(confirmed)
        // Back to the screen below; the event is cleared at once so that the next dialog does not
        // take it for its own answer.
        navigation.screenEvents.value = ScreenProvider.DEFAULT
        navigation.screenEvents.value = null
    }
}
