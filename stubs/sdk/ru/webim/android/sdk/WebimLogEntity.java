// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK.
package ru.webim.android.sdk;

public enum WebimLogEntity { SERVER }
