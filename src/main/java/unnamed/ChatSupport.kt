package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.chat.webim.WebimFailure
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.ui.chat.view.CustomChatDialogRequest
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker

/** The signed-in user, as the chat session is opened for them. */
class UserSession(private val profiles: ProfileRepositoryImpl) {
    val user: UserModel? get() = profiles.profile.value
    val hasUser: Boolean get() = user != null
}

/** Takes a page of older history (after the shown, newest first) and the sync of the chat. */
internal class ChatSyncHandler(private val viewModel: ChatViewModel) : MessageTracker.GetMessagesCallback, MessageTracker.MessagesSyncedListener {
    override fun receive(messages: List<Message>) {
        viewModel.setMessages(viewModel.getMessageList().orEmpty() + messages.reversed())
        viewModel.loadingState.value = false
    }

    override fun messagesSynced() {
        viewModel.isOnline.value = true
    }
}

/** Row kinds of the chat; MessageAdapter picks holders by their order. */
enum class MessageViewType { OPERATOR, VISITOR, INFO_OPERATOR_BUSY, INFO, FILE_FROM_VISITOR, FILE_FROM_OPERATOR, KEYBOARD_DIALOG, KEYBOARD_MENU }

/** The chat's attachment worker: a thread that reads a picked file and hands it to the chat. */
class RegistryBuilder(fragment: ChatFragment, context: Context?) {
    var mappers: Any = HandlerThread("chat-attachments").apply { start() }
    var transformers: Any = Handler((mappers as HandlerThread).looper)
    var interceptors: ChatFragment? = fragment
    var fetchers: Context? = context
}

/** Copies a picked picture ([uri]) into the cache and hands the file to the chat's view model. */
class AttachmentRunnable(private val worker: RegistryBuilder, private val kind: Int, private val uri: Uri) : Runnable {
    override fun run() {
        val context = worker.fetchers ?: return
        val file = File(context.cacheDir, "chat_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        worker.interceptors?.getViewModel()?.fileState?.postValue(file)
    }
}

/** A picture's size in pixels. */
data class ImageSize(val width: Int, val height: Int)

/** The photo compressor's context (for its cache folder). */
class ImageCompressor(val context: Context)

/** The chat's upload of a file into the current session's stream. */
object Chat {
    suspend fun uploadImage(file: File, name: String, mimeType: String) {
        val stream = WebimSessionManager.webimSession?.stream ?: throw WebimFailure.LoadFileFailure(
            WebimError(MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED, "no chat session"))
        suspendCancellableCoroutine { done ->
            stream.sendFile(file, name, mimeType, object : MessageStream.SendFileCallback {
                override fun onProgress(id: Message.Id, sentBytes: Long) {}
                override fun onSuccess(id: Message.Id) = done.resume(Unit)
                override fun onFailure(id: Message.Id, error: WebimError) = done.resumeWithException(WebimFailure.LoadFileFailure(error))
            })
        }
    }
}

/** A quick answer of a menu message. */
typealias ChatMenuItem = Message.KeyboardButton

/** The entries of CustomChatMenu. */
class ChatMenuAdapter(private val onClick: (ChatMenuItem) -> Unit) : RecyclerView.Adapter<ChatMenuAdapter.Holder>() {
    private var items: List<ChatMenuItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setItems(items: List<ChatMenuItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_menu_entry, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = items[position].text
        holder.itemView.setOnClickListener { onClick(items[position]) }
    }
}

/** A yes/no question of the operator: its two answers as the request's buttons. */
class KeyboardMessageViewHolder(itemView: View, private val listener: ReferenceDispatcher) : MessageViewHolder(itemView) {
    override fun bindMessage(message: Message, showTime: Boolean) {
        val request = itemView.findViewById<CustomChatDialogRequest>(R.id.request)
        val answers = message.keyboard?.buttons?.mapNotNull { it.firstOrNull() }.orEmpty()
        request.setText(message.text.orEmpty())
        answers.getOrNull(0)?.let { yes -> request.setYesText(yes.text); request.setYesListener { listener(KeyboardButtonClicked(yes.text)) } }
        answers.getOrNull(1)?.let { no -> request.setNoText(no.text); request.setNoListener { listener(KeyboardButtonClicked(no.text)) } }
    }
}
