/*
 * Lets the user choose how many bonus points to spend on the order. The field starts at the
 * basket's current bonusPay, and typed values are capped at defaultPoints. Enter or the submit
 * button passes the number to scheduleOrderUpdate on the order graph's BasketMenuViewModel. The
 * cap comes from ProfileViewModel's user flow, so it stays zero until a user with a bonus arrives,
 * and the dialog closes itself once the basket becomes null.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.app.Dialog
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.navGraphViewModels
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.FragmentSetBonusScreenBinding
import unnamed.ProfileViewModel
import unnamed.setOnEnterListener
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Диалоговое окно для задания кол-ва баллов
 */
class SetBonusDialog : BackHandler(R.layout.fragment_set_bonus_screen) {
    private val views by viewBinding(FragmentSetBonusScreenBinding::bind)

    /**
     * Resolved lazily and scoped to the order navigation graph, so it is shared with that graph's
     * other destinations and must first be read while the graph is on the back stack.
     */
    private val bonusViewModel: BasketMenuViewModel by lazy {
        navGraphViewModels<BasketMenuViewModel>(
            R.id.nav_graph_order
        ) { defaultViewModelProviderFactory }.value
    }

    private val sharedViewModel: ProfileViewModel by lazy {
        navGraphViewModels<ProfileViewModel>(
            R.id.nav_graph_delivery_method_entry_point
        ) { defaultViewModelProviderFactory }.value
    }

    /**
     * Upper limit for entered points, and the value submitted when the field holds no number, such
     * as when it is empty or non-numeric.
     */
    private var defaultPoints = 0


    override fun observeBasket() {
        mainViewModel.basketField.observe(this) {
            if(it == null){
                dismissSelf()
            }
        }
    }

    override fun initObservers() {
        sharedViewModel.userFlow.observe(this) { user ->
                val bonus = user?.bonus ?: return@observe
                val bonusPay = bonusViewModel.basketState.value?.bonusPay ?: 0

                // Points already applied to the basket are added back, since they count toward
                // what may be spent: bonus 300 and bonusPay 50 give 350, while a negative bonus
                // leaves just 50.
                defaultPoints = if(bonus < 0){
                    bonusPay
                }else{
                    bonus.coerceAtLeast(0).plus(bonusPay)
                }
        }

        bonusViewModel.basketState.observe(this) { basket ->
            val bonusPay = basket?.bonusPay ?: return@observe
            views.pointsEditText.setText(bonusPay.toString())
            views.pointsEditText.setSelection(views.pointsEditText.text?.length ?: 0)
        }
    }

    override fun onBackPressed(dialog: Dialog, which: Int) {
        this.allowDismiss = false
        dismissSelf()
    }

    override fun initViews(view: View) {
        views.pointsEditText.post { views.pointsEditText.requestFocus() }

        // Подтверждение ввода по нажатию Enter
        setOnEnterListener(views.pointsEditText) { submitPoints() }

        views.pointsEditText.doAfterTextChanged { text ->
            val points = text?.toString()?.toIntOrNull() ?: return@doAfterTextChanged
            // Rewriting the text fires this listener again, but the capped value equals
            // defaultPoints, so it stops after one pass; typing 400 with a cap of 350 leaves 350
            // with the cursor at the end.
            if (points > defaultPoints) {
                views.pointsEditText.setText(defaultPoints.toString())
                views.pointsEditText.setSelection(views.pointsEditText.text?.length ?: 0)
            }
        }

        views.submitButton.setOnClickListener { submitPoints() }
    }

    private fun submitPoints(){
        val points = views.pointsEditText.text.toString()
        if(points.toIntOrNull() == null) {
            bonusViewModel.scheduleOrderUpdate(defaultPoints)
        }else{
            bonusViewModel.scheduleOrderUpdate(points.toInt())
        }

        finishSubmit()
    }
}
