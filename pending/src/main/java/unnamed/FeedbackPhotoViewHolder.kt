/*
 * Binds one feedback-photo slot in a list: a bitmap shows the image with a close button, while
 * null shows an empty placeholder that the whole row responds to.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * ViewHolder для элемента с фотографией обратной связи
 */
class FeedbackPhotoViewHolder(itemView: View,
                              val listener: ProductClickHandler) :
        ItemHolderBase(itemView), KoinComponent {

    val views: ItemFeedbackPhotoBinding by BindingDelegate { holder: FeedbackPhotoViewHolder ->
        ItemFeedbackPhotoBinding.bind(holder.itemView)
    }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun bind(data: Any) {
        data as FeedbackPhotoData
        val photo = data.image
        views.image.setImageBitmap(photo)
        views.image.isVisible = photo != null
        views.closeButton.isVisible = photo != null
        views.emptyPhoto.isVisible = photo == null
        views.emptyView.isVisible = photo == null

        // Listeners are reset on every bind because holders are reused. With a photo the row click
        // is cleared, so only the close button reports, passing the data. An empty slot passes
        // Unit instead, so the listener can tell the two cases apart.
        if (photo != null) {
            itemView.setOnClickListener(null)
            views.closeButton.setOnClickListener {
                listener.onClick(adapterPosition, data)
            }
        } else {
            itemView.setOnClickListener { listener.onClick(adapterPosition, Unit) }
        }
    }
}
