/*
 * Displays a promo tag's image: the layout inflates straight into this FrameLayout, and setSticker
 * hides the view for a null tag, otherwise logs the tag and loads its image path.
 */
package com.dorsaza.tanuki.ui.view.promosticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.PromoTagModel
import timber.log.Timber
import unnamed.ViewPromoStickerBinding
import unnamed.loadImage

class PromoSticker(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding : ViewPromoStickerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_promo_sticker, this)
        binding = ViewPromoStickerBinding.bind(this)
    }

    fun setSticker(promoTag: PromoTagModel?) {
        visibility = if (promoTag != null) VISIBLE else GONE
        // A tag without an image still makes the view visible, passing a null path to loadImage.
        promoTag ?: return

        Timber.d("PromoTag: $promoTag")

        binding.ivStickerContainer.loadImage(promoTag.image?.path)

    }
}
