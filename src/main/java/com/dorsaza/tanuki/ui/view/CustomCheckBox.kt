/*
 * A material checkbox that passes each setChecked request to checkedListener, including the
 * request a tap makes through toggle. With no listener set, the request has no effect.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import unnamed.CheckedListener

class CustomCheckBox(context: Context, attrs: AttributeSet? = null) : MaterialCheckBox(context, attrs) {

    var checkedListener: CheckedListener? = null

    // Only reports the requested state to the listener; setCheckedSuper applies it.
    override fun setChecked(checked: Boolean) {
        checkedListener?.onCheckedChanged(checked)
    }

    fun setCheckedSuper(checked: Boolean) {
        super.setChecked(checked)
    }
}
