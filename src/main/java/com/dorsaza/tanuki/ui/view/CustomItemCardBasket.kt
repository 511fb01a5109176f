/*
 * A basket card row that shows an icon and a card name taken from XML attributes, with methods to
 * show or hide its image button and hide its separator line. The constructor inflates the layout
 * before reading attributes, because both private setters write straight into the bound child
 * views. Nothing reads the icon or the name back.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.ItemCardBasketBinding
import unnamed.RoundedViewStyleable

class CustomItemCardBasket(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private val views: ItemCardBasketBinding by viewBinding(ItemCardBasketBinding::bind)

    init {
        LayoutInflater.from(context).inflate(R.layout.item_card_basket, this)
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                RoundedViewStyleable.itemCardAttrs
            )
        // Only attributes that are present are applied: the string at index 2 sets the name and
        // the drawable at index 0 sets the icon.
        attributes.getString(2)?.let {
            textCardName = it
        }

        attributes.getDrawable(0)?.let {
            iconImage = it
        }
        attributes.recycle()
    }

    private var iconImage: Drawable? = null
        set(value) {
            field = value
            value?.let {
                views.iconImage.setImageDrawable(value)
            }
        }
    private var textCardName: String? = null
        set(value) {
            field = value
            views.cardName.text = value
        }

    fun showImageButton(){
        views.imageButton.visibility = VISIBLE
    }

    fun hideSeparatorLine(){
        views.separatorLine.visibility = GONE
    }

    fun hideImageButton(){
        views.imageButton.visibility = GONE
    }
}
