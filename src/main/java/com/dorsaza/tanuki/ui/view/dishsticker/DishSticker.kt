/*
 * Inflates the dish sticker layout as a child of this ProductStickerView and assigns its three
 * sticker containers and dishStickers view to inherited fields.
 */
package com.dorsaza.tanuki.ui.view.dishsticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorsaza.tanuki.R
import unnamed.ProductStickerView
import unnamed.StickerBinding

class DishSticker(
    context: Context,
    attrs: AttributeSet?
) : ProductStickerView(context, attrs, 0) {

    init {
        // With attachToRoot false, inflate returns the layout root itself, which is then added and
        // bound.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_dish_sticker, this, false)
        addView(rootView)
        val binding = StickerBinding.bind(rootView)
        firstSticker = binding.firstStickerContainer
        secondSticker = binding.secondStickerContainer
        thirdSticker = binding.thirdStickerContainer
        dishStickers = binding.dishStickers
    }
}
