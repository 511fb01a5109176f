/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind, fixed at
 * construction, picks a branch, and that branch casts target to the type it expects and calls into
 * it. Most branches just forward to a dialog, fragment or view model. A few do their work inline:
 * repeating an order into the cart, toggling password masking, building a popup menu and reloading
 * a quiz. Any kind outside 0 to 28 confirms a SetBonusDialog. Callers must pair each kind with the
 * matching target type, because a mismatch fails with ClassCastException only when the click
 * happens.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.dishIds
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOrder
import com.dorsaza.tanuki.feature.locale.pickerdialog.LocalePickerFragment
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.new_architercture.error.view.ServiceContactsDialog
import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.FreeDeliveryBasketDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.SetBonusDialog
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import com.dorsaza.tanuki.ui.map.CorrectAddressDialog
import com.dorsaza.tanuki.ui.profile.CancellationConditionsInfoDialog
import com.dorsaza.tanuki.ui.profile.ProfilePromoForFriendInfo
import com.dorsaza.tanuki.ui.profile.address.ProfileChangeAddressFragment
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment
import com.dorsaza.tanuki.ui.promo.special.quiz.error.QuizErrorFragment
import com.dorsaza.tanuki.ui.view.CustomCheckBox
import com.dorsaza.tanuki.ui.view.CustomRadioButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared click listener; kind selects which action runs for target
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is read only by kind 18, which anchors its popup to it and throws if it is
     * null; every other branch ignores it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as SplashFragmentLambda)()
            }
            1 -> {
                (target as CancellationConditionsInfoDialog).u()
            }
            2 -> {
                (target as CitiesFragment).viewModel.onIntent(CitiesClickIntent)
            }
            3 -> {
                val delegate = target as FE
                // Kind 3 empties the field's Editable in place rather than assigning new text,
                // then calls q(). With no field (i is null) the click does nothing, and a null
                // Editable skips only the clearing.
                val editText = delegate.i
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    delegate.q()
                }
            }
            4 -> {
                ActionDispatcher.dispatch(target as ActionDispatcher, null, 3)
            }
            5 -> {
                (target as CorrectAddressDialog).m()
            }
            6 -> {
                (target as CardClickAction).invoke()
            }
            7 -> {
                val button = target as CustomRadioButton
                // Kind 7 does not flip the checkbox itself: it reports the opposite of the current
                // state to the checked listener, so a checked box reports false. It does nothing
                // when no listener is set.
                val checkedListener = (button.binding.checkBox as CustomCheckBox).checkedListener
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(!(button.binding.checkBox as CustomCheckBox).isChecked)
                }
            }
            8 -> {
                (target as DialogController).u()
            }
            9 -> {
                val viewModel = (target as ErrorFragment).viewModel
                val routerHolder = viewModel.navigation.routerHolder
                val contacts = ScreenProvider.MAIN_SERVICE_CONTACTS()
                routerHolder.router.navigateTo(contacts)
            }
            10 -> {
                val controller = target as ErrorStateController
                val stateHolder = controller.stateHolder
                // Kind 10 replaces the state with a copy whose first constructor field is true;
                // the cast requires the current state to be an ErrorUiState.
                stateHolder.update((stateHolder.state as ErrorUiState).copy(true))
            }
            11 -> {
                val fragment = target as FastRepeatOrderFragment
                val viewModel = fragment.viewModel
                val orderState = viewModel.order
                // Kind 11 repeats the loaded order. requireNotNull throws if no order is loaded,
                // and the brand!! reads throw if the order has no brand, before anything is
                // changed.
                val model = requireNotNull(orderState.value)
                val brandId = model.brand!!.id
                val selectedBrands = viewModel.brandsRepository.selectedBrands
                // The brand is marked selected in place in the map from d(), then the map is read
                // again and handed back to k through Y21.l. A null map leaves the brand unmarked
                // and gives k null.
                val map = selectedBrands.d() as MutableMap<Int, Boolean>?
                if (map != null) {
                    map.put(brandId, true)
                }
                val map1 = selectedBrands.d() as Map<Int, Boolean>?
                selectedBrands.k(if (map1 != null) Y21.l(map1) else null)
                val systemName = model.brand!!.systemName
                val dishIds = model.dishIds
                // Analytics falls back to the source "brand" when the view model has none.
                val source = viewModel.source ?: "brand"
                viewModel.analytics.trackRepeatOrder(systemName, source, dishIds)
                val client = T7.e()
                val event = AmplitudeEvents.FAST_REPEAT_ORDER.event
                val order = AmplitudeRequestOrder(
                    brandTitle = model.brand?.title,
                    dishIds = model.dishIds
                )
                sendAmplitudeEvent(client, event, order)
                val repeatedOrder = requireNotNull(orderState.value)
                viewModel.cart.deliveryLocation = viewModel.locationState.location
                val orderItems = repeatedOrder.orderItems
                if (orderItems != null) {
                    for (orderItem in orderItems) {
                        val amount = orderItem.amount
                        // Every item is added with its own amount but under the order's brand id.
                        // A null item list adds nothing, yet the later steps still run.
                        val itemBrandId = repeatedOrder.brand!!.id
                        addDishToCart(viewModel.cart, orderItem, amount, false, itemBrandId)
                    }
                }
                // dishesAdded becomes true and the toast is shown right away, without waiting for
                // finishRepeatOrder in the launched coroutine.
                viewModel.dishesAdded.value = true
                viewModel.viewModelScope.launch { finishRepeatOrder(viewModel) }
                val message = fragment.getString(R.string.fast_repeat_order_dish_were_added)
                toastMessages.k(messageEvent(message))
            }
            12 -> {
                (target as FreeDeliveryBasketDialog).m()
            }
            13 -> {
                val viewModel = (target as LocalePickerFragment).viewModel
                // Kind 13 saves the chosen locale off the main thread, on the IO dispatcher within
                // the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) { saveSelectedLocale(viewModel) }
            }
            14 -> {
                (target as ActionHolder).action.invoke()
            }
            15 -> {
                // Switches the date picker between calendar and text input
                val picker = target as com.google.android.material.datepicker.m
                picker.Q.isEnabled = picker.u().n0()
                picker.O.toggle()
                // D alternates between 0 and 1: a 1 becomes 0 and any other value becomes 1. y and
                // x run after the flip, so any read of D there sees the new value.
                picker.D = if (picker.D == 1) 0 else 1
                picker.y(picker.O)
                picker.x()
            }
            16 -> {
                navigateBack(target as MenuCategoryFragment)
            }
            17 -> {
                val controller = target as PopupController
                controller.pendingItem = null
                controller.popup.dismiss()
            }
            18 -> {
                val button = target as MenuButton
                // Kind 18 builds a fresh popup on every click, anchored to the clicked view; when
                // menuContent is null an empty popup is still shown.
                val popupMenu = PopupMenu(view!!.context, view)
                val content = button.menuContent as PopupMenuContent?
                if (content != null) {
                    val host = content.host as MenuHost
                    val dispatcher = host.dispatcher
                    val menu = popupMenu.menu
                    for (entry in content.entries as List<MenuEntry>) {
                        // The position is read before the item is added, so each listener gets a
                        // zero-based index: the first entry gets 0 and the second gets 1. All
                        // items share group, id and order 0.
                        val index = menu.size()
                        val label = entry.label
                        val resolver = host.resolver
                        menu.add(0, 0, 0, label.resolve(resolver) as CharSequence)
                            .setOnMenuItemClickListener(
                                MenuItemClickListener(dispatcher, entry, resolver, content.clickHandler as MenuClickHandler, index)
                            )
                    }
                }
                popupMenu.show()
            }
            19 -> {
                val delegate = target as Pm1
                val editText = delegate.f
                if (editText != null) {
                    // Kind 19 toggles whether the field's text is masked. The cursor position is
                    // saved first and restored afterwards; the restore is skipped when
                    // selectionEnd is negative.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.f
                    // A field without PasswordTransformationMethod, including one with no
                    // transformation at all, becomes masked; a masked one becomes plain.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            20 -> {
                (target as PaymentCardSubscriptionFragment).showLoading(false)
            }
            21 -> {
                (target as ClickIntentSender).onIntent.invoke(ClickIntent)
            }
            22 -> {
                // Kind 22 opens the delete-address dialog through navigateSafely with an action
                // that carries no arguments.
                navigateSafely((target as ProfileChangeAddressFragment), ActionOnlyNavDirections(R.id.action_profileChangeAddressFragment_to_deleteAddressDialog))
            }
            23 -> {
                navigateBack(target as ProfileCommunicationChannelsFragment)
            }
            24 -> {
                dismissSheet(target as ProfilePromoForFriendInfo)
            }
            25 -> {
                val viewModel = (target as QuizErrorFragment).viewModel
                val loadJob = viewModel.loadJob
                // Kind 25 cancels any running quiz load before resetting state and storing the new
                // job, so a repeated click replaces the tracked load rather than adding a second
                // one.
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                viewModel.resetState()
                viewModel.loadJob = viewModel.scope.launch { reloadQuiz(viewModel) }
            }
            26 -> {
                (target as SimpleDialog).dismiss()
            }
            27 -> {
                val field = target as DropDownField
                val selectedItem = field.selectedItem
                // Kind 27 restores the stored selection, if any, then moves the list to the top
                // and shows the popup. listView can be null, and then only the move to the top is
                // skipped.
                if (selectedItem != null) {
                    restoreSelection(field, selectedItem)
                }
                val listPopup = field.listPopup
                val listView = listPopup.listView
                if (listView != null) {
                    listView.setSelectionAfterHeaderView()
                }
                listPopup.show()
            }
            28 -> {
                (target as ServiceContactsDialog).m()
            }
            else -> {
                (target as SetBonusDialog).confirm()
            }
        }
    }
}
