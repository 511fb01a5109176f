/*
 * Renders one ModifierModel as a card with the title, a price line that appears only for positive
 * prices, and a stroke colour and icon. The colour and icon come from an IngredientState derived
 * from the model's selected and remove flags. setData is the public entry point; the XML
 * constructor can preset the title and subtitle text.
 */
package com.dorsaza.tanuki.ui.product.ingredient

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.PriceModel
import unnamed.AppContextProvider
import unnamed.DependencyContainer
import unnamed.IngredientState
import unnamed.KoinComponent
import unnamed.LayoutBonusesBinding
import unnamed.RoundedViewStyleable
import unnamed.currentKoin

class IngredientView
    : ConstraintLayout, KoinComponent {

    // Inflated and attached in the property initializer, which runs before the constructor body,
    // so the attribute setters there find the views ready.
    private val bindings = LayoutBonusesBinding.inflate(LayoutInflater.from(context), this, true)

    // Null hides the view and leaves its previous text in place.
    private fun setTitle(value: String?) {
        bindings.title.isVisible = value != null
        if (value == null) return
        bindings.title.text = value
    }

    private fun setSubTitle(value: String?) {
        bindings.cost.isVisible = value != null
        if (value == null) return
        bindings.cost.text = value
    }

    private fun setSubtitleText(newSubtitle: PriceModel?) {
        // A missing price counts as -1.0, so null and any value of 0.0 or less hide the cost line;
        // a value of 150.0 would show the PriceModel's toString().
        setSubTitle(if ((newSubtitle?.value ?: -1.0) > 0.0) newSubtitle.toString() else null)
    }

    private fun setTitleText(newTitle: String?) {
        setTitle(newTitle)
    }

    private fun setIconDraw(value: Drawable?) {
        bindings.icon.isVisible = value != null
        bindings.icon.setImageDrawable(value)
    }

    private fun setStrokeColor(@ColorRes value: Int) {
        bindings.card.strokeColor = context.getColor(value)
    }

    private fun setNewBackground(data: ModifierModel) {
        // Only selected models get a coloured state: selected plus remove gives REMOVED, selected
        // alone gives ADDED, and an unselected model is NORMAL whatever its remove flag.
        val state = when {
            data.isSelected && data.isRemove -> IngredientState.REMOVED
            data.isSelected && !data.isRemove -> IngredientState.ADDED
            else -> IngredientState.NORMAL
        }
        setStrokeColor(state.strokeColor)
        val iconBackground =
            state.iconBackground?.let { ResourcesCompat.getDrawable(resources, it, context.theme) }
        setIconDraw(iconBackground)
    }

    fun setData(data: ModifierModel) {
        setTitleText(data.title)
        setSubtitleText(data.price)
        setNewBackground(data)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, RoundedViewStyleable.ingredientView).apply {
                getString(1)?.let { setTitle(it) }
                getString(0)?.let { setSubTitle(it) }
            }.recycle()
        }
    }

    override fun getKoin(): DependencyContainer {
        return AppContextProvider.currentKoin()
    }
}
