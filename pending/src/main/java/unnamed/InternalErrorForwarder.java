/*
 * Turns a backend internal error into a WebimErrorImpl and hands it to the FatalErrorHandler given
 * at construction. The error description picks the fatal error type, and it also becomes the error
 * message when present. Non-fatal errors are received but ignored.
 */
package unnamed;

import ru.webim.android.sdk.FatalErrorHandler;
import ru.webim.android.sdk.FatalErrorHandler.FatalErrorType;
import ru.webim.android.sdk.NotFatalErrorHandler;
import ru.webim.android.sdk.impl.WebimErrorImpl;
import ru.webim.android.sdk.impl.backend.InternalErrorListener;

public final class InternalErrorForwarder implements InternalErrorListener {
    public final FatalErrorHandler errorHandler;

    public InternalErrorForwarder(FatalErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onError(String errorReason, String errorDescription, int code) {
        FatalErrorHandler errorHandler = this.errorHandler;
        // With no handler, the error is dropped silently.
        if (errorHandler != null) {
            // Exact, case-sensitive matches: "visitor_banned" gives VISITOR_BANNED, while
            // "Visitor_Banned", null or any unlisted text gives UNKNOWN.
            final FatalErrorType type = errorDescription == null ? FatalErrorType.UNKNOWN : errorDescription.equals("account-blocked") ? FatalErrorType.ACCOUNT_BLOCKED : errorDescription.equals("visitor_banned") ? FatalErrorType.VISITOR_BANNED : errorDescription.equals("wrong-provided-visitor-hash-value") ? FatalErrorType.WRONG_PROVIDED_VISITOR_HASH : errorDescription.equals("provided-visitor-expired") ? FatalErrorType.PROVIDED_VISITOR_EXPIRED : errorDescription.equals("Incorrect server answer") ? FatalErrorType.INCORRECT_SERVER_ANSWER : FatalErrorType.UNKNOWN;
            // A missing description is replaced by text built from the code and reason, e.g. code
            // 500 and reason "r" give "Server responded HTTP code: 500 from URL: r".
            errorHandler.onError(new WebimErrorImpl<>(type, errorDescription != null ? errorDescription : "Server responded HTTP code: " + code + " from URL: " + errorReason));
        }
    }

    /**
     * Non-fatal error types are accepted and discarded.
     */
    @Override
    public final void onNotFatalError(NotFatalErrorHandler.NotFatalErrorType notFatalErrorType) {
    }
}
