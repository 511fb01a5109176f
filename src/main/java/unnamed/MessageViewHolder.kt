/*
 * Base view holder whose bind passes the message and time flag to the subclass's bindMessage.
 */
package unnamed

import android.view.View

import ru.webim.android.sdk.Message

abstract class MessageViewHolder(itemView: View) : ItemHolder(itemView) {

    abstract fun bindMessage(message: Message, showTime: Boolean);

    open fun bind(message: Message, showTime: Boolean) = bindMessage(message, showTime)

}
