/*
 * Chooses item layouts and view holders for a mixed-item adapter from a fixed type code set at
 * construction. resolveViewType maps each item to a layout resource, and createViewHolder maps
 * that layout back to a holder class, so the two when blocks must agree for every type code. Real
 * models get their full layout, and anything else falls back to a skeleton or counter layout.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.EmptyModel
import com.dorsaza.tanuki.core.model.FastRepeatData
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.data.network.model.response.PromosItem

class MultiTypeDelegate : MixedItemAdapter {
    private val type: Int

    /**
     * The callback goes only to the superclass; the second constructor leaves it out.
     */
    constructor(isGrid: Boolean, callback: AddressCallback?, type: Int) : super(isGrid, callback) {
        this.type = type
    }

    constructor(isGrid: Boolean, type: Int) : super(isGrid) {
        this.type = type
    }

    override fun resolveViewType(item: Any): Int {
        // Types 0, 1, 2, 3 and 5 cast the item, so an item of another class throws
        // ClassCastException; types 4, 6 and unknown codes ignore the item.
        return when (type) {
            0 -> when (val item = item as ItemModel) {
                is PromosItem -> R.layout.item_banner
                else -> R.layout.item_banner_skeleton
            }

            // The EmptyModel branch gives the same layout as the fallback.
            1 -> when (val item = item as ItemModel) {
                is PromosItem -> R.layout.item_banner
                is EmptyModel -> R.layout.item_banner_skeleton
                else -> R.layout.item_banner_skeleton
            }

            2 -> when (val item = item as ItemModel) {
                is CategoryModel -> R.layout.view_category
                else -> R.layout.view_category_skeleton
            }

            // Any FastRepeatData that is not a ProductModel gets the counter layout.
            3 -> when (val item = item as FastRepeatData) {
                is ProductModel -> R.layout.item_circle_fast_repeat_order
                else -> R.layout.item_cicle_fast_repeat_order_counter
            }

            5 -> when (item as ItemModel) {
                is OrderModel -> R.layout.item_profile_order
                else -> R.layout.item_profile_order_skeleton
            }

            // Every item of types 4 and 6 gets one layout whatever its class.
            4 -> R.layout.item_product_photo
            6 -> R.layout.item_restaurant_photo
            else -> R.layout.item_story_skeleton
        }
    }

    override fun createViewHolder(view: View, viewType: Int): ItemHolder {
        return when (type) {
            // Any view type other than the banner layout gets a skeleton holder with argument 1.
            0 -> when (viewType) {
                R.layout.item_banner -> PromoBannerViewHolder(view)
                else -> SkeletonViewHolder(view, 1)
            }

            1 -> when (viewType) {
                R.layout.item_banner -> PromoBannerViewHolder(view)
                R.layout.item_banner_skeleton -> SkeletonViewHolder(view, 1)
                else -> SkeletonViewHolder(view, 1)
            }

            // Category skeletons use argument 0, unlike the other skeleton holders here.
            2 -> when (viewType) {
                R.layout.view_category -> CategoryViewHolder(view)
                else -> SkeletonViewHolder(view, 0)
            }

            3 -> when (viewType) {
                // Argument 0 here differs from type 6, which builds ProductViewHolder2 with
                // argument 1.
                R.layout.item_circle_fast_repeat_order -> ProductViewHolder2(view, 0)
                else -> CounterViewHolder(view)
            }

            5 -> when (viewType) {
                R.layout.item_profile_order -> OrderViewHolder(view)
                else -> SkeletonViewHolder(view, 1)
            }

            4 -> ProductPhotoViewHolder(view)
            6 -> ProductViewHolder2(view, 1)
            else -> SkeletonViewHolder(view, 1)
        }
    }
}
