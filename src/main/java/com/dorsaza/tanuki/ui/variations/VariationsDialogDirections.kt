package com.dorsaza.tanuki.ui.variations

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R

/** Where the variations dialog goes: back to the product card once the size is reset. */
object VariationsDialogDirections {
    fun actionVariationsReset(): NavDirections = ActionOnlyNavDirections(R.id.action_variations_reset)
}
