/*
 * Wraps a two-button toggle group as a gender picker, with a slider that animates under the
 * checked button. Checking a button, whether by the user or through setGender, fires the listener
 * registered in init, which shows the slider and moves it to that button's offset.
 * getSelectedGender maps the checked id back to a GENDER value, and clearing the selection hides
 * the slider until the next check.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.GENDER
import unnamed.DimenUtils
import unnamed.ViewSegmentControlBinding

class GenderSegmentControlView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val views by viewBinding(ViewSegmentControlBinding::bind)

    /**
     * The male button moves the slider 87 dp to the right; the female button and any other id move
     * it back to 0. Only a check event starts the animation, but the slider is made visible on an
     * uncheck as well.
     */
    private fun animateSlider(checkedId: Int, isChecked: Boolean) {
        views.genderSlider.isVisible = true
        val translation = when (checkedId) {
            R.id.male_button -> {
                DimenUtils.dpToPx(87)
            }
            R.id.female_button -> {
                0
            }
            else -> {
                0
            }
        }
        if (isChecked) {
            views.genderSlider.animate().translationX(translation.toFloat()).setDuration(300)
                .start()
        }
    }

    init {
        // Inflation must come before the listener is added, because the binding reads these
        // inflated child views.
        LayoutInflater.from(context).inflate(R.layout.view_segment_control, this)
        views.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            animateSlider(checkedId, isChecked)
        }
    }

    fun getSelectedGender(): GENDER {
        return when (views.toggleGroup.checkedButtonId) {
            R.id.male_button -> GENDER.MALE
            R.id.female_button -> GENDER.FEMALE
            else -> GENDER.NOT_SELECTED
        }
    }

    fun setGender(sex: GENDER) {
        when (sex) {
            GENDER.MALE -> {
                views.toggleGroup.check(R.id.male_button)
            }
            GENDER.FEMALE -> {
                views.toggleGroup.check(R.id.female_button)
            }
            GENDER.NOT_SELECTED -> {
                views.genderSlider.isVisible = false
                views.toggleGroup.clearChecked()
            }
        }
    }
}
