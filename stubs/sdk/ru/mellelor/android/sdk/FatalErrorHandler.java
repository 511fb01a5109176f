// Stand-in for the outside chat SDK (ru.mellelor.android.sdk), not the SDK.
package ru.mellelor.android.sdk;

public interface FatalErrorHandler {
    enum FatalErrorType { ACCOUNT_BLOCKED, VISITOR_BANNED, WRONG_PROVIDED_VISITOR_HASH, UNKNOWN }

    void onError(MellelorError error);
}
