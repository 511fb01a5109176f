/*
 * Shows one order item as a row with an image, a title and two toggle buttons, and reports the
 * user's like or dislike choice to a listener passed in the constructor. bind() loads the image
 * from a base URL read through a Koin-provided DeviceParams, wires the click handlers and brings
 * the liked and disliked flags in line with the model. The two flags live in the holder and
 * survive across bind calls, and every toggle mirrors its flag into the selected state of two
 * views. Each click first toggles a flag and then calls dispatchAction, which turns the current
 * flags into one of three actions.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.OrderItemModel

class OrderItemViewHolder(
    itemView: View,
    private val listener: (ContextActions<*>) -> Unit
) : ItemHolderBase(itemView), KoinComponent {
    private val viewBindingProperty =
        ViewBindingDelegate<ItemTipsBinding>(ItemTipsBinding::bind)
    private var disliked = false
    private var liked = false
    val views by viewBindingProperty

    /**
     * The like and dislike flags are not cleared up front. A non-null isLiked sets the matching
     * flag and clears the other,
     * and null leaves both as they were.
     */
    override fun bind(data: Any) {
        // Unchecked cast: data of any other type throws ClassCastException here.
        val orderItem = data as OrderItemModel

        // Clears the previous drawable so a recycled row does not show the old image while the new
        // one loads.
        views.imageView.setImageResource(0)
        val orderItemModel = orderItem.productModel

        // Prefer the thumbnail, otherwise fall back to the full image path
        val file = orderItem.productModel?.thumbnail
        if (file != null) {
            views.imageView.loadImage(lazyImageLoader.value.settingsStore.baseImageUrl() + file.path)
        } else {
            views.imageView.loadImage(
                lazyImageLoader.value.settingsStore.baseImageUrl() +
                    orderItem.productModel?.image?.path
            )
        }
        views.title.text = orderItemModel?.title
        // The toggle runs before dispatch, so the listener sees the state after the click. Both
        // flags can end up true, for example disliked true and then a tap on buyButton, and
        // dispatchAction then reports LikedAction.
        views.buyButton.setOnClickListener {
            toggleLike()
            dispatchAction(orderItem)
        }
        views.closeButton.setOnClickListener {
            toggleDislike()
            dispatchAction(orderItem)
        }
        val isLiked = orderItem.isLiked
        // Only flags that differ are toggled: with isLiked true, liked false and disliked true,
        // both toggles run and the row ends liked only.
        if (isLiked == true) {
            if (!liked) toggleLike()
            if (disliked) toggleDislike()
        } else if (isLiked == false) {
            if (!disliked) toggleDislike()
            if (liked) toggleLike()
        }
    }

    /**
     * Resolved from Koin on the first bind, not at construction; SYNCHRONIZED makes concurrent
     * first reads get one instance.
     */
    private val lazyImageLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoin().get<DeviceParams>() }

    fun dispatchAction(orderData: OrderItemModel) {
        // Liked wins when both flags are set; when neither is set, NeutralAction is sent.
        if (liked || disliked) {
            if (liked) {
                listener(LikedAction(orderData))
                return
            } else if (disliked) {
                listener(DislikedAction(orderData))
                return
            }
        } else {
            listener(NeutralAction(orderData))
            return
        }
    }

    /**
     * Flips the flag and writes it into both dislike views, so the flag and the selection state
     * never drift apart.
     */
    fun toggleDislike() {
        disliked = !disliked
        views.closeButton.isSelected = disliked
        views.dislikeContainer.isSelected = disliked
    }

    fun toggleLike() {
        liked = !liked
        views.likeContainer.isSelected = liked
        views.buyButton.isSelected = liked
    }
}
