/*
 * Binds a chat message that carries a keyboard into a menu row. It sets the text, the button items
 * and a click listener, then updates the sender avatar and the time label.
 */
package unnamed

import android.text.format.DateFormat
import android.view.View
import ru.webim.android.sdk.Message

class KeyboardMessageHolder(itemView: View, private val listener: ReferenceDispatcher) :
    MessageViewHolder(itemView) {
    private val views: ItemKeyboardMessageMenuBinding by lazy {
        ItemKeyboardMessageMenuBinding.bind(itemView)
    }

    override fun bindMessage(data: Message, isTextVisible: Boolean) {
        with(itemView) {
            views.menu.run {
                setText(data.text)
                // A click on a button sends KeyboardButtonClicked, carrying that button's text, to
                // the listener.
                setListener { this@KeyboardMessageHolder.listener(KeyboardButtonClicked(it.text)) }
                // Only the first button of every keyboard row is shown
                data.keyboard
                    ?.buttons
                    ?.mapNotNull { it.firstOrNull() }
                    ?.let(adapter::setItems)
            }
            with(MessageViewBinder) { updateSenderViews(
                data,
                null,
                null,
                views.avatar,
                true,
            ) }
            // getTimeFormat follows the device's 12- or 24-hour setting.
            views.time.text = DateFormat.getTimeFormat(context).format(data.time)
        }
    }
}
