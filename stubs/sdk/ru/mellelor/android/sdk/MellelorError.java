// Stand-in for the outside chat SDK (ru.mellelor.android.sdk), not the SDK: an error with its type.
package ru.mellelor.android.sdk;

public final class MellelorError {
    private final Object errorType;
    private final String errorString;

    public MellelorError(Object errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public Object getErrorType() { return errorType; }
    public String getErrorString() { return errorString; }
}
