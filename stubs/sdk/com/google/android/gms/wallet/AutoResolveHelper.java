// A stand-in for Google Pay's AutoResolveHelper, not the SDK: only its error result code.
package com.google.android.gms.wallet;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {}
}
