/*
 * Callbacks for a session: creating one by id and options, plus requests, data, completion and
 * failure.
 */
package unnamed;

public interface SessionListener {
    void onDataAvailable(SessionSource source, SessionData data);

    void onRequest(Session session);

    void onComplete();

    Session createSession(int id, SessionOptions options);

    void onFailure();
}
