/*
 * Builds and updates the views for one stories list entry. Both view factories inflate the same
 * layout, and the setters fill in the image, the video and the opened-state stroke by view id.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.inappstory.sdk.stories.ui.list.StoriesListDefaultItemPresenter
import com.inappstory.sdk.stories.ui.video.VideoPlayer
import com.inappstory.sdk.stories.ui.views.IStoriesListItem
import com.dorsaza.tanuki.R

/**
 * The brand screen's stories list item. (The decompiled class also held library roles, kept in
 * pending/src/main/java/unnamed/StoryListItemHolderRoles.kt.)
 */
class StoryListItemHolder : IStoriesListItem {

    private val kind: Int

    private val context: Context

    /**
     * Keeps the context exactly as passed.
     */
    constructor(context: Context, kind: Int, flag: Boolean) {
        this.kind = kind
        this.context = context
    }

    /**
     * Inflated with no parent, so the layout root's layout params are dropped; each call returns a
     * new view.
     */
    override fun getVideoView(): View = LayoutInflater.from(context).inflate(R.layout.custom_story_list_item, null, false)

    override fun getView(): View = LayoutInflater.from(context).inflate(R.layout.custom_story_list_item, null, false)

    /**
     * Audio, id and title are not shown on this item, so these callbacks do nothing.
     */
    override fun setHasAudio(
        itemView: View,
        hasText: Boolean
    ) {

    }

    override fun setId(
        itemView: View,
        id: Int
    ) {
    }

    override fun setImage(
        itemView: View,
        link: String?,
        count: Int
    ) {
        // A null link leaves the current image in place. Otherwise a new presenter fetches the
        // bitmap into the image view wrapped in ItemSet.
        if (link == null) return
        val imageView = itemView.findViewById<ImageView>(R.id.image)
        val itemSet = ItemSet(imageView, 25)
        StoriesListDefaultItemPresenter().getBitmap(link, itemSet)
    }

    override fun setOpened(
        itemView: View,
        isOpened: Boolean
    ) {
        // Opened entries get the background stroke colour and unopened ones the brand colour,
        // resolved from the item view's context.
        itemView.findViewById<MaterialCardView>(R.id.custom_story_card).setStrokeColor(
            androidx.core.content.ContextCompat.getColor(
                itemView.context,
                if (isOpened) R.color.background_stroke else R.color.brand_tanuki
            )
        )
    }

    override fun setTitle(
        itemView: View,
        coverText: String?,
        coverTextSize: Int?
    ) {
    }

    override fun setVideo(itemView: View, link: String?) {
        // A null link skips loading and leaves any earlier video.
        if (link == null) return
        itemView.findViewById<VideoPlayer>(R.id.video).loadVideo(link)
    }

}
