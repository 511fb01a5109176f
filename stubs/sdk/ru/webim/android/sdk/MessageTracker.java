// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: hands the chat history to
// its listener, a page at a time, and the messages that arrive after it.
package ru.webim.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class MessageTracker {
    public interface GetMessagesCallback {
        /** A page of older messages, oldest first; an empty page means the history is all read. */
        void receive(List<? extends Message> messages);
    }

    public interface MessagesSyncedListener {
        void messagesSynced();
    }

    final MessageListener listener;
    private final MessageStream stream;
    /** Messages of the history from this index on have been handed out; null before the first. */
    private Integer end;
    MessagesSyncedListener syncedListener;

    MessageTracker(MessageStream stream, MessageListener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    /** The next [limit] messages older than those already handed out. */
    public void getNextMessages(int limit, GetMessagesCallback callback) {
        stream.whenSynced(() -> {
            List<Message> history = stream.history();
            if (end == null) end = history.size();
            int start = Math.max(0, end - limit);
            List<Message> page = new ArrayList<>(history.subList(start, end));
            end = start;
            callback.receive(page);
        });
    }

    /** A message newer than all others, at [index] of the history. */
    void added(Message message, int index) {
        if (end == null) end = index;
        listener.messageAdded(null, message);
    }

    public void setMessagesSyncedListener(MessagesSyncedListener listener) {
        this.syncedListener = listener;
    }

    public void destroy() {
        stream.trackers.remove(this);
    }
}
