/*
 * Base layout that shows up to three sticker images for a product's tags. setSticker hides all
 * three slots, then fills them in tag order, loading each tag's image path into the next slot and
 * showing the container. The four view fields are lateinit and must be assigned before setSticker
 * is called, or access throws.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dorsaza.tanuki.core.model.ProductModel
import org.koin.core.component.KoinComponent

abstract class ProductStickerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {


    lateinit var firstSticker: ImageView
    lateinit var secondSticker: ImageView
    lateinit var thirdSticker: ImageView
    lateinit var dishStickers: LinearLayout

    private var stickerIndex = 0

    /**
     * Resolved from Koin on first access, not at construction.
     */
    val deviceParams: SettingsStoreHolder by lazy { getKoin().get<SettingsStoreHolder>() }

    fun setSticker(product: ProductModel) = with(product) {
        // Reset on every call so the view can be rebound to another product.
        stickerIndex = 0

        firstSticker.visibility = View.GONE
        secondSticker.visibility = View.GONE
        thirdSticker.visibility = View.GONE

        for (tag in productTags) {
            val image = tag.image
            // Indexes 3 and above match no branch, so extra tags are counted but not shown; the
            // inner index checks always hold inside their branches.
            when (stickerIndex) {
                0 -> {
                    if (stickerIndex < 3) {
                        firstSticker.visibility = View.VISIBLE
                        dishStickers.visibility = View.VISIBLE
                        firstSticker.loadImage(image?.path)
                    }
                }

                1 -> {
                    if (stickerIndex < 3) {
                        secondSticker.visibility = View.VISIBLE
                        dishStickers.visibility = View.VISIBLE
                        secondSticker.loadImage(image?.path)
                    }
                }

                2 -> {
                    if (stickerIndex < 3) {
                        thirdSticker.visibility = View.VISIBLE
                        dishStickers.visibility = View.VISIBLE
                        thirdSticker.loadImage(image?.path)
                    }
                }
            }

            stickerIndex++
        }

        // Only an empty tag list hides the container here; otherwise a filled slot has already
        // made it visible.
        if (stickerIndex == 0) dishStickers.visibility = View.GONE
    }
}
