// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: what a tracker tells of the history.
package ru.webim.android.sdk;

public interface MessageListener {
    /** [message] goes before [before]; a null [before] puts it after all others (the newest). */
    void messageAdded(Message before, Message message);

    void messageRemoved(Message message);

    void messageChanged(Message from, Message to);

    void allMessagesRemoved();
}
