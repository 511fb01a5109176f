// A stand-in for the Varioqub config SDK's fetch listener, not the SDK.
package com.yandex.varioqub.config;

public interface OnFetchCompleteListener {
    void onSuccess();

    void onError(String message, FetchError error);
}
