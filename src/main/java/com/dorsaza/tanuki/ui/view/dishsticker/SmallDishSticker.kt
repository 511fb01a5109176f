/*
 * Sets up the same way as DishSticker but with the small layout, assigning its three containers
 * and dishStickers view to the inherited ProductStickerView fields.
 */
package com.dorsaza.tanuki.ui.view.dishsticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorsaza.tanuki.R
import unnamed.ProductStickerView
import unnamed.StickerBinding

class SmallDishSticker(
    context: Context,
    attrs: AttributeSet?
) : ProductStickerView(context, attrs, 0) {

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_small_dish_sticker, this, false)
        addView(rootView)
        // Binding the returned root relies on the small layout using the same StickerBinding view
        // IDs.
        val binding = StickerBinding.bind(rootView)
        firstSticker = binding.firstStickerContainer
        secondSticker = binding.secondStickerContainer
        thirdSticker = binding.thirdStickerContainer
        dishStickers = binding.dishStickers
    }
}
