/*
 * Receives a page of messages, merges it into the owner's sorted message cache and passes on only
 * the messages not yet delivered. When nothing in the page is new, it asks the holder again from
 * the first received message with the same page size, passing itself as callback, so the caller is
 * called back, and loading cleared, only once a page yields something new or arrives empty. A
 * disposed owner gets no callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.webim.android.sdk.MessageTracker;
import ru.webim.android.sdk.impl.MessageHolderImpl;
import ru.webim.android.sdk.impl.MessageImpl;

public final class MessagesReceivedCallback implements MessageTracker.GetMessagesCallback {

    public final MessagesOwner owner;
    public final int pageSize;
    public final MessageTracker.GetMessagesCallback callback;

    public MessagesReceivedCallback(final MessagesOwner owner, final int pageSize, final MessageTracker.GetMessagesCallback callback) {
        this.owner = owner;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public final void receive(List messages) {
        final var messagesOwner = this.owner;
        // Returning here leaves loading as it was and never calls the caller.
        if (messagesOwner.disposed) return;

        if (!messages.isEmpty()) {
            final var newMessages = new ArrayList<MessageImpl>(messages.size());

            final var messagesList = new ArrayList<MessageImpl>(messages);
            final MessageHolderImpl holder = messagesOwner.messageHolder;

            var arrayIndex = 0;
            var holderIndex = 0;

            while (arrayIndex < messagesList.size()) {
                final var message = messagesList.get(arrayIndex);
                var foundInCache = false;
                // Both lists are ordered, so the holder position only moves forward
                while (holderIndex < holder.currentMessages.size()) {
                    final var currentData = (MessageImpl) holder.currentMessages.get(holderIndex);

                    if (currentData.equals(message)) {
                        // A cached message counts as new only if it is older than the last
                        // delivered one, or if nothing has been delivered yet.
                        if (messagesOwner.lastMessage == null || message.compareTo(messagesOwner.lastMessage) < 0) {
                            newMessages.add(message);
                        }
                        holderIndex++;
                        foundInCache = true;
                        break;
                    } else if (currentData.compareTo(message) < 0) {
                        holderIndex++;
                        continue;
                    }
                    break;
                }

                if (!foundInCache) {
                    // Inserting at holderIndex keeps the cache sorted: with cache [1,3], incoming
                    // [2,3] and no last message, 2 goes in at index 1, then 3 matches, giving new
                    // messages [2,3] and last message 2.
                    holder.currentMessages.add(holderIndex, message);
                    newMessages.add(message);

                    // The stored index is shifted so it still points at the same message when the
                    // insert lands before it.
                    if (holder.previousChatLastMessageIndex > holderIndex) {
                        holder.previousChatLastMessageIndex++;
                    }

                    holderIndex++;
                }

                arrayIndex++;
            }

            if (newMessages.isEmpty()) {
                // loading stays true here; the repeated request reports back to this same
                // callback.
                holder.getMessages((MessageImpl) messages.get(0), pageSize, this);
                return;
            } else {
                final var oldestMessage = newMessages.get(0);
                // newMessages is in sorted order, so its first entry is the oldest; in this code
                // lastMessage only moves back to older messages.
                if (messagesOwner.lastMessage == null || oldestMessage.compareTo(messagesOwner.lastMessage) < 0) {
                    messagesOwner.lastMessage = oldestMessage;
                }
            }

            messages = newMessages;
        }

        messagesOwner.loading = false;
        // When the input page is empty it is passed through as is, wrapped so the receiver cannot
        // change it.
        callback.receive(Collections.unmodifiableList(messages));
    }
}
