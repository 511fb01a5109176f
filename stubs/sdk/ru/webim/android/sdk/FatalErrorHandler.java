// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK.
package ru.webim.android.sdk;

public interface FatalErrorHandler {
    enum FatalErrorType { ACCOUNT_BLOCKED, VISITOR_BANNED, WRONG_PROVIDED_VISITOR_HASH, UNKNOWN }

    void onError(WebimError error);
}
