/*
 * A player layout that ignores scale and visibility changes and always reports no attached player.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

class NullPlayerView : VideoPlayerLayout {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setScale(videoScale: ScaleValue) {}

    override fun setVisibleOnScreen(visible: Boolean) {}

    override fun getAttachedPlayer(): VideoPlayer? = null
}
