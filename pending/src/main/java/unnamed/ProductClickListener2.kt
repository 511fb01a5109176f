/*
 * Handles a click on the product screen in one of two ways, chosen by mode: mode 0 adds the typed
 * count of the product to the cart and closes the fragment, while any other mode swaps the
 * bookmark icon and hands the product to cartViewModel.openProduct.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.ui.product.ProductFragment

class ProductClickListener2(@JvmField val fragment: ProductFragment, @JvmField val model: ProductModel?, @JvmField val mode: Int): View.OnClickListener {
    /**
     * Only mode 0 adds to the cart, so 1 or -1 both take the bookmark branch.
     */
    override fun onClick(view: View?): Unit = when (mode) {
        0 -> {
            with(fragment) {
                // toInt throws NumberFormatException when the count text is not an integer; model
                // must be non-null here.
                val count = binding.countText.text.toString().toInt()
                // The same count goes both into the order item and to addProduct.
                cartViewModel.addProduct(model!!.toOrderItemModel(count), count)
                UiUtils.closeFragment(this)
            }
        }
        else -> { with(fragment) { binding.bookmarkImage.setImageResource(if (isPendingRefresh) R.drawable.ic_bookmark_unchecked else R.drawable.ic_bookmark_checked)
            // The model is passed on even when it is null.
            cartViewModel.openProduct(model)
        }
        }
    }
}
