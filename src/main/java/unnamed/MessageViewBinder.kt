/*
 * Fills the sender views of a chat Message as a View extension: a name view gets the sender name,
 * and the avatar is loaded from senderAvatarUrl with Coil, or set to a built-in drawable when
 * there is no URL. Any view argument may be null and is then skipped. When showSenderDetails is
 * false, only the visitor name and the avatar are hidden.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorsaza.tanuki.R
import ru.webim.android.sdk.Message
import coil.load

abstract class MessageViewBinder  {
    companion object {
        @JvmStatic
        fun View.updateSenderViews(
            data: Message,
            operatorName: TextView?,
            visitorName: TextView?,
            avatar: ImageView?,
            showSenderDetails: Boolean,
        ) {
            // Names are set only for file messages without image info; any other message leaves
            // both name texts unchanged.
            val operator = data.type == Message.Type.FILE_FROM_OPERATOR && data.attachment?.fileInfo?.imageInfo == null
            val visitor = data.type == Message.Type.FILE_FROM_VISITOR && data.attachment?.fileInfo?.imageInfo == null
            if (showSenderDetails) {
                when {
                    operator -> operatorName?.text = data.senderName
                    visitor -> visitorName?.text = data.senderName
                }
                visitorName?.visibility = View.VISIBLE
                avatar?.visibility = View.VISIBLE
                // The URL is kept in the avatarUrl tag, so a repeated bind with the same URL skips
                // reloading.
                data.senderAvatarUrl?.let { avatarUrl ->
                    if (avatarUrl != avatar?.getTag(R.id.avatarUrl)) {
                        if (avatar != null) {
                            avatar.load(avatarUrl)
                        }
                        avatar?.setTag(R.id.avatarUrl, avatarUrl)
                    }
                } ?: run {
                    resources.also {
                        avatar?.setImageDrawable(it.getDrawable(R.drawable.ic_avatar))
                    }
                    avatar?.setTag(R.id.avatarUrl, null)
                    avatar?.visibility = View.VISIBLE
                }
            }

            if (!showSenderDetails) {
                visitorName?.visibility = View.GONE
                avatar?.visibility = View.GONE
            }
        }
    }
}
