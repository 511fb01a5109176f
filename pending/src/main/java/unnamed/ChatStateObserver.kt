/*
 * Whenever the chat state changes, any message text parked in the shared PendingChatMessage holder
 * is taken and cleared before sending, so it goes out only once, and then the new state is posted.
 */
package unnamed

import ru.webim.android.sdk.MessageStream

class ChatStateObserver(
    val viewModel: OperatorChatViewModel
) : MessageStream.ChatStateListener {

    override fun onStateChange(
        previousState: MessageStream.ChatState,
        newState: MessageStream.ChatState
    ) {
        val vm = viewModel

        // A message saved before the chat state changed is sent once
        val pendingMessage = PendingChatMessage.text.value as String?
        PendingChatMessage.text.value = null
        if (pendingMessage != null) {
            vm.runSafely(ChatMessageAction(vm, pendingMessage, 0))
        }

        vm.mutableChatState.postValue(newState)
    }
}
