/*
 * Shows a chat's messages in a RecyclerView by turning each message into a view-type ordinal, then
 * into a layout and a holder. getItemViewType picks the ordinal from send status, message type and
 * attachment. onCreateViewHolder maps that ordinal to a layout and passes it to createViewHolder,
 * which picks the holder class by the same number. Every holder gets the adapter's listener, and
 * binding casts the holder to MessageViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorsaza.tanuki.R
import ru.webim.android.sdk.Message
import androidx.recyclerview.widget.RecyclerView

class MessageAdapter(val listener: ReferenceDispatcher) : RecyclerView.Adapter<ItemHolder>() {
    /**
     * Replaced only through setItems, which redraws all rows at once.
     */
    var items: List<Message> = emptyList()
        private set

    /** The chat's messages, newest first. */
    fun setItems(items: List<Message>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every bind passes true as the second argument, whatever the position.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        (holder as MessageViewHolder).bindMessage(items[position], true)
    }


    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A message still being sent always gets the VISITOR type, whatever its own type is.
        return if (item.sendStatus == Message.SendStatus.SENDING) {
            MessageViewType.VISITOR.ordinal
        } else {
            when (item.type) {
                Message.Type.OPERATOR -> MessageViewType.OPERATOR.ordinal
                Message.Type.VISITOR -> MessageViewType.VISITOR.ordinal
                Message.Type.OPERATOR_BUSY -> MessageViewType.INFO_OPERATOR_BUSY.ordinal
                // File messages with image info, or with no attachment at all, reuse the plain
                // sender type; only non-image files get a file type.
                Message.Type.FILE_FROM_VISITOR -> {
                    item.attachment?.let {
                        if (it.fileInfo.imageInfo == null) {
                            MessageViewType.FILE_FROM_VISITOR.ordinal
                        } else {
                            MessageViewType.VISITOR.ordinal
                        }
                    } ?: MessageViewType.VISITOR.ordinal
                }
                Message.Type.FILE_FROM_OPERATOR -> {
                    item.attachment?.let {
                        if (it.fileInfo.imageInfo == null) {
                            MessageViewType.FILE_FROM_OPERATOR.ordinal
                        } else {
                            MessageViewType.OPERATOR.ordinal
                        }
                    } ?: MessageViewType.OPERATOR.ordinal
                }
                Message.Type.KEYBOARD -> {
                    // The dialog type is used when hasYesNoKeyboard is true, and the menu type
                    // otherwise.
                    when (item.hasYesNoKeyboard()) {
                        true -> MessageViewType.KEYBOARD_DIALOG.ordinal
                        false -> MessageViewType.KEYBOARD_MENU.ordinal
                    }
                }
                Message.Type.INFO -> {
                    MessageViewType.INFO.ordinal
                }
                else -> {
                    MessageViewType.INFO.ordinal
                }
            }
        }
    }

    /**
     * Maps a message straight to a layout id, not an ordinal, and casts any argument to Message,
     * so other types throw ClassCastException. Unlike getItemViewType, it ignores send status and
     * attachments.
     */
    fun resolveViewType(item: Any): Int {
        with(item as Message) {
            return when (type) {
                Message.Type.OPERATOR, Message.Type.FILE_FROM_OPERATOR -> R.layout.item_message_received
                Message.Type.VISITOR, Message.Type.FILE_FROM_VISITOR -> R.layout.item_message_sent
                Message.Type.OPERATOR_BUSY, Message.Type.INFO -> R.layout.item_op_busy_message
                Message.Type.KEYBOARD -> {
                    when (this.hasYesNoKeyboard()) {
                        true -> R.layout.item_keyboard_message_dialog
                        false -> R.layout.item_keyboard_message_menu
                    }
                }
                else -> R.layout.item_info_message
            }
        }
    }

    /**
     * MessageViewType.values()[viewType].ordinal equals viewType itself, and an out-of-range value
     * throws ArrayIndexOutOfBoundsException before any holder is made.
     */
    fun createViewHolder(view: View, viewType: Int): ItemHolder {
        // Holders are picked by the ordinal of the view type
        return when (MessageViewType.values()[viewType].ordinal) {
            0, 5 -> WebimMessageViewHolder(view, listener)
            1, 4 -> SentMessageViewHolder(view, listener)
            2, 3 -> TextMessageViewHolder(view, listener)
            6 -> KeyboardMessageViewHolder(view, listener)
            7 -> KeyboardMessageHolder(view, listener)
            else -> TextMessageViewHolder(view, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // viewType must be an ordinal from getItemViewType, and createViewHolder reuses the same
        // number. For example, a message being sent yields VISITOR, which maps to
        // item_message_sent here.
        val messageViewType = MessageViewType.values()[viewType]
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutResource = when (messageViewType) {
            MessageViewType.OPERATOR, MessageViewType.FILE_FROM_OPERATOR -> R.layout.item_message_received
            MessageViewType.VISITOR, MessageViewType.FILE_FROM_VISITOR -> R.layout.item_message_sent
            MessageViewType.INFO_OPERATOR_BUSY -> R.layout.item_op_busy_message
            MessageViewType.KEYBOARD_DIALOG -> R.layout.item_keyboard_message_dialog
            MessageViewType.KEYBOARD_MENU -> R.layout.item_keyboard_message_menu
            else -> R.layout.item_info_message
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        return createViewHolder(layoutInflater.inflate(layoutResource, parent, false), viewType)
    }
}
