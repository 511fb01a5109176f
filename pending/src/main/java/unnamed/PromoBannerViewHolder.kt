/*
 * Binds one promo item to a banner row by filling in its background colour, background image, main
 * image, optional emoji badge, title and description, and by sending taps to the promo router.
 * Every image path is rebuilt from the settings current at bind time. Null or empty fields are
 * skipped, except the emoji, whose views are hidden when it is absent.
 */
package unnamed

import android.graphics.Color
import android.view.View
import com.dorsaza.tanuki.data.network.model.response.PromosItem
import unnamed.ItemBannerBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PromoBannerViewHolder(
    view: View
) : BaseViewHolder(view), KoinComponent {

    private val views by viewBinding(ItemBannerBinding::bind)

    // Base URL of promo images is taken from here
    private val imageConfig: SettingsStore by inject()
    private val router: PromoRouter by inject()
    private val analytics: AnalyticsTracker by inject()
    private val promoRepository: PromoRepository by inject()
    private val userRepository: UserRepository by inject()
    private val resourceProvider: ResourceProvider by inject()

    override fun bind(data: Any, callback: AddressCallback?) {
        // Any data that is not a PromosItem throws ClassCastException here.
        val item = data as PromosItem
        // The listener is set again on every bind, so a recycled row routes taps to the item it
        // shows now.
        itemView.setOnClickListener { router.onBannerClick(item) }
        Timber.Forest.f("promos item - $item")

        val backgroundColor = item.backgroundColor
        if(backgroundColor != null && backgroundColor.isNotEmpty()) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
            // colour name it does not know.
            val parseColor: Int = Color.parseColor(backgroundColor)
            views.imageLayout.setBackgroundColor(parseColor)
        }

        val backgroundImage = item.backgroundImage
        if(backgroundImage != null && backgroundImage.isNotEmpty()) {
            // Only the first entry is shown; any later entries are dropped.
            val backgroundImageItem = backgroundImage.first()
            val path = PathBuilderFactory.buildPath(
                settingsStore = imageConfig.preferences.currentSettings(),
                oldPath = backgroundImageItem.path
            )
            ImageLoader4.load(views.imageLayout, path, centerCrop = false)
        }

        val media = item.media
        if(media != null && media.isNotEmpty()) {
            val mediaItem = media.first()
            val path = PathBuilderFactory.buildPath(
                settingsStore = imageConfig.preferences.currentSettings(),
                oldPath = mediaItem.path
            )
            ImageLoader4.load(views.image, path, centerCrop = false)
        }

        val emoji = item.emoji
        if(emoji != null && emoji.isNotEmpty()) {
            val emojiItem = emoji.first()
            // Visibility is set in both branches so that a recycled row does not keep an emoji
            // from an earlier item.
            views.smileBackground.visibility = View.VISIBLE
            views.imageSmile.visibility = View.VISIBLE
            val path = PathBuilderFactory.buildPath(
                settingsStore = imageConfig.preferences.currentSettings(),
                oldPath = emojiItem.path
            )
            ImageLoader4.load(views.imageSmile, path, centerCrop = false)
        } else {
            views.smileBackground.visibility = View.GONE
            views.imageSmile.visibility = View.GONE
        }

        val title = item.title
        if(title != null && title.isNotEmpty()) {
            views.title.setText(title)
        }

        val description = item.description
        if(description != null && description.isNotEmpty()) {
            views.description.setText(description)
        }
    }

}
