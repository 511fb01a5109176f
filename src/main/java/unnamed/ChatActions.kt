package unnamed

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.webim.android.sdk.Message

/** What a chat row tells its screen (ChatFragment.listenerForAdapter). */
abstract class ChatActions

/** The screen's handler of its rows' actions. */
typealias ReferenceDispatcher = (ChatActions) -> Unit

/** A row of a list. */
abstract class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class EventBase : ChatActions()

abstract class MenuEvent : ChatActions()

/** The view that a message's menu opens on. */
class ViewEvent(val view: View, val position: Int) : ChatActions()

class FileEvent(val message: Message, val position: Int) : EventBase()

class MessageClickEvent(val position: Int) : ChatActions()

class FileClickEvent(val position: Int, val attachment: Message.Attachment) : ChatActions()

class FileDownloadClickEvent(val position: Int, val attachment: Message.Attachment) : ChatActions()

class OpenLinkAction(val url: String) : ChatActions()

/** A quick answer or menu entry picked. */
class KeyboardButtonClicked(val text: String) : ChatActions()

class FileOpenRequested(val uri: Uri) : ChatActions()
