/*
 * Lets the profile form pick a gender with radio buttons, reading the checked button back as its
 * gender and checking the button for a gender that is set.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dorsaza.tanuki.core.model.GENDER

/** The gender choice of the profile form: one button per gender; none checked is NOT_SELECTED. */
class GenderView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    /**
     * Each button gets a generated view id, which the setter passes to check().
     */
    private val buttons = listOf(GENDER.MALE to "Мужской", GENDER.FEMALE to "Женский").associate { (gender, title) ->
        gender to RadioButton(context).apply { id = generateViewId(); text = title }.also { addView(it) }
    }

    var selectedGender: GENDER
        get() = buttons.entries.firstOrNull { it.value.isChecked }?.key ?: GENDER.NOT_SELECTED
        set(value) {
            val button = buttons[value]
            // NOT_SELECTED, or any gender without a button, clears every check instead.
            if (button == null) clearCheck() else check(button.id)
        }
}
