/*
 * Wraps another InternalErrorListener. Fatal errors are only written to WebimInternalLog at ERROR
 * verbosity and never reach the delegate. Non-fatal errors are passed to the delegate unchanged.
 */
package unnamed;

import ru.webim.android.sdk.NotFatalErrorHandler;
import ru.webim.android.sdk.Webim;
import ru.webim.android.sdk.impl.backend.InternalErrorListener;
import ru.webim.android.sdk.impl.backend.WebimInternalLog;

public final class LoggingErrorListener implements InternalErrorListener {
    public final InternalErrorListener delegate;

    public LoggingErrorListener(InternalErrorListener internalErrorListener) {
        this.delegate = internalErrorListener;
    }

    @Override // ru.webim.android.sdk.impl.backend.InternalErrorListener
    public final void onError(final String url, final String error, final int i) {
        WebimInternalLog instance = WebimInternalLog.getInstance();
        // The message joins the fixed labels with the url and error, and the HTTP code is appended
        // last through the returned builder.
        String logMessage = TextBuilders.startWith("Fatal error ignored: url=", url, " error=", error, " httpCode=").append(i).toString();
        instance.log(logMessage, Webim.SessionBuilder.WebimLogVerbosityLevel.ERROR);
    }

    @Override // ru.webim.android.sdk.impl.backend.InternalErrorListener
    public final void onNotFatalError(NotFatalErrorHandler.NotFatalErrorType notFatalErrorType) {
        // The delegate must be non-null, or a non-fatal error raises NullPointerException here.
        this.delegate.onNotFatalError(notFatalErrorType);
    }
}
