/*
 * Keeps a chat message list in step with the Webim message stream and exposes it along with
 * online, typing, file and loading state. The view model gets listener callbacks through a
 * MessageTracker. Each add, change or remove callback copies the current list, edits the copy and
 * publishes it through setMessages. Stream calls are wrapped in runSafely, which logs a failure,
 * resets the session and asks for 25 messages again. Outgoing text is trimmed before sending, and
 * keyboard answers are matched to a button by its text.
 */
package unnamed

import java.io.File
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.WebimSession
import timber.log.Timber
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ChatViewModel(internal val loadFileUseCase : ChatImageCompressor) : BaseViewModel(), MessageListener {
    private val mutableFileState : CacheMap<File?> = CacheMap(null)
    val fileState : CacheMap<File?> = mutableFileState

    private val mutableLoadingState : CacheMap<Boolean?> = CacheMap(null)
    val loadingState : CacheMap<Boolean?> = mutableLoadingState

    private val mutableIsOnline : CacheMap<Boolean> = CacheMap(false)
    val isOnline : CacheMap<Boolean> = mutableIsOnline

    private val mutableIsTyping : CacheMap<Boolean> = CacheMap(false)
    val isTyping : CacheMap<Boolean> = mutableIsTyping

    private val mutableMessages : CacheMap<List<Message>> = CacheMap(emptyList())
    val messages : CacheMap<List<Message>> = mutableMessages

    private val messagesChannel = MutableSharedFlow<List<Message>>()
    internal val messagesFlow : SharedFlow<List<Message>> = this.messagesChannel.asSharedFlow()

    internal val sharedState = MutableStateFlow(false)
    /**
     * Emits the latest message list whenever sharedState or messages changes. The Boolean is
     * ignored, so setting sharedState to a new value re-emits the current list unchanged.
     */
    private val stateFlow : Flow<List<Message>> = combine(this.sharedState, this.messages.asFlow()) { _, list -> list }

    private val pendingMessages = ArrayList<Any>()
    private var messageListener : ChatSyncHandler = ChatSyncHandler(this)
    internal val messageTracker : MessageTracker?
    private var initialized : Boolean = false

    init {
        // The tracker is created inside runSafely, so it is passed out through a local variable
        var tracker : MessageTracker? = null
        runSafely { tracker = getMessageStream()?.newMessageTracker(this) }
        messageTracker = tracker

        // Operator typing changes from the stream are posted into isTyping.
        runSafely { getMessageStream()?.setOperatorTypingListener { typing -> mutableIsTyping.postValue(typing) } }

        // The same ChatSyncHandler instance serves as the sync listener for the life of this view
        // model.
        messageTracker?.setMessagesSyncedListener(messageListener)

        if (!initialized) {
            initialized = true

            // The first page of 25 messages is requested with its own handler, separate from the
            // sync listener above.
            messageTracker?.getNextMessages(25, ChatSyncHandler(this))
        }

        // Running in viewModelScope, the polling loop is cancelled when the view model is cleared.
        viewModelScope.launch { messageInputPoll(10000L, 1000L, this@ChatViewModel) }
    }

    override fun allMessagesRemoved() {
        this.setMessages(emptyList())
    }

    fun getMessageList() : List<Message>? {
        return this.mutableMessages.value
    }

    /**
     * The new message is placed at the index of previousMessage, so it lands just before it. With
     * [A, B, C] and previousMessage B, index is 1 and the result is [A, X, B, C]. A null
     * previousMessage keeps index 0, and one not in the list gives -1, which is also mapped to 0,
     * so both insert at the head.
     */
    override fun messageAdded(previousMessage : Message?, message : Message) {
        var index : Int = 0
        val currentList : List<Message>? = if (previousMessage != null) this.getMessageList() else null

        if (!(previousMessage == null || currentList == null)) {
            index = currentList.indexOf(previousMessage)
        }

        val messageList : List<Message>? = getMessageList()
        if (messageList != null) {
            val mutableList : MutableList<Message> = messageList.toMutableList()
            mutableList.add(if (index >= 0) index else 0, message)
            setMessages(mutableList)
        }
    }

    /**
     * Replaces the last occurrence of from. With [A, B, A] and from A, index 2 becomes to. If from
     * is not found, the list is left as it is.
     */
    override fun messageChanged(from : Message, to : Message) {
        val currentList : List<Message>? = this.getMessageList()

        if (currentList != null) {
            val index : Int = currentList.lastIndexOf(from)

            if (index == -1) {
            }
            else {
                val mutableList : List<Message>? = getMessageList()
                if (mutableList != null) {
                    val newList : MutableList<Message> = mutableList.toMutableList()
                    newList.set(index, to)
                    setMessages(newList)
                }
            }
        }
    }

    /**
     * Removes only the first occurrence of the message. An unknown message leaves the list
     * untouched.
     */
    override fun messageRemoved(message : Message) {
        val messageList = getMessageList()

        if (messageList != null) {
            val index : Int = messageList.indexOf(message)

            if (index == -1) {
            }
            else {
                val mutableList : List<Message>? = getMessageList()
                if (mutableList != null) {
                    val list : MutableList<Message> = mutableList.toMutableList()
                    list.removeAt(index)
                    setMessages(list)
                }
            }
        }
    }

    /**
     * runCatching catches any Throwable from the block, so nothing propagates to the caller. Each
     * stack frame is logged as its own debug line. The session reset callback then requests 25
     * messages through a new ChatSyncHandler.
     */
    fun runSafely(function : () -> Unit) {
        val result = runCatching { function() }

        if (result.isFailure) {
            result.exceptionOrNull()?.apply {
                stackTrace?.forEach { Timber.d("reInitChatWhenError: $it") }
            }
            WebimSessionManager.resetSession { messageTracker?.getNextMessages(25, ChatSyncHandler(this)) }
        }
    }

    /**
     * A null list is stored as an empty list, so observers never receive null from this call.
     */
    fun setMessages(messages : List<Message>?) {
        mutableMessages.value = messages ?: emptyList()
    }

    /**
     * A null text sends nothing, and an empty text is sent unchanged. Characters up to ' ' (space
     * and control characters) are trimmed from both ends. For "  hi \n", startSubIndex stops at 2
     * and endIndex falls from 5 to 3, which yields "hi". A text made only of such characters
     * yields an empty string, which is still passed to sendMessage.
     */
    internal fun sendMessage(textRaw : String?) {
        var textRawCurrent = textRaw

        // Trims leading and trailing whitespace
        if ((textRawCurrent != null) && (textRawCurrent.length != 0)) {
            var i = 0

            var endIndex : Int = textRawCurrent.length - 1
            var startSubIndex : Int = 0
            var endSubIndexFound : Boolean = false

            do {
                val isNotWhitespace : Boolean

                if (startSubIndex > endIndex) {
                    break
                }

                i = if (endSubIndexFound) endIndex else startSubIndex
                isNotWhitespace = textRawCurrent[i] <= ' '
                if (!endSubIndexFound) {
                    if (isNotWhitespace == false) {
                        endSubIndexFound = true
                    }
                    else {
                        ++startSubIndex
                    }
                }
                else {
                    if (isNotWhitespace == false) {
                        break
                    }

                    --endIndex
                }
            } while (true)

            textRawCurrent = textRawCurrent.subSequence(startSubIndex, endIndex + 1).toString()
        }

        runSafely { textRawCurrent?.let { getMessageStream()?.sendMessage(it) } }
    }

    /** Answers a quick-answer or menu message with the button of that text. */
    fun sendKeyboardAnswer(text: String) {
        // Messages are searched in list order, and each keyboard's button rows are flattened. The
        // first button whose text matches is used. If the list is null or no button matches, the
        // method returns without sending.
        val button = getMessageList()?.firstNotNullOfOrNull { m -> m.keyboard?.buttons?.flatten()?.firstOrNull { it.text == text } } ?: return
        runSafely { getMessageStream()?.sendKeyboardRequest(button) }
    }

    companion object {
        @JvmStatic
        fun getMessageStream() : MessageStream? {
            val session : WebimSession? = WebimSessionManager.webimSession
            return session?.stream
        }
    }
}
