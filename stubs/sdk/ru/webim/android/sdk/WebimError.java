// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: an error with its type.
package ru.webim.android.sdk;

public final class WebimError {
    private final Object errorType;
    private final String errorString;

    public WebimError(Object errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public Object getErrorType() { return errorType; }
    public String getErrorString() { return errorString; }
}
