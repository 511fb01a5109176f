/*
 * Holds one EventTarget, set at construction, as an EventHandler.
 */
package unnamed;

public final class DelegatingHandler implements EventHandler {
    public final EventTarget delegate;
    public DelegatingHandler(EventTarget handler) {
        this.delegate = handler;
    }
}
