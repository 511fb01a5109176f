// A stand-in for Huawei Mobile Services' availability check, not the SDK: this machine has no HMS
// Core, so it answers 1 (missing) and never 0 (available), unless a test sets `result`.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    public int result = 1;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return result;
    }
}
