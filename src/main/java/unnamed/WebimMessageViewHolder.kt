/*
 * Binds an operator chat row. After the base binding it sends the listener a FileEvent with the
 * message and position, and formats the time with the context's time format. It then fills the
 * sender name and avatar, and makes long presses on the text or the row call dispatchEvents. A
 * view tag holding the last URL avoids reloading the avatar.
 */
package unnamed

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorsaza.tanuki.R
import ru.webim.android.sdk.Message
import coil.load

class WebimMessageViewHolder(itemView: View, listener: ReferenceDispatcher) : AttachmentViewHolder(itemView, listener) {
    var showAvatar = true

    val timeText: TextView = itemView.findViewById(R.id.text_message_time)
    val nameText: TextView = itemView.findViewById(R.id.sender_name)
    val fileNameText: TextView = itemView.findViewById(R.id.sender_name_for_file)
    val avatarView: ImageView = itemView.findViewById(R.id.sender_photo)

    override fun bind(message: Message, isLast: Boolean) {
        bindMessage(message, isLast)
    }

    override fun bindMessage(data: Message, isLast: Boolean) {
        super.bindMessage(data, isLast)

        val event = FileEvent(data, adapterPosition)
        listener.invoke(event)

        val time = DateFormat.getTimeFormat(itemView.context).format(data.time)
        timeText.text = time

        if (showAvatar) {
            // The sender name is shown for non-file messages, and for operator files only when the
            // attachment has no image info. File messages write to the separate file-name view and
            // leave its visibility unchanged.
            if ((data.type == Message.Type.FILE_FROM_OPERATOR && (data.attachment != null && data.attachment!!.fileInfo.imageInfo != null).not())
                || data.type != Message.Type.FILE_FROM_OPERATOR
            ) {

                if (data.type == Message.Type.FILE_FROM_OPERATOR) {
                    fileNameText.text = data.senderName
                } else {
                    nameText.text = data.senderName
                    nameText.visibility = View.VISIBLE
                }
            }

            val url = data.senderAvatarUrl
            avatarView.visibility = View.VISIBLE

            if (url != null) {
                // The tag skips reloading when the recycled view already shows this URL.
                if (url != avatarView.getTag(R.id.avatarUrl)) {
                    avatarView.load(url)
                    avatarView.setTag(R.id.avatarUrl, url)
                }
            } else {
                avatarView.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_avatar))
                // Clearing the tag makes the next non-null URL load again.
                avatarView.setTag(R.id.avatarUrl, null)
                avatarView.visibility = View.VISIBLE
            }

        } else {
            nameText.visibility = View.GONE
            avatarView.visibility = View.GONE
            // Resetting showAvatar limits hiding to this one bind unless it is set false again.
            showAvatar = true
        }

        messageText.setOnLongClickListener {
            dispatchEvents()
            return@setOnLongClickListener true
        }
        itemView.setOnLongClickListener {
            dispatchEvents()
            return@setOnLongClickListener true
        }
    }
}
