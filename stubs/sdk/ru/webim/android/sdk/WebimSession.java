// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: a visitor's chat session; it
// polls the backend stand-in while resumed.
package ru.webim.android.sdk;

public final class WebimSession {
    private final MessageStream stream;
    private boolean destroyed;

    WebimSession(MessageStream stream) {
        this.stream = stream;
    }

    public MessageStream getStream() {
        return stream;
    }

    public void resume() {
        if (!destroyed) stream.startPolling();
    }

    public void pause() {
        stream.stopPolling();
    }

    public void destroy() {
        destroyed = true;
        stream.stopPolling();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
