/*
 * Binds a sent chat message, showing a progress bar in place of the time while the message is
 * still sending, and dispatching events on long press.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dorsaza.tanuki.R
import ru.webim.android.sdk.Message

class SentMessageViewHolder(view: View, p: ReferenceDispatcher) : AttachmentViewHolder(view, p) {
    override fun bind(message: Message, isNext: Boolean) {
        bindMessage(message, isNext)
    }

    override fun bindMessage(message: Message, isNext: Boolean) {
        super.bindMessage(message, isNext)

        val sendingProgress: ProgressBar? = itemView.findViewById(R.id.sending_msg)
        val timeView: TextView? = itemView.findViewById(R.id.text_message_time)
        // Every bind reports the message and its adapter position to the listener.
        listener.invoke(MessageEvent(message, adapterPosition))
        val isSending =  message.sendStatus == Message.SendStatus.SENDING
        timeView?.visibility = if (isSending) View.GONE else View.VISIBLE
        sendingProgress?.visibility = if (isSending) View.VISIBLE else View.GONE
        // Long presses are always consumed; events dispatch only when the message has text, or,
        // for the whole item, an attachment name.
        messageText.setOnLongClickListener {
            if (message.text != null) { dispatchEvents() }
            true
        }
        itemView.setOnLongClickListener {
            if (message.attachmentName != null) {
                dispatchEvents()
            }
            true
        }
    }
}
