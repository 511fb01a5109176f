// A stand-in for the Varioqub config SDK's fetch error, not the SDK.
package com.yandex.varioqub.config;

public enum FetchError { NETWORK_ERROR }
