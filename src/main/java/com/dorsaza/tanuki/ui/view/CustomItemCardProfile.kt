/*
 * A payment card row for the profile screen with an icon, a name, an optional term line, a
 * selector and a delete control. Construction inflates the layout and applies the XML attributes
 * through the property setters. Callers then switch the row between the plain, selectable and edit
 * states, and check, uncheck or reset the selector. No state method shows the selector and the
 * delete control at the same time.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.ItemCardBinding

class CustomItemCardProfile(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val views: ItemCardBinding by viewBinding(ItemCardBinding::bind)

    /**
     * Taken from the integer attribute at index 1, defaulting to 0 when it is absent; the view
     * only stores it for callers.
     */
    var paymentID: Int? = null

    var iconImage: Drawable? = null
        set(value) {
            field = value
            value?.let { views.cardImage.setImageDrawable(value) }
        }

    var textCardName: String? = null
        set(value) {
            field = value
            views.cardName.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_card, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomItemCardProfile)

        attributes.getString(2)?.let { textCardName = it }
        attributes.getDrawable(0)?.let { iconImage = it }
        paymentID = attributes.getInt(1, 0)
        attributes.recycle()
    }

    /**
     * Null leaves the term line as it was, while any non-null value, even an empty one, makes it
     * visible. Only resetCard hides it again.
     */
    var textCardTerm: String? = null
        set(value) {
            field = value
            if (value != null) {
                views.cardTerm.visibility = View.VISIBLE
                views.cardTerm.text = value
            }
        }

    fun setOnCardClickListener(function: () -> Unit) {
        views.root.setOnClickListener {
            function()
        }
    }

    /** The delete control, shown in the edit state. */
    fun setOnDeleteClickListener(function: () -> Unit) {
        views.deleteCard.setOnClickListener { function() }
    }

    fun checkRadio() {
        views.changeCard.isChecked = true
    }

    /**
     * The click target is the control zone, not the term text, and the handler receives the
     * clicked view.
     */
    fun setOnCardTermClickListener(function: (View) -> Unit) {
        views.controlElementZone.setOnClickListener {
            function(it)
        }
    }

    fun hideRadio() {
        views.changeCard.visibility = View.GONE
        views.deleteCard.visibility = View.GONE
    }

    /**
     * Selectable state: the selector is visible and the delete control is hidden.
     */
    fun showRadio(){
        views.changeCard.visibility = View.VISIBLE
        views.deleteCard.visibility = View.GONE
    }

    fun uncheckRadio() {
        views.changeCard.isChecked = false
    }

    fun resetCard() {
        views.changeCard.isChecked = false
        views.cardTerm.visibility = View.GONE
        views.cardTerm.text = ""
    }

    /**
     * Clears more than the check mark: it also hides and empties the term line.
     */
    fun clearSelection() = resetCard()

    fun markSelected() = checkRadio()

    /** The plain row: no selector and no delete control. */
    fun setDefaultState() = hideRadio()

    /** The row being edited: the delete control instead of the selector. */
    fun setEditState() {
        views.changeCard.visibility = View.GONE
        views.deleteCard.visibility = View.VISIBLE
    }
}
